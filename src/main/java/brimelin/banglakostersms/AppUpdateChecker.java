/*
 * Checks once, through the in-app update API, whether a newer version is listed, and if so shows a
 * dialog whose Update button opens the app's store page. The public constructor builds its own
 * update manager from the activity. The package-private one accepts any manager, so tests can pass
 * a fake. Each call to checkForUpdate starts one asynchronous lookup that only its success
 * listener acts on.
 */
package brimelin.banglakostersms;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Asks Google Play's in-app update API whether a newer version is published, and offers its
 * store page when one is. A failed check says nothing.
 */
public class AppUpdateChecker {
    /**
     * Used as the context for the dialog and the toast, and to start the store page.
     */
    private final Activity activity;
    private final AppUpdateManager appUpdateManager;

    public AppUpdateChecker(Activity activity) {
        // Builds the real manager bound to the activity; the two-argument form lets a caller
        // supply a different one.
        this(activity, AppUpdateManagerFactory.create(activity));
    }

    AppUpdateChecker(Activity activity, AppUpdateManager appUpdateManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
    }

    /**
     * @param showUpToDate also tells the user, in a toast, when the app is up to date.
     */
    public void checkForUpdate(final boolean showUpToDate) {
        // getAppUpdateInfo returns a Task, and only a success listener is attached. The listener
        // runs later, after this method has returned.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only UPDATE_AVAILABLE opens the dialog. Every other availability value,
                // including an update already in progress, falls to the toast branch.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Update available")
                            .setMessage("A newer version of this app is published.")
                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // The store page opens through a plain VIEW intent on the
                                    // https URL rather than an in-app update flow.
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=brimelin.banglakostersms"));
                                    activity.startActivity(intent);
                                }
                            })
                            .setNegativeButton("Later", null)
                            .show();
                } else if (showUpToDate) {
                    // With showUpToDate false, a check that finds no update shows nothing at all.
                    Toast.makeText(activity, "The app is up to date", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
