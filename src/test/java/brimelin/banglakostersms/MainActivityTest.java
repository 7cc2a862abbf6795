/*
 * Drives the home screen under Robolectric and checks what each control starts or changes: the
 * flipper and category buttons, the drawer items, share with and without permission or storage,
 * the back-press dialogs and the update check. Each test builds a fresh activity through
 * Screens.home. It reads what the activity started from the shadow's queue of started intents, so
 * each intent must be taken off that queue before the next one is checked. Shared preferences
 * written by one activity are read by the next one built in the same test, which the rating tests
 * rely on.
 */
package brimelin.banglakostersms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store link that both the rating dialog and the update dialog must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=brimelin.banglakostersms";

    @Test
    public void startShowsFlipperCategoriesAndBanner() {
        MainActivity activity = Screens.home();
        ViewFlipper flipper = activity.findViewById(R.id.viewflippere);
        // Three slides, and flipping has already started by the time setup returns.
        assertEquals(3, flipper.getChildCount());
        assertTrue(flipper.isFlipping());
        for (int id : new int[] {R.id.banglatxphotoshayariwala, R.id.lovebangla, R.id.sadbangla,
                R.id.attitudebangla, R.id.coolbangla, R.id.friendshipbangla, R.id.lifebangla}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // Only the type of the banner container's first child is checked, not whether an ad
        // loaded.
        assertTrue(((ViewGroup) activity.findViewById(R.id.mainad)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void categoryButtonsOpenThePagerWithTheirArray() {
        MainActivity activity = Screens.home();
        Resources res = activity.getResources();
        // Each pair is a category button and the string array it must pass to the pager as
        // "dataa". The titles hold the matching header passed as "text", in the same order.
        int[][] buttons = {{R.id.lovebangla, R.array.lovearray}, {R.id.sadbangla, R.array.sadarray},
                {R.id.attitudebangla, R.array.attitudearray}, {R.id.coolbangla, R.array.coolarray},
                {R.id.friendshipbangla, R.array.friendshiparray}, {R.id.lifebangla, R.array.lifearray}};
        String[] titles = {"Love shayari", "Sad Morning", "Attitude Bangla", "Cool Bangla Shayari",
                "Friendship Shayari", "Live Shayari"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i][0]).performClick();
            Intent intent = Screens.started(activity, nextshayri.class);
            // Compared item by item, so the extra must hold the resource's items in the same
            // order.
            assertArrayEquals(res.getStringArray(buttons[i][1]), intent.getStringArrayExtra("dataa"));
            assertEquals(titles[i], intent.getStringExtra("text"));
            // The start page can differ from one click to the next, so only its membership in the
            // nusmbers array is checked.
            assertTrue(Arrays.asList(res.getStringArray(R.array.nusmbers)).contains(intent.getStringExtra("numbers")));
        }
    }

    @Test
    public void flipperAndWriteTextOpenTheEditor() {
        MainActivity activity = Screens.home();
        // Both views open the editor, and started() fails if a different activity was started.
        for (int id : new int[] {R.id.viewflippere, R.id.banglatxphotoshayariwala}) {
            activity.findViewById(id).performClick();
            Screens.started(activity, writeshshshayari.class);
        }
    }

    @Test
    public void drawerItemsActAndCloseTheDrawer() {
        MainActivity activity = Screens.home();
        DrawerLayout drawer = activity.findViewById(R.id.draaw);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();

        // The drawer opens without animation, so it is open at once. The item's action must then
        // close it, and that close only completes after settle lets the scroll run.
        drawer.openDrawer(GravityCompat.START, false);
        menu.performIdentifierAction(R.id.menuatitude, 0);
        Intent intent = Screens.started(activity, nextshayri.class);
        assertArrayEquals(activity.getResources().getStringArray(R.array.attitudearray), intent.getStringArrayExtra("dataa"));
        Screens.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        menu.performIdentifierAction(R.id.privacy_polivy, 0);
        // Only the data of the next started intent is checked here, not its action.
        assertEquals("https://policy.example/privacy", shadowOf(activity).getNextStartedActivity().getDataString());

        menu.performIdentifierAction(R.id.action_share, 0);
        // Without the storage permission, share must not reach the chooser and must request
        // WRITE_EXTERNAL_STORAGE instead.
        assertFalse(Intent.ACTION_CHOOSER.equals(shadowOf(activity).getNextStartedActivity().getAction()));
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once the permission is granted, the same item sends a SEND intent inside a chooser,
        // carrying share_text and a stream URI.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu.performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.share_text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A media store that saves nothing, as when the storage is full. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * A null result from insert is how a provider reports that no row was made, so the picture
         * save fails.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void shareSendsTheTextWhenThePictureCannotBeSaved() {
        MainActivity activity = Screens.home();
        // Registered under the media store authority after home is built, so the share call below
        // resolves MediaStore URIs to this provider.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.share_text, send.getStringExtra(Intent.EXTRA_TEXT));
        // With the insert failing, the text is still sent but no stream is attached.
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAsksForARatingOnceThenOffersToExit() {
        MainActivity activity = Screens.home();
        // With no rating answer stored yet, the first back press shows the rating dialog.
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.exityes).performClick();
        // The yes button stores "Rated" under skipMessage in PREFS_NAMES, opens the store page and
        // finishes the activity.
        assertEquals("Rated", activity.getSharedPreferences(MainActivity.PREFS_NAMES, 0).getString("skipMessage", null));
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // A fresh activity reads the stored "Rated" and shows the exit dialog instead. Its no
        // button dismisses the dialog and leaves the activity running.
        MainActivity again = Screens.home();
        again.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.exitno2));
        exit.findViewById(R.id.exitno2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void noToTheRatingLeavesAndAsksAgainNextTime() {
        MainActivity activity = Screens.home();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitno).performClick();
        // "Not Rated" is stored and the activity still finishes. That value does not stop the next
        // activity from showing the rating dialog again.
        assertEquals("Not Rated", activity.getSharedPreferences(MainActivity.PREFS_NAMES, 0).getString("skipMessage", null));
        assertTrue(activity.isFinishing());

        Screens.home().onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingimageview));
    }

    @Test
    public void updateCheckOffersTheStorePageOnlyWhenAnUpdateIsPublished() {
        MainActivity activity = Screens.home();
        // Draining the main looper after start shows that no dialog or toast has appeared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());

        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        // The fake reports an update to version code 2, so the dialog appears even with
        // showUpToDate false.
        store.setUpdateAvailable(2);
        new AppUpdateChecker(activity, store).checkForUpdate(false);
        // The success listener runs on the main looper, so the looper must be idled before the
        // dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        // With no update, the same fake makes a check with showUpToDate true end in the toast
        // rather than a dialog.
        store.setUpdateNotAvailable();
        new AppUpdateChecker(activity, store).checkForUpdate(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The app is up to date", ShadowToast.getTextOfLatestToast());
    }
}
