/*
 * Plays the quiz screen through its keypad: wrong and right typed answers, the end of the timed
 * round with a result dialog and a stored high score, replay, DEL and OK edge cases, running out
 * of questions, three misses, and text contrast.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * The controller is kept so that the clock test can pause and resume this same activity.
     */
    ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class).setup();
    QuizActivity activity = controller.get();

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each character is pressed as the button that carries that digit as its label.
     */
    void type(String keys) {
        for (char key : keys.toCharArray())
            Views.byText(activity, String.valueOf(key)).performClick();
    }

    /** Types an answer and presses OK. */
    void answer(int value) {
        type(Integer.toString(value));
        Views.byText(activity, "OK").performClick();
    }

    /** Waits for the screen to take the next answer. */
    void settle() {
        // The ? placeholder in the answer field is the sign of that ready state.
        Views.await(() -> text(R.id.tvAnswer).equals("?"));
    }

    @Test
    public void typedAnswersScoreRecordMistakesAndTheRoundRunsAgainAfterReplay() {
        String question = text(R.id.tvQuestion);
        int product = Views.product(question);
        // One more than the product is wrong: the result panel animates, the question stays, and
        // the question text plus its product becomes the newest mistake.
        answer(product + 1);
        assertNotNull(activity.findViewById(R.id.ResultLayout).getAnimation());
        settle();
        assertEquals(question, text(R.id.tvQuestion));
        assertEquals(question + product, activity.Db.GetErrorList().get(0));
        answer(product);
        settle();
        // After one miss, the right answer scores 10 and brings a new question.
        assertEquals("10", text(R.id.tvPoint));
        assertNotEquals(question, text(R.id.tvQuestion));

        // Forty seconds end the round: the 10 points show padded as 010, no level-up image
        // appears, and 10 is stored as the level 1 high score.
        Views.seconds(40);
        Dialog result = Views.dialog();
        assertEquals("010", ((TextView) result.findViewById(R.id.tvTestPoint)).getText().toString());
        assertNotNull(result.findViewById(R.id.loRecord));
        assertNull(result.findViewById(R.id.imgLevelUp));
        assertEquals(10, activity.Db.GetParameter("HIGH_SCORE_QUIZ_1"));

        Views.byText(result.getWindow().getDecorView(), "REPLAY").performClick();
        Views.seconds(1);
        // One second after REPLAY, the timer reads 38 and the points are back to 0.
        assertEquals("38", text(R.id.tvTimer));
        assertEquals("0", text(R.id.tvPoint));
    }

    @Test
    public void theClockGoesOnFromItsTimeLeftWhenTheScreenComesBack() {
        Views.assertTheClockGoesOnAfterComingBack(controller, (TextView) activity.findViewById(R.id.tvTimer));
    }

    @Test
    public void delTakesTheLastDigitOkWithNoneDoesNothingAndAnOverlongAnswerIsWrong() {
        type("12");
        assertEquals("12", text(R.id.tvAnswer));
        Views.byText(activity, "DEL").performClick();
        assertEquals("1", text(R.id.tvAnswer));
        Views.byText(activity, "DEL").performClick();
        assertEquals("?", text(R.id.tvAnswer));

        // OK with only ? shown stores no mistake.
        Views.byText(activity, "OK").performClick();
        assertTrue(activity.Db.GetErrorList().isEmpty());
        type("3");
        assertEquals("3", text(R.id.tvAnswer));
        // After 3, ten more digits make 31234567890; OK then counts it as a wrong answer and
        // stores one mistake.
        type("1234567890");
        Views.byText(activity, "OK").performClick();
        assertEquals(1, activity.Db.GetErrorList().size());
        settle();
    }

    @Test
    public void aRoundThatHasAskedEveryQuestionGoesOnWithTheLevelsQuestions() {
        // As after the level's 30th question: none is left to draw.
        activity.LevelList.clear();
        // With LevelList empty, a next question still comes, and its second factor is at most 3,
        // the level 1 range.
        answer(Views.product(text(R.id.tvQuestion)));
        settle();
        assertTrue(Integer.parseInt(text(R.id.tvQuestion).split(" ")[2]) <= 3);
    }

    @Test
    public void theThirdMissReplacesTheQuestion() {
        String question = text(R.id.tvQuestion);
        int wrong = Views.product(question) + 1;
        for (int miss = 1; miss <= 3; miss++) {
            assertEquals(question, text(R.id.tvQuestion));
            // The same wrong value is given three times: the question holds through the first two
            // misses, is replaced after the third, and no points are won.
            answer(wrong);
            settle();
        }
        assertNotEquals(question, text(R.id.tvQuestion));
        assertEquals("0", text(R.id.tvPoint));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theQuestionReadsOnTheRestingWrongAndRightPanelAndTheRecordInTheResult() {
        TextView question = (TextView) activity.findViewById(R.id.tvQuestion);
        TextView typed = (TextView) activity.findViewById(R.id.tvAnswer);
        int product = Views.product(question.getText());
        // Readability is checked at rest, after a wrong answer and after a right one, and finally
        // on the record line of the result dialog.
        Views.assertReadable(question, typed);
        answer(product + 1);
        Views.assertReadable(question, typed);
        settle();
        answer(product);
        Views.assertReadable(question, typed);

        settle();
        Views.seconds(40);
        Views.assertReadable((TextView) ((ViewGroup) Views.dialog().findViewById(R.id.loRecord)).getChildAt(0));
    }
}
