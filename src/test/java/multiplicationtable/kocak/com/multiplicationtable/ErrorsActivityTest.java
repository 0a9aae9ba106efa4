/*
 * Makes a mistake on the test screen, adds one straight to the database, then checks that the
 * mistakes screen lists both newest first, deletes a row, and leaves for the study screen.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorsActivityTest {

    /**
     * Each list item is a row layout whose second child holds the mistake text; its first child is
     * the delete control.
     */
    String row(LinearLayout items, int index) {
        return ((TextView) ((LinearLayout) items.getChildAt(index)).getChildAt(1)).getText().toString();
    }

    @Test
    public void mistakesOfTheScreensAreListedNewestFirstAndDeletedOneByOne() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        String question = ((TextView) test.findViewById(R.id.tvQuestion)).getText().toString();
        String mistake = question + Views.product(question);
        int product = Views.product(question);
        // Each wrong choice is tapped, yet the question is stored only once, as the two-row count
        // below shows.
        for (int id : new int[]{R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4}) {
            Button choice = (Button) test.findViewById(id);
            if (Integer.parseInt(choice.getText().toString()) != product)
                choice.performClick();
        }
        test.Db.InsertErrorIfNotExists("2 X 2 = 4");

        ErrorsActivity errors = Robolectric.buildActivity(ErrorsActivity.class).setup().get();
        LinearLayout items = (LinearLayout) errors.findViewById(R.id.loItems);
        assertEquals(2, items.getChildCount());
        assertEquals("2 X 2 = 4", row(items, 0));
        assertEquals(mistake, row(items, 1));

        ((LinearLayout) items.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first child of the top item removed that row, leaving only the test
        // screen's mistake.
        assertEquals(1, items.getChildCount());
        assertEquals(mistake, row(items, 0));

        Views.byText(errors, "STUDY").performClick();
        // STUDY starts the study screen and finishes this one.
        assertEquals(EgitimActivity.class.getName(), shadowOf(errors).getNextStartedActivity().getComponent().getClassName());
        assertTrue(errors.isFinishing());
    }
}
