/*
 * Plays a duel through both players' halves: a wrong tap, then ten right answers split six to
 * four, the result dialog, and a replay that resets the scores.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuelloActivityTest {

    DuelloActivity activity = Robolectric.buildActivity(DuelloActivity.class).setup().get();

    View view(String name) {
        return Views.byName(activity, name);
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** The right, or a wrong, choice on a player's half. */
    Button choice(int player, boolean right) {
        int product = Views.product(text("tvQuestion" + player));
        for (int i = 1; i <= 4; i++) {
            Button choice = (Button) view("btnAnswer" + i + player);
            if ((Integer.parseInt(choice.getText().toString()) == product) == right)
                return choice;
        }
        throw new AssertionError("no such choice");
    }

    String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tenQuestionsEndInTheResultAndReplayStartsAgain() {
        String question = text("tvQuestion2");
        choice(2, false).performClick();
        assertNotNull(view("ResultLayout2").getAnimation());
        // A wrong answer stores the question text followed by its product as the newest mistake.
        assertEquals(question + Views.product(question), activity.Db.GetErrorList().get(0));

        for (int q = 1; q <= 10; q++) {
            int player = q <= 6 ? 1 : 2;
            // The product is read from player 1's question even when player 2 answers, so both
            // halves show the same question.
            String product = Integer.toString(Views.product(text("tvQuestion1")));
            choice(player, true).performClick();
            assertEquals(product, text("tvAnswer" + player));
            // Player 1 answers for q 1 to 6 and scores 1 to 6; player 2 answers for q 7 to 10 and
            // scores q minus 6, from 1 to 4.
            String score = Integer.toString(q <= 6 ? q : q - 6);
            Views.await(() -> text("tvScore" + player).equals(score));
        }
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.SixPoint), view("tvScore1").getLayoutParams().width);

        // The dialog appears some time after the last score, so the test waits for it.
        Views.await(() -> Views.dialog() != null);
        Dialog result = Views.dialog();
        assertEquals("YOU WON :)", text(result, R.id.resultMessage1));
        assertEquals("YOU LOSE :(", text(result, R.id.resultMessage2));
        // Scores are shown padded to three digits, so 6 reads as 006.
        assertEquals("006", text(result, R.id.tvPoint1));
        assertEquals("004", text(result, R.id.tvRakipPoint1));
        assertEquals("004", text(result, R.id.tvPoint2));
        assertEquals("006", text(result, R.id.tvRakipPoint2));

        Views.byText(result.getWindow().getDecorView(), "REPLAY").performClick();
        assertEquals("0", text("tvScore1"));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.ZeroPoint), view("tvScore1").getLayoutParams().width);
        choice(1, true).performClick();
        Views.await(() -> text("tvScore1").equals("1"));
    }
}
