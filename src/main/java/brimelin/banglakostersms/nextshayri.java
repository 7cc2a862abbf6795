/*
 * Shows a swipeable list of texts passed in by the starting intent, one per page, opening at a
 * page the intent names. Buttons outside the pager let the user share, copy or step through the
 * texts. onCreate sets up an Audience Network banner and interstitial, reads the extras, attaches
 * ShayariPagerAdapter and then adds a page-change listener; that listener counts selections toward
 * showing the interstitial and fades the pager in on each move. The adapter builds each page and
 * rewires the shared buttons, and setPrimaryItem recolours the screen and status bar for the shown
 * page. onDestroy releases both ads.
 */
package brimelin.banglakostersms;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;


public class nextshayri extends AppCompatActivity {

    AdView adView;
    /**
     * Last selected page position; onPageSelected compares it with the new position to detect a
     * forward move, then overwrites it.
     */
    private int mLastVisitedPageIndex = 0;
    /**
     * Page texts from the "dataa" extra; its length is the page count, and share and copy index it
     * by the current item.
     */
    String[] data;
    /**
     * Colour strings indexed by page position, so the resource array needs an entry for every
     * index of data, each in a format Color.parseColor accepts, or setPrimaryItem throws.
     */
    String [] backgrouncolor;
    /**
     * Counts page selections, not a page index.
     */
    int pageSelections;
    Animation animation;
    TextView action;
    LayoutInflater mLayoutInflater;
    /**
     * shayariText ends up pointing at the text view of whichever page was built last, which with
     * neighbour preloading need not be the shown page.
     */
    TextView shayariText,writeshayari;
    ViewPager viewPager;
    InterstitialAd interstitialAd;
    LinearLayout adcontainer,linearLayout;
    /**
     * Holds the same last position as mLastVisitedPageIndex and is compared against the new
     * position to detect a backward move.
     */
    private   int backforwad=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nextshayri);
        adcontainer = (LinearLayout)findViewById(R.id.adnextshayari);
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources()
                .getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        adcontainer.addView(adView);
        adView.loadAd();

        interstitialAd = new InterstitialAd(this,getResources().getString(R.string.interstitial));
        // Both reload hooks fetch a fresh interstitial after one is closed, so the next show on a
        // page selection or back press has an ad to use; the other callbacks do nothing.
        InterstitialAdExtendedListener listener = new  InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialActivityDestroyed() {
                interstitialAd.loadAd();
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }
            @Override
            public void onAdLoaded(Ad ad) { }
            @Override
            public void onError(Ad ad, AdError adError) {}

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onInterstitialDisplayed(Ad ad) {  }
            @Override
            public void onLoggingImpression(Ad ad) {}

            @Override
            public void onRewardedAdCompleted() {}
            @Override
            public void onRewardedAdServerSucceeded() {}

            @Override
            public void onRewardedAdServerFailed() {}
        };

        // The first load attaches the listener through the load config; later loads inside the
        // listener reuse the same ad object.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());

        action = (TextView)findViewById(R.id.action);
        writeshayari = findViewById(R.id.wriiiiteshayai);
        Intent intent =getIntent();
        backgrouncolor =getResources().getStringArray(R.array.backgroundcolor);
        viewPager = findViewById(R.id.viewpager);
        data =  intent.getStringArrayExtra("dataa");
        String intentData=intent.getStringExtra("text");
        // The start page arrives as a string, so a missing or non-numeric extra makes
        // Integer.parseInt throw before the listener is added.
        String startIndex=intent.getStringExtra("numbers");
         action.setText(intentData);
        linearLayout = (LinearLayout) findViewById(R.id.sharelayout);
        writeshayari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(nextshayri.this, writeshshshayari.class);
                startActivity(intent);
            }
        });
        ShayariPagerAdapter adapter = new ShayariPagerAdapter();
        viewPager.setAdapter(adapter);
        // Set before the listener is registered, so the jump to the start page is not counted in
        // pageSelections and plays no fade.
        viewPager.setCurrentItem(Integer.parseInt(startIndex));


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // show the interstitial on every tenth page change
                pageSelections++;
                // For example, the 10th, 20th and 30th selections try to show the ad, and nothing
                // happens if none is loaded.
                if(pageSelections%10==0){
                    if (interstitialAd.isAdLoaded())
                    interstitialAd.show();
                }

                // Moving from page 3 to 4 sets nexts, and moving from 4 to 3 sets backward; both
                // branches play the same fade, and reselecting the same position plays none.
                boolean nexts = nextshayri.this.mLastVisitedPageIndex < position;
                nextshayri.this.mLastVisitedPageIndex = position;

                boolean backward = nextshayri.this.backforwad>position;
                nextshayri.this.backforwad=position;

                if(nexts){
                    animation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                    viewPager.startAnimation(animation);
                }
                else if(backward){
                    animation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                    viewPager.startAnimation(animation);
                }


            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the activity is already finishing when a loaded
        // interstitial is shown over it.
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }
    /**
     * Offsets the current page; ViewPager clamps the result into range, so next on the last page
     * or previous on the first leaves the pager where it is.
     */
    private int getItem(int i) {
        return  viewPager.getCurrentItem() + i;
    }
    private class ShayariPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return  data.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are the inflated row roots, so this cast requires the row layout's root to be
            // a LinearLayout.
            return view == ((LinearLayout) o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int i) {
            mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View itemView = mLayoutInflater.inflate(R.layout.row, container, false);

            // These buttons are looked up on the activity, not on itemView, so each page build
            // rebinds the same shared buttons; that is why their handlers read
            // viewPager.getCurrentItem() instead of the page index i.
            final Button copy = (Button) findViewById(R.id.copyact);
            final TextView pre =(TextView) findViewById(R.id.prev) ;
            final TextView next =(TextView) findViewById(R.id.next) ;
            final Button share = findViewById(R.id.share);

            shayariText = itemView.findViewById(R.id.textviewrow);
            shayariText.setText(data[i]);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current item decides the text rather than i, since the pager may have
                    // built a neighbour page after the shown one and its listener is the one
                    // attached.
                    int  p=   viewPager.getCurrentItem();

                    String onsharestring =data[p];


                    animation= AnimationUtils.loadAnimation(nextshayri.this, R.anim.zoomin);
                    share.startAnimation(animation);

                    // Sends the shown text as plain text through a system chooser.
                    Intent sharedata = new Intent(Intent.ACTION_SEND);

                    sharedata.setType("text/plain");
                    sharedata.putExtra(Intent.EXTRA_TEXT,onsharestring );
                    sharedata.putExtra(Intent.EXTRA_SUBJECT,"The title" );
                    startActivity(Intent.createChooser(sharedata, "share via"));


                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int  p=   viewPager.getCurrentItem();

                    String oncopystring =data[p];


                    animation= AnimationUtils.loadAnimation(nextshayri.this, R.anim.zoomin);
                    copy.startAnimation(animation);


                    // Puts the text on the clipboard as a plain-text clip with an empty label and
                    // echoes it in a short toast.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("",oncopystring);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(nextshayri.this, oncopystring+"\n Copied ✅Successfully", Toast.LENGTH_SHORT).show();

                }
            });

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(getItem(+1), true);

                    animation= AnimationUtils.loadAnimation(nextshayri.this, R.anim.zoomin);
                    next.startAnimation(animation);

                }
            });

            pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(getItem(-1), true);
                    animation= AnimationUtils.loadAnimation(nextshayri.this, R.anim.zoomin);
                    pre.startAnimation(animation);

                }
            });
            container.addView(itemView);
            return itemView;
        }

        // The pager also builds the pages beside the shown one, so the colours follow the shown
        // page here rather than the page built last.
        @Override
        public void setPrimaryItem(ViewGroup container, int i, Object object) {
            viewPager.setBackgroundColor(Color.parseColor(backgrouncolor[i]));
            action.setBackgroundColor(Color.parseColor(backgrouncolor[i]));
            linearLayout.setBackgroundColor(Color.parseColor(backgrouncolor[i]));


            // Status bar colouring needs API 21; the draw-bar-backgrounds flag must be set and
            // translucent status cleared for setStatusBarColor to take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(backgrouncolor[i]));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast mirrors isViewFromObject; the removed view is the row root that
            // instantiateItem returned.
            container.removeView((LinearLayout) object);
        }
    }
    @Override
    protected void onDestroy() {
        // Each ad is released only if it exists, before the activity's own teardown in
        // super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

}
