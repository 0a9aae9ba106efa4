/*
 * Plays the matching screen: pairing every question button with its result shows the time in a
 * result dialog and stores it as the best, REPLAY restarts the clock, and a wrong pair records the
 * question's product.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EslestirmeActivityTest {

    EslestirmeActivity activity = Robolectric.buildActivity(EslestirmeActivity.class).setup().get();

    Button button(String name) {
        return (Button) Views.byName(activity, name);
    }

    /** A visible result whose value is, or is not, the product. */
    Button result(int product, boolean right) {
        for (int i = 1; i <= 6; i++) {
            Button result = button("btnSonuc" + i);
            if (result.getVisibility() == View.VISIBLE && (Integer.parseInt(result.getText().toString()) == product) == right)
                return result;
        }
        return null;
    }

    @Test
    public void matchingAllPairsShowsTheTimeAndKeepsTheBest() {
        // Six seconds of clock pass before any match, and the matches themselves only idle the
        // looper, so the final time equals this reading.
        Views.seconds(6);
        String time = ((TextView) activity.findViewById(R.id.tvTimer)).getText().toString();

        for (int i = 1; i <= 6; i++) {
            Button question = button("btnCarpim" + i);
            Button result = result(Views.product(question.getText()), true);
            question.performClick();
            result.performClick();
            // A match hides the question button, but after the last pair the dialog may come
            // instead.
            Views.await(() -> question.getVisibility() == View.INVISIBLE || Views.dialog() != null);
        }

        Dialog dialog = Views.dialog();
        assertTrue(dialog.isShowing());
        // The time is padded to three digits, so the 00 prefix holds only for a one-digit time.
        assertEquals("00" + time, ((TextView) dialog.findViewById(R.id.tvTestPoint)).getText().toString());
        assertNotNull(dialog.findViewById(R.id.loRecord));
        assertNull(dialog.findViewById(R.id.loEmpty));
        assertEquals(Integer.parseInt(time), activity.Db.GetParameter("HIGH_SCORE_ESLESTIRME"));

        Views.byText(dialog.getWindow().getDecorView(), "REPLAY").performClick();
        assertFalse(dialog.isShowing());
        Views.seconds(2);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvTimer)).getText().toString());
        Views.byText(activity, "HOME").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPairPickedResultFirstRecordsTheQuestionsOwnProduct() {
        Button question = button("btnCarpim1");
        int product = Views.product(question.getText());
        result(product, false).performClick();
        question.performClick();
        // The mistake is written as the question, an equals sign and the question's own product,
        // not the wrongly chosen value.
        assertEquals(question.getText() + " = " + product, activity.Db.GetErrorList().get(0));
        Views.await(() -> !activity.IsFinalizing);
        assertEquals(View.VISIBLE, question.getVisibility());
    }
}
