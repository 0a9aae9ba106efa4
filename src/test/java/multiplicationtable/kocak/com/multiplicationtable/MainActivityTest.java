/*
 * Taps each home button by its word, checks that the started intent names the matching screen,
 * then starts that screen from the intent to see that it stays open.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachHomeControlStartsItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] words = {"STUDY", "TEST", "QUIZ", "MATCHING", "DUEL", "MISTAKES", "CALCULATOR"};
        Class<?>[] screens = {EgitimActivity.class, TestActivity.class, QuizActivity.class,
                EslestirmeActivity.class, DuelloActivity.class, ErrorsActivity.class, CalculatorActivity.class};

        // words and screens are paired by index, so the two arrays must keep the same order.
        for (int i = 0; i < words.length; i++) {
            Views.byText(home, words[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertFalse(home.isFinishing());

            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
            // Idling the main looper runs posted work, so a screen that finishes during startup is
            // caught.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.get().isFinishing());
            // Each screen goes through its full teardown before the next one is built.
            screen.pause().stop().destroy();
        }
    }
}
