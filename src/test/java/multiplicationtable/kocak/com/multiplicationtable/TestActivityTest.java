/*
 * Plays the multiple-choice test screen: points per answer that fall with wrong taps, stored
 * mistakes, the thirty-second round's result and high score, replay, four distinct choices, and
 * the level-up offer at a hundred points.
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
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /**
     * The controller is kept so that the clock test can pause and resume this activity.
     */
    ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
    TestActivity activity = controller.get();

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    Button[] answers() {
        return new Button[]{(Button) activity.findViewById(R.id.btnAnswer1), (Button) activity.findViewById(R.id.btnAnswer2),
                (Button) activity.findViewById(R.id.btnAnswer3), (Button) activity.findViewById(R.id.btnAnswer4)};
    }

    /**
     * Only clickable buttons count, since a wrong tap makes its button unclickable; the first
     * whose value matches, or does not match, according to right is returned.
     */
    Button answer(boolean right) {
        int product = Views.product(text(R.id.tvQuestion));
        for (Button button : answers())
            if (button.isClickable() && (Integer.parseInt(button.getText().toString()) == product) == right)
                return button;
        throw new AssertionError("no such answer");
    }

    void answerRight() {
        answer(true).performClick();
        Views.await(() -> text(R.id.tvAnswer).equals("?"));
    }

    @Test
    public void aRoundScoresRecordsMistakesEndsAndRunsAgainAfterReplay() {
        // A right answer on the first try is worth 20.
        answerRight();
        assertEquals("20", text(R.id.tvPoint));
        String question = text(R.id.tvQuestion);
        Button wrong = answer(false);
        wrong.performClick();
        assertFalse(wrong.isClickable());
        assertNotNull(activity.findViewById(R.id.ResultLayout).getAnimation());
        // After one wrong tap, the right answer adds 10, making 30, and the question plus its
        // product is the newest mistake.
        answerRight();
        assertEquals("30", text(R.id.tvPoint));
        assertEquals(question + Views.product(question), activity.Db.GetErrorList().get(0));

        // Thirty seconds end the round: 30 shows as 030 in both the score and the high score
        // fields, and no level-up image appears at 30 points.
        Views.seconds(30);
        Dialog result = Views.dialog();
        assertTrue(result.isShowing());
        assertEquals("030", ((TextView) result.findViewById(R.id.tvTestPoint)).getText().toString());
        assertEquals("030", ((TextView) result.findViewById(R.id.tvHighScoreTestPoint)).getText().toString());
        assertNotNull(result.findViewById(R.id.loRecord));
        assertNull(result.findViewById(R.id.loEmpty));
        assertNull(result.findViewById(R.id.imgLevelUp));
        assertEquals(30, activity.Db.GetParameter("HIGH_SCORE_TEST_1"));

        Views.byText(result.getWindow().getDecorView(), "REPLAY").performClick();
        assertFalse(result.isShowing());
        Views.seconds(1);
        // One second after REPLAY, the timer reads 28 and the points are 0.
        assertEquals("28", text(R.id.tvTimer));
        assertEquals("0", text(R.id.tvPoint));
    }

    @Test
    public void theClockGoesOnFromItsTimeLeftWhenTheScreenComesBack() {
        Views.assertTheClockGoesOnAfterComingBack(controller, (TextView) activity.findViewById(R.id.tvTimer));
    }

    @Test
    public void pointsDropWithEachWrongTap() {
        // Two wrong taps before the right one leave it worth 5: 20 on the first try, 10 after one
        // miss, then 5 after two.
        answer(false).performClick();
        answer(false).performClick();
        answerRight();
        assertEquals("5", text(R.id.tvPoint));
    }

    @Test
    public void fourDifferentChoicesHoldTheProductOfALevelQuestion() {
        // Thirty fresh screens sample the random first question: its second factor is at most 3,
        // and the four choices are distinct and include a times b.
        for (int i = 0; i < 30; i++) {
            TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
            String[] factors = ((TextView) screen.findViewById(R.id.tvQuestion)).getText().toString().split(" ");
            assertTrue(Integer.parseInt(factors[2]) <= 3);
            Set<String> choices = new HashSet<>();
            for (int id : new int[]{R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4})
                choices.add(((Button) screen.findViewById(id)).getText().toString());
            assertEquals(4, choices.size());
            assertTrue(choices.contains(Integer.toString(Integer.parseInt(factors[0]) * Integer.parseInt(factors[2]))));
        }
    }

    @Test
    public void aHundredPointsOffersTheNextLevel() {
        // Five right answers on the first try, at 20 each, make 100, which brings the level-up
        // image.
        for (int i = 0; i < 5; i++)
            answerRight();
        Views.seconds(30);
        View levelUp = Views.dialog().findViewById(R.id.imgLevelUp);
        assertNotNull(levelUp);

        // Choosing level up shows Level - 2 with second factors from 4 to 6, while the level 1
        // high score stays at 100.
        levelUp.performClick();
        assertEquals("Level - 2", text(R.id.tvLevel));
        int second = Integer.parseInt(text(R.id.tvQuestion).split(" ")[2]);
        assertTrue(second >= 4 && second <= 6);
        assertEquals(100, activity.Db.GetParameter("HIGH_SCORE_TEST_1"));
    }
}
