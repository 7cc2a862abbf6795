/*
 * Checks the writing screen opened by the home screen's write text. It covers the category labels
 * and arrows that move the sample pager, copying a sample into the editor, and submitting the
 * editor's text to innershayari. The screen is built from the intent the home screen started,
 * through Screens.next.
 */
package brimelin.banglakostersms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WriteshshshayariTest {

    /** Opens the editor the way the home screen's write text does. */
    private static writeshshshayari open() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.banglatxphotoshayariwala).performClick();
        return Screens.next(home, writeshshshayari.class);
    }

    @Test
    public void categoryLabelsSwitchThePagesAndArrowsMoveOnePage() {
        writeshshshayari activity = open();
        ViewPager pager = activity.findViewById(R.id.viewpagerwriteashayaro);
        String[] love = activity.getResources().getStringArray(R.array.lovearray);
        // The editor starts on lovearray at page 0.
        assertEquals(love[0], Screens.shownPage(pager).getText().toString());
        activity.findViewById(R.id.nextwrite).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.prevwrite).performClick();
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.nextwrite).performClick();

        // From love's pages 0 to 2, every start index or the page beside it was built before the switch.
        int[][] labels = {{R.id.coolwrite, R.array.coolarray}, {R.id.attitudecatee, R.array.attitudearray},
                {R.id.sadwrite, R.array.sadarray}, {R.id.lovecate, R.array.lovearray}};
        for (int[] label : labels) {
            // A label switches the pager to that category and jumps to a page drawn from nusmbers.
            // Only membership is checked before the shown text is compared.
            activity.findViewById(label[0]).performClick();
            String[] category = activity.getResources().getStringArray(label[1]);
            int page = pager.getCurrentItem();
            assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.nusmbers)).contains(String.valueOf(page)));
            // Comparing the text on screen, not only the index, catches a page left over from the
            // previous category.
            assertEquals(category[page], Screens.shownPage(pager).getText().toString());
            // Moving one more page, backwards at the last page, checks that the neighbouring page
            // was also built from the new array.
            activity.findViewById(page < category.length - 1 ? R.id.nextwrite : R.id.prevwrite).performClick();
            assertEquals(category[pager.getCurrentItem()], Screens.shownPage(pager).getText().toString());
        }
    }

    @Test
    public void selectAndATapOnThePageCopyItIntoTheEditor() {
        writeshshshayari activity = open();
        ViewPager pager = activity.findViewById(R.id.viewpagerwriteashayaro);
        String[] love = activity.getResources().getStringArray(R.array.lovearray);
        EditText editor = activity.findViewById(R.id.editextwriteshayario);
        activity.findViewById(R.id.nextwrite).performClick();
        // After one next, select copies the current page's text, love[1], into the editor.
        activity.findViewById(R.id.selectshsayari).performClick();
        assertEquals(love[1], editor.getText().toString());

        editor.setText("");
        // With the editor cleared, a tap on the shown page itself must copy the same text again.
        Screens.shownPage(pager).performClick();
        assertEquals(love[1], editor.getText().toString());
    }

    @Test
    public void submitRefusesAnEmptyEditorAndSendsTheText() {
        writeshshshayari activity = open();
        EditText editor = activity.findViewById(R.id.editextwriteshayario);
        // An empty editor gets the error and starts nothing.
        activity.findViewById(R.id.submittttshayar).performClick();
        assertEquals("Shayari can't be empty", editor.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A Bangla string checks that the extra carries non-ASCII text unchanged.
        editor.setText("আমার লেখা");
        activity.findViewById(R.id.submittttshayar).performClick();
        Intent intent = Screens.started(activity, innershayari.class);
        assertEquals("আমার লেখা", intent.getStringExtra("txt"));
        // Submit starts innershayari with the text as "txt" and finishes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void innershayariShowsTheSubmittedText() {
        writeshshshayari activity = open();
        ((EditText) activity.findViewById(R.id.editextwriteshayario)).setText("আমার লেখা");
        activity.findViewById(R.id.submittttshayar).performClick();
        // innershayari is built from the intent that submit started, so the two screens are
        // checked end to end.
        innershayari inner = Screens.next(activity, innershayari.class);
        assertEquals("আমার লেখা", ((TextView) inner.findViewById(R.id.textviewrow)).getText().toString());
    }
}
