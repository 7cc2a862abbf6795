/*
 * Checks the shayari pager screen as the Love button opens it. It covers the start page and
 * header, and the colour each page gives the pager, header, share bar and status bar. It also
 * covers the share, copy, arrow, write-text and back actions. Every test builds the pager from the
 * intent the home screen actually started, so its extras are exactly those the home screen sends.
 */
package brimelin.banglakostersms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NextshayriTest {

    /** Opens the pager the way the home screen's Love button does, at a start page past the first. */
    private static nextshayri open() {
        MainActivity home = Screens.home();
        Intent intent;
        // Clicks Love until the start page is not "0", so start - 1 is a valid page in the colour
        // test. Each click queues one intent, which is taken off at once.
        do {
            home.findViewById(R.id.lovebangla).performClick();
            intent = shadowOf(home).getNextStartedActivity();
        } while ("0".equals(intent.getStringExtra("numbers")));
        // The pager screen is built from that same intent, with its dataa, text and numbers
        // extras.
        return Robolectric.buildActivity(nextshayri.class, intent).setup().get();
    }

    private static String[] love(nextshayri activity) {
        return activity.getResources().getStringArray(R.array.lovearray);
    }

    private static int colour(View view) {
        // Expects each checked view's background to be a ColorDrawable; any other drawable fails
        // the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void showsTheStartPageTitleAndPageColours() {
        nextshayri activity = open();
        int start = Integer.parseInt(activity.getIntent().getStringExtra("numbers"));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(start, pager.getCurrentItem());
        // The shown page is found by its position on screen rather than by the current item. This
        // checks that the start index's own text is what is displayed.
        assertEquals(love(activity)[start], Screens.shownPage(pager).getText().toString());
        assertEquals("Love shayari", ((TextView) activity.findViewById(R.id.action)).getText().toString());

        String[] colours = activity.getResources().getStringArray(R.array.backgroundcolor);
        // Checks the start page and the one before it, settling after each move so the scroll ends
        // before colours are read.
        for (int page : new int[] {start, start - 1}) {
            pager.setCurrentItem(page);
            Screens.settle(pager);
            // Page i takes entry i of backgroundcolor. The header, share bar and status bar must
            // all match it.
            assertEquals(Color.parseColor(colours[page]), colour(pager));
            assertEquals(colour(pager), colour(activity.findViewById(R.id.action)));
            assertEquals(colour(pager), colour(activity.findViewById(R.id.sharelayout)));
            assertEquals(colour(pager), activity.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void shareSendsTheShownPageAsPlainText() {
        nextshayri activity = open();
        int page = ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The sent text must be the current page's entry in lovearray.
        assertEquals(love(activity)[page], send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheShownPageOnTheClipboard() {
        nextshayri activity = open();
        String shown = love(activity)[((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem()];
        activity.findViewById(R.id.copyact).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast repeats the copied text, then a newline and the success message.
        assertEquals(shown + "\n Copied ✅Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previousAndNextMoveOnePageAndStopAtTheEnds() {
        nextshayri activity = open();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        int last = love(activity).length - 1;
        // Page 1 is set without smooth scrolling so the arrows start from a known page. Next must
        // move exactly one page and leave an AlphaAnimation on the pager.
        pager.setCurrentItem(1, false);
        activity.findViewById(R.id.next).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pager.getAnimation() instanceof AlphaAnimation);
        activity.findViewById(R.id.prev).performClick();
        activity.findViewById(R.id.prev).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Prev at page 0 stays at 0, and further down next at the last page stays at the last.
        activity.findViewById(R.id.prev).performClick();
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(last, false);
        activity.findViewById(R.id.next).performClick();
        assertEquals(last, pager.getCurrentItem());
    }

    @Test
    public void writeTextOpensTheEditor() {
        nextshayri activity = open();
        activity.findViewById(R.id.wriiiiteshayai).performClick();
        Screens.started(activity, writeshshshayari.class);
    }

    @Test
    public void pageChangesAndBackRunWithNoAdLoaded() {
        nextshayri activity = open();
        assertTrue(((ViewGroup) activity.findViewById(R.id.adnextshayari)).getChildAt(0) instanceof AdView);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        int last = love(activity).length - 1;
        // Ten presses go forward to the last page and then step back, so page changes run
        // repeatedly with no ad loaded into the banner. Back must then finish the activity.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(pager.getCurrentItem() < last ? R.id.next : R.id.prev).performClick();
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
