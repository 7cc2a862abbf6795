/*
 * Runs the home screen: onCreate loads a banner ad, fills an auto-flipping image carousel, reads
 * six category string arrays plus the "nusmbers" array from resources, and wires the buttons,
 * carousel, text view and drawer to this activity. Category taps from buttons or drawer start
 * nextshayri with the category array as "dataa", a title as "text" and one randomly picked
 * "nusmbers" entry as "numbers". The back key is intercepted to show a rating dialog or a plain
 * exit dialog, chosen by the "skipMessage" value in the "bengalidialog" preferences file. The
 * click handlers read arrays and the Random created in onCreate, and onDestroy releases the ad
 * view.
 */
package brimelin.banglakostersms;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;

import java.util.Random;

/**
 * Implements both listener interfaces so that onCreate can pass this activity itself to the six
 * buttons and to the navigation view.
 */
public class MainActivity extends AppCompatActivity  implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    ViewFlipper viewFlipper;
    Random random;
    TextView writeshayartext;
    AdView adView;
    LinearLayout adcontainer;


    Button lovebangla, sadbangla, attitudebangla, coolbangla, friendshipbangla,lifebangla;
    /**
     * All filled in onCreate from string-array resources; numbers only supplies the random
     * "numbers" extra and is never passed whole.
     */
    String[] lovear, sadar, attitudearr, coolarr, friendshiparr, lifearr, numbers;

    /**
     * Preferences file name read by onBackPressed and written by its three dialog button handlers,
     * so the rating choice survives restarts.
     */
    public static final String PREFS_NAMES = "bengalidialog";
    /**
     * Drawable ids that onCreate adds to the carousel in this order, one page each.
     */
    int[] images = {R.drawable.main,
            R.drawable.banglaphotoshayari,
            R.drawable.onneeee};
 String share_text="Download Bengali Quotes App *Download Now*:-https://play.google.com/store/apps/details?id=brimelin.banglakostersms";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adcontainer=(LinearLayout)findViewById(R.id.mainad);

        // The ad SDK is initialized before the AdView is built and loaded; the banner is placed in
        // the mainad container before loadAd is called.
        AudienceNetworkAds.initialize(MainActivity.this);
        adView=new AdView(MainActivity.this,getResources().getString(R.string.banner),AdSize.BANNER_HEIGHT_50);
        adcontainer.addView(adView);
        adView.loadAd();

        viewFlipper = (ViewFlipper) findViewById(R.id.viewflippere);
        writeshayartext = (TextView) findViewById(R.id.banglatxphotoshayariwala);
        lovebangla = (Button) findViewById(R.id.lovebangla);
        sadbangla = (Button) findViewById(R.id.sadbangla);
        attitudebangla = (Button) findViewById(R.id.attitudebangla);
        lifebangla=(Button)findViewById(R.id.lifebangla);
        friendshipbangla=(Button)findViewById(R.id.friendshipbangla);
        // Must hold at least one entry, because random.nextInt(0) in the click handlers throws
        // IllegalArgumentException.
        numbers=getResources().getStringArray(R.array.nusmbers);
        coolbangla=(Button)findViewById(R.id.coolbangla);

        AppUpdateChecker appUpdateChecker = new AppUpdateChecker(MainActivity.this);
        appUpdateChecker.checkForUpdate(false);
        // One addFlipperImage call per entry, so the carousel gets three pages.
        for (int image : images) {
            addFlipperImage(image);
        }
        random = new Random();
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this,writeshshshayari.class);
                startActivity(intent);
            }
        });
       writeshayartext.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent=new Intent(MainActivity.this,writeshshshayari.class);
               startActivity(intent);
           }
       });

        // Loaded before the listeners are attached below, so the arrays are set by the time any
        // click can arrive.
        lovear=getResources().getStringArray(R.array.lovearray);
        sadar=getResources().getStringArray(R.array.sadarray);
        attitudearr=getResources().getStringArray(R.array.attitudearray);
        lifearr=getResources().getStringArray(R.array.lifearray);
        coolarr=getResources().getStringArray(R.array.coolarray);
        friendshiparr=getResources().getStringArray(R.array.friendshiparray);
        lovebangla.setOnClickListener(this);
        sadbangla.setOnClickListener(this);
        attitudebangla.setOnClickListener(this);
        coolbangla.setOnClickListener(this);
        friendshipbangla.setOnClickListener(this);
        lifebangla.setOnClickListener(this);
        //*****************TOOLBAR***
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        //******************NAVIGATIONDRAWER***
        DrawerLayout drawer = findViewById(R.id.draaw);
        // The toggle ties the drawer to the toolbar's menu icon; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
//*****IF MENU ITEM SELECTED
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(MainActivity.this);
    }

    /**
     * Matches the clicked view by identity against each button field; only one branch can match,
     * and other views do nothing. Example: if numbers has five entries and sadbangla is tapped,
     * nextInt(5) yields 0 to 4, say 3, so numbers[3] goes in "numbers", "Sad Morning" in "text"
     * and the sad array in "dataa".
     */
    @Override
    public void onClick(View v) {
        if (v==lovebangla){
            String number=numbers[random.nextInt(numbers.length)];

            Intent intent = new Intent(MainActivity.this, nextshayri.class);
            intent.putExtra("dataa", lovear);
            intent.putExtra("text", "Love shayari");
            intent.putExtra("numbers",number);
            startActivity(intent);
        }
        if (v == sadbangla) {
            String number=numbers[random.nextInt(numbers.length)];

            Intent intent = new Intent(MainActivity.this, nextshayri.class);
            intent.putExtra("text", "Sad Morning");
            intent.putExtra("numbers",number);
            intent.putExtra("dataa", sadar);
            startActivity(intent);
        }
        if (v == attitudebangla) {
            String number=numbers[random.nextInt(numbers.length)];

            Intent intent = new Intent(MainActivity.this, nextshayri.class);
            intent.putExtra("text", "Attitude Bangla");
            intent.putExtra("numbers",number);
            intent.putExtra("dataa", attitudearr);
            startActivity(intent);
        }
        if (v==coolbangla){
            String number=numbers[random.nextInt(numbers.length)];

            Intent intent = new Intent(MainActivity.this, nextshayri.class);
            intent.putExtra("dataa", coolarr);
            intent.putExtra("text", "Cool Bangla Shayari");
            intent.putExtra("numbers",number);
            startActivity(intent);
        }
        if (v==friendshipbangla){
            String number=numbers[random.nextInt(numbers.length)];

            Intent intent = new Intent(MainActivity.this, nextshayri.class);
            intent.putExtra("text", "Friendship Shayari");
            intent.putExtra("numbers",number);
            intent.putExtra("dataa", friendshiparr);
            startActivity(intent);
        }
        if (v==lifebangla) {
            String number=numbers[random.nextInt(numbers.length)];

            Intent intent = new Intent(MainActivity.this, nextshayri.class);
            intent.putExtra("dataa", lifearr);
            intent.putExtra("text", "Live Shayari");
            intent.putExtra("numbers",number);
            startActivity(intent);
        }

    }

    //***NAVIGATION DRAWER WOKE
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item id is checked in turn; whatever matched, the drawer is then closed and true is
        // returned, marking the item as handled.
        int id = item.getItemId();
        if (id == R.id.menuatitude) {
            String number=numbers[random.nextInt(numbers.length)];
            Intent intent = new Intent(MainActivity.this, nextshayri.class);
            intent.putExtra("dataa", attitudearr);
            intent.putExtra("text", "Attitude shayari");
            intent.putExtra("numbers",number);
            startActivity(intent);
        }
        if (id == R.id.menulove) {
            String number=numbers[random.nextInt(numbers.length)];
            Intent intent = new Intent(MainActivity.this, nextshayri.class);
            intent.putExtra("text", "Love shayari");
            intent.putExtra("dataa", lovear);
            intent.putExtra("numbers",number);
            startActivity(intent);
        }
        // ACTION_VIEW with a web address lets the system pick a browser or store app to open the
        // developer page.
        if (id == R.id.moreapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            startActivity(intent);
        }


        // With storage permission, the main drawable is decoded, saved to the media store and
        // shared with the promo text; without it, a request with code 1 is made and this branch
        // ends without sharing.
        if (id == R.id.action_share) {

            // Checking if the user is given runtime permission to
            // save a file in a storage
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // Fetching a drawable as a bitmap
                // using BitmapFactory class
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.main);

                // Creating an Intent of type ACTION_SEND
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                // Adding the share text
                sharingIntent.putExtra(Intent.EXTRA_TEXT, share_text);

                // Saving the bitmap to the media store and
                // attaching its URI when it was saved
                String saved = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "", null);
                // insertImage returns null when saving fails; the share then carries only the
                // text.
                if (saved != null) sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(saved));

                // Adding a MimeType
                sharingIntent.setType("image/*");

                // Showing the share chooser
                startActivity(Intent.createChooser(sharingIntent, "Share image via..."));
            } else {

                // Asking for permission from the user to save file at storage
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }

        }

        if (id == R.id.rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=brimelin.banglakostersms"));
            startActivity(intent);
        }
        if (id== R.id.privacy_polivy) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://policy.example/privacy"));
            startActivity(intent);
        }
        if(id==R.id.writebanglashayarimenu){
            Intent intent=new Intent(MainActivity.this,writeshshshayari.class);
            startActivity(intent);
        }
        // Looked up again here because onCreate keeps the drawer only in a local variable.
        DrawerLayout drawer = findViewById(R.id.draaw);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Lets the anonymous dialog listeners run the default back behaviour, since super inside an
     * inner class would refer to the listener's own superclass.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();
    }


    /**
     * Replaces default back handling entirely: the activity only exits through the dialog buttons.
     * The rating dialog is built every time but shown only when the stored value is "Not Rated";
     * its listeners are attached after show, which works because clicks arrive later.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //*****ONE TIME RATE
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAMES, Context.MODE_PRIVATE);
        // "Not Rated" is the default, so a fresh install sees the rating dialog first.
        String skipMessage = sharedPreferences.getString("skipMessage", "Not Rated");

        //***FULL-SCREEN DIALOG***
        // MATCH_PARENT in both dimensions makes the dialog fill the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //****
        dialog.setContentView(R.layout.newlayout);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.ratingimageview);
        final Button yes = (Button) dialog.findViewById(R.id.exityes);
        final Button no = (Button) dialog.findViewById(R.id.exitno);
        // Cancelable means the back key or an outside tap closes only the dialog and leaves the
        // activity open.
        dialog.setCancelable(true);
        // Only the stored value "Not Rated" shows the rating dialog. Once "Rated" is saved, every
        // later back press goes straight to the plain exit dialog from showExitDialog.
        if (skipMessage.equals("Not Rated")) {
            dialog.show();
        } else {
            showExitDialog();

        }


        // Tapping the image does the same as the yes button: store "Rated", open the store page,
        // then close the dialog and leave the activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAMES, MODE_PRIVATE).edit();
                editor.putString("skipMessage", "Rated");
                // commit writes synchronously, so "Rated" is saved before the activity finishes.
                editor.commit();


                //******
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=brimelin.banglakostersms"));
                startActivity(intent);
                dialog.dismiss();
                // Default back handling followed by finish ends the activity; both are called in
                // every exit path of these dialogs.
                onSuperBackPressed();
                finish();

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAMES, MODE_PRIVATE).edit();
                editor.putString("skipMessage", "Rated");
                editor.commit();


                //******
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=brimelin.banglakostersms"));
                startActivity(intent);
                dialog.dismiss();
                onSuperBackPressed();
                finish();
            }
        });
        // Keeps "Not Rated", so the next back press shows the rating dialog again rather than the
        // plain exit dialog.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAMES, MODE_PRIVATE).edit();
                editor.putString("skipMessage", "Not Rated");
                editor.commit();


                dialog.dismiss();
                onSuperBackPressed();

                finish();


            }
        });
    }

    /**
     * Shown once the user has rated: a full-screen dialog from exitlayout2 where yes leaves the
     * activity and no only closes the dialog.
     */
    private void showExitDialog() {

        final Dialog exitDialog = new Dialog(MainActivity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        exitDialog.setContentView(R.layout.exitlayout2);
        //****
        final Button yes = exitDialog.findViewById(R.id.exityes2);
        final Button no = exitDialog.findViewById(R.id.exitno2);
        exitDialog.setCancelable(true);
        exitDialog.show();
        //on yes click
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                onSuperBackPressed();
                finish();
            }
        });
        //on no click
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss also fires any cancel listener; none is set here, so
                // the effect is just closing the dialog.
                exitDialog.cancel();
            }
        });
    }


    /**
     * Appends one ImageView with the drawable set as its background. Interval, auto-start and
     * animations are reset with the same values on every call, so the carousel advances every 3500
     * ms with a left slide-in and a right slide-out.
     */
    public void addFlipperImage(int source) {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(source);

        viewFlipper.addView(imageView);
        viewFlipper.setFlipInterval(3500);
        viewFlipper.setAutoStart(true);

        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);

    }
    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that failed before the AdView was assigned; the ad is
        // destroyed before the activity's own teardown.
        if(adView!=null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
