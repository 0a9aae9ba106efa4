/*
 * Checks the study screen: picking a table rewrites its ten rows, caption and button backgrounds,
 * TEST hides rows that are revealed by tapping, a banner is added, and on a small phone every row
 * and the caption fit on one line.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class EgitimActivityTest {

    EgitimActivity activity = Robolectric.buildActivity(EgitimActivity.class).setup().get();

    TextView row(int n) {
        return (TextView) Views.byName(activity, "tvCarpim" + n);
    }

    /**
     * Returns the drawable resource id that the image view's drawable was created from, read
     * through its Robolectric shadow.
     */
    int imageOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void choosingATableRedrawsRowsAndCaption() {
        View seven = activity.findViewById(R.id.BtnCarpim7);
        seven.performClick();

        assertEquals("7  X  1  =  7", row(1).getText().toString());
        assertEquals("7  X  10  =  70", row(10).getText().toString());
        assertEquals("7 TABLES", ((TextView) activity.findViewById(R.id.tvCarpimName)).getText().toString());
        assertEquals(R.drawable.carpim_selected, shadowOf(seven.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.carpim_selection, shadowOf(activity.findViewById(R.id.BtnCarpim1).getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.BtnCarpim6).performClick();
        // The caption is singular for 6 but plural for 7.
        assertEquals("6 TABLE", ((TextView) activity.findViewById(R.id.tvCarpimName)).getText().toString());
    }

    @Test
    public void hiddenRowsAreRevealedOneByOneWithTheBlinkOnTheFirstHidden() {
        activity.findViewById(R.id.BtnCarpim3).performClick();
        Views.byText(activity, "TEST").performClick();

        // After TEST, row 4 of the 3 table is hidden as ?, the marker shows cancel, and row 1
        // blinks.
        assertEquals("3  X  4  =  ?", row(4).getText().toString());
        assertEquals(R.drawable.cancel, imageOf(R.id.imgOkCancel));
        assertNotNull(row(1).getAnimation());

        row(4).performClick();
        assertEquals("3  X  4  =  12", row(4).getText().toString());
        // Revealing row 4 leaves the blink on row 1, which is still the first hidden row;
        // revealing row 1 moves the blink to row 2.
        assertNotNull(row(1).getAnimation());
        row(1).performClick();
        assertNull(row(1).getAnimation());
        assertNotNull(row(2).getAnimation());

        Views.byText(activity, "TEST").performClick();
        // A second TEST press shows row 2, stops its blink and sets the marker to qm.
        assertEquals("3  X  2  =  6", row(2).getText().toString());
        assertNull(row(2).getAnimation());
        assertEquals(R.drawable.qm, imageOf(R.id.imgOkCancel));
    }

    @Test
    public void theBannerIsAddedAndHomeCloses() {
        LinearLayout banner = (LinearLayout) activity.findViewById(R.id.bannerLayout);
        // The banner child is added after setup, so the test waits for it.
        Views.await(() -> banner.getChildCount() == 1);

        Views.byText(activity, "HOME").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onASmallPhoneEveryTableFitsAndTheRowToRevealReads() {
        TextView caption = (TextView) activity.findViewById(R.id.tvCarpimName);
        for (int table = 1; table <= 10; table++) {
            Views.byName(activity, "BtnCarpim" + table).performClick();
            // One second lets the screen settle after the table change before the lines are
            // counted.
            Views.seconds(1);
            assertEquals(1, caption.getLineCount());
            for (int n = 1; n <= 10; n++)
                assertEquals(row(n).getText().toString(), 1, row(n).getLineCount());
        }
        View last = activity.findViewById(R.id.BtnCarpim10);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        // The bottom edge of the last table button must lie within the window's height.
        assertTrue(at[1] + last.getHeight() <= last.getRootView().getHeight());

        Views.byText(activity, "TEST").performClick();
        Views.assertReadable(row(1));
    }
}
