/*
 * Drives the calculator screen by pressing its buttons by their labels and checks the display
 * text: chained operators, Sil as backspace, dots, signs, and large or infinite results that are
 * not capped.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    /**
     * JUnit builds a new test instance for each method, so each test gets its own freshly created
     * activity and an empty display.
     */
    CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();

    /** Presses the screen's keys and reads the display. */
    String press(String... keys) {
        for (String key : keys)
            Views.byText(activity, key).performClick();
        // Only the display after the last key is read; a test that calls press several times keeps
        // building on the same activity.
        return ((TextView) activity.findViewById(R.id.tvResult)).getText().toString();
    }

    @Test
    public void theKeysCompute() {
        assertEquals("12 + 3 = 15", press("1", "2", "+", "3", "="));
        assertEquals("", press("C"));
        assertEquals("6 X 7 = 42", press("6", "X", "7", "="));
        // 10 / 3 shows two decimals, 3.33, while whole results such as 15 show none.
        assertEquals("10 / 3 = 3.33", press("1", "0", "/", "3", "="));
        Views.byText(activity, "HOME").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLeadingMinusStartsANegativeNumber() {
        assertEquals("-5 - 3 = -8", press("-", "5", "-", "3", "="));
    }

    @Test
    public void operatorsGoOnFromAResultAndASecondOneComputesTheFirst() {
        assertEquals("15+5 = 20", press("1", "2", "+", "3", "=", "+", "5", "="));
        // With 2 + 3 pending, pressing X first computes 5 and shows it as 5.0X, then 5.0 X 4 gives
        // 20.
        assertEquals("5.0X4 = 20", press("C", "2", "+", "3", "X", "4", "="));
    }

    @Test
    public void silTakesTheLastCharacterOrClearsAResult() {
        assertEquals("12 + ", press("1", "2", "+", "3", "Sil"));
        assertEquals("12 + 4 = 16", press("4", "="));
        assertEquals("", press("Sil"));
        assertEquals("7", press("7"));
    }

    @Test
    public void aMissingSecondNumberIsWaitedForAndASecondOperatorReplacesTheFirst() {
        assertEquals("5 + ", press("5", "+", "=", "."));
        assertEquals("5 X ", press("X"));
        assertEquals("5 X 3 = 15", press("3", "="));
        assertEquals("5.0X", press("C", "2", "+", "3", "X", "="));
    }

    @Test
    public void silBackToALoneMinusOrTheFirstNumberLetsTheEntryGoOn() {
        assertEquals("-7", press("-", "5", "Sil", "7"));
        assertEquals("-72 - 1 = -73", press("+", "Sil", "Sil", "2", "-", "1", "="));
    }

    @Test
    public void largeResultsAndDivisionByZeroAreNotCapped() {
        // 5000 X 5000 is 25,000,000, printed in exponent form as 2.5E7, the way Java prints a
        // double of that size.
        assertEquals("5000 X 5000 = 2.5E7", press("5", "0", "0", "0", "X", "5", "0", "0", "0", "="));
        assertEquals("1 / 0 = Infinity", press("C", "1", "/", "0", "="));
    }

    @Test
    public void theDotIsTakenOncePerNumber() {
        assertEquals("1.5 + 2.5 = 4", press("1", ".", ".", "5", "+", "2", ".", "5", ".", "="));
    }
}
