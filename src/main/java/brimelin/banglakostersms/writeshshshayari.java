/*
 * Lets the user browse the texts of one category in a pager, switch category, copy a page into an
 * editor and pass the edited text on to innershayari. onCreate sets up an Audience Network banner
 * and interstitial, loads the love array as the starting category and attaches
 * ShayariPagerAdapter. The adapter builds pages and also handles clicks for the category labels,
 * the picker and the navigation buttons, which it looks up on the activity each time it builds a
 * page. A category tap swaps categoryShayari, rebuilds every page and jumps to a random start
 * index; submit passes the editor text on and closes this screen.
 */
package brimelin.banglakostersms;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.Random;

public class writeshshshayari extends AppCompatActivity {

    LayoutInflater mLayoutInflater;
    /**
     * These views and the ones below are assigned in instantiateItem, so they stay null until the
     * pager builds its first page.
     */
    TextView shayariText,love,cool,attitude,sad;
    TextView selectshayari;
    ViewPager viewPager;
    /**
     * categoryShayari holds the category currently paged. numbererr holds start indices as strings.
     */
    String[] categoryShayari;String [] numbererr;
    String [] backgrouncolor;
    /**
     * Picks a random start index each time the category changes.
     */
    Random random;
    Animation animation;
    EditText editText;
    Button next,pre;
    Button submitshayari;

    LinearLayout adcontainer;
    AdView adView;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeshshshayari);



        viewPager = findViewById(R.id.viewpagerwriteashayaro);
        adcontainer = (LinearLayout)findViewById(R.id.banglawriteshaya4ri);
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources()
                .getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        adcontainer.addView(adView);
        adView.loadAd();

        interstitialAd = new InterstitialAd(this,getResources().getString(R.string.interstitial));
        // Reloading after a dismiss or a closed ad activity keeps an interstitial ready for the
        // next back press.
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

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());



        random =new Random();
        backgrouncolor =getResources().getStringArray(R.array.backgroundcolor);
        categoryShayari =getResources().getStringArray(R.array.lovearray);

        // Start positions stored as strings; each category switch parses one, so every entry must
        // be a decimal integer.
        numbererr =getResources().getStringArray(R.array.nusmbers);

        submitshayari =findViewById(R.id.submittttshayar);

        ShayariPagerAdapter adapter = new ShayariPagerAdapter();
        viewPager.setAdapter(adapter);

        submitshayari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // editText is assigned by the adapter, so this handler relies on the pager having
                // built a page before the button is tapped.
                final String shayari=editText.getText().toString();
                // Only the exact empty string is refused; text made only of spaces passes through
                // to the next screen.
                if (shayari.equals("")){
                    editText.setError("Shayari can't be empty");
                }
                else {

                Intent intent= new Intent(writeshshshayari.this,innershayari.class);

                intent.setType("text/plain");

                // The text travels under the "txt" key, and finish removes this screen, so going
                // back from the next one does not return here.
                intent.putExtra("txt",shayari);
                startActivity(intent);
                finish();
            }}
        });

    }
    private int getItem(int i) {
        return  viewPager.getCurrentItem() + i;
    }
    private class ShayariPagerAdapter extends PagerAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            // Reads the field on every call, so after a category switch the page count follows the
            // new array.
            return  categoryShayari.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == ((LinearLayout) o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int i) {
            mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View itemView = mLayoutInflater.inflate(R.layout.row, container, false);

            // Looked up on the activity rather than on the page, so every page build rebinds the
            // same controls to this adapter's onClick.
            pre =(Button) findViewById(R.id.prevwrite);
            next =(Button) findViewById(R.id.nextwrite);
            editText =(EditText) findViewById(R.id.editextwriteshayario);

            selectshayari =(TextView) findViewById(R.id.selectshsayari);



            love=(TextView) findViewById(R.id.lovecate);
            cool=(TextView) findViewById(R.id.coolwrite);
            attitude=(TextView) findViewById(R.id.attitudecatee);
            sad=(TextView) findViewById(R.id.sadwrite);

            love.setOnClickListener(this);
            cool.setOnClickListener(this);
            attitude.setOnClickListener(this);
            sad.setOnClickListener(this);



            selectshayari.setOnClickListener(this);
            pre.setOnClickListener(this);
            next.setOnClickListener(this);

            shayariText = itemView.findViewById(R.id.textviewrow);
            shayariText.setText(categoryShayari[i]);

            // tapping the page text copies it into the editor
            shayariText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the shown page through the current item, from whichever category array
                    // is active at the time of the tap.
                    int  p=   viewPager.getCurrentItem();

                    String showstring =categoryShayari[p];

                    editText.setText(showstring);

                }
            });


            container.addView(itemView);
            return itemView;
        }





        // Pages built before a category switch are rebuilt from the new array.
        @Override
        public int getItemPosition(Object object) {
            // Because every object gets this answer, any notifyDataSetChanged call, not only a
            // category switch, destroys and rebuilds all live pages.
            return POSITION_NONE;
        }



        // The colour follows the shown page, not the neighbour built last.
        @Override
        public void setPrimaryItem(ViewGroup container, int i, Object object) {
            // backgrouncolor needs an entry for every page index of each category array, or the
            // shown page's colour lookup throws.
            viewPager.setBackgroundColor(Color.parseColor(backgrouncolor[i]));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public void onClick(View view) {

            // One handler serves every control, so it dispatches by comparing the clicked view
            // against the stored references, each in its own if.
            if (view==selectshayari){
                int  p=   viewPager.getCurrentItem();

                String selectedstring =categoryShayari[p];

                editText.setText(selectedstring);

                animation= AnimationUtils.loadAnimation(writeshshshayari.this, R.anim.zoomin);
                selectshayari.startAnimation(animation);
            }

            if (view ==pre){
                // On the first page the clamped index keeps the pager where it is.
                viewPager.setCurrentItem(getItem(-1), true);
                animation= AnimationUtils.loadAnimation(writeshshshayari.this, R.anim.zoomin);
                pre.startAnimation(animation);


            }
            if (view ==love){
                // For example, with five entries nextInt gives 0 to 4; if the chosen entry reads
                // "7", the pager moves to page 7 of the love array, clamped to the last page if
                // the array is shorter. The swap and notifyDataSetChanged come before
                // setCurrentItem so the index is applied against the new count.
                int randomIndex=random.nextInt(numbererr.length);
                String number= numbererr[randomIndex];
                categoryShayari =getResources().getStringArray(R.array.lovearray);
                notifyDataSetChanged();
                viewPager.setCurrentItem(Integer.parseInt(number));
            }
            if (view ==attitude){
                // Same steps as the love branch, using the attitude array.
                int randomIndex=random.nextInt(numbererr.length);
                String number= numbererr[randomIndex];
                categoryShayari =getResources().getStringArray(R.array.attitudearray);
                notifyDataSetChanged();
                viewPager.setCurrentItem(Integer.parseInt(number));
            }
            if (view ==sad){
                // Same steps as the love branch, using the sad array.
                int randomIndex=random.nextInt(numbererr.length);
                String number= numbererr[randomIndex];
                categoryShayari =getResources().getStringArray(R.array.sadarray);
                notifyDataSetChanged();
                viewPager.setCurrentItem(Integer.parseInt(number));
            }
            if (view ==cool){
                // Same steps as the love branch, using the cool array.
                int randomIndex=random.nextInt(numbererr.length);
                String number= numbererr[randomIndex];
                categoryShayari =getResources().getStringArray(R.array.coolarray);
                notifyDataSetChanged();
                viewPager.setCurrentItem(Integer.parseInt(number));
            }


            if (view ==next){
                // On the last page getItem's result is clamped, so the pager stays put.
                viewPager.setCurrentItem(getItem(+1), true);
                animation= AnimationUtils.loadAnimation(writeshshshayari.this, R.anim.zoomin);
                next.startAnimation(animation);

            }

        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and a loaded interstitial is then shown
        // over the closing screen.
        super.onBackPressed();
        if(interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }
    @Override
    protected void onDestroy() {
        // Each ad is released only if it exists, before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();


    }
}
