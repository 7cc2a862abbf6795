package brimelin.banglakostersms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Moves through the app as its user does: from one screen to the one it starts. */
final class Screens {

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The intent with which {@code from} has just started an activity of {@code type}. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity that {@code from} has just started, with the intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /**
     * Ends a pager's or drawer's scroll. Robolectric draws no frames: let the scroll's time pass,
     * then take the two frame steps that end it.
     */
    static void settle(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.computeScroll();
        view.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the page that the pager shows now. */
    static TextView shownPage(ViewPager pager) {
        settle(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.textviewrow);
            }
        }
        throw new AssertionError("no page is shown");
    }
}
