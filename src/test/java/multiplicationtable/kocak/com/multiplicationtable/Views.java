package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests do as a user: find a control by its word, wait, read a question. */
final class Views {

    static Button byText(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    static Button byText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText()))
            return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A view by the name of its id, for the numbered rows and buttons of a screen. */
    static View byName(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the screen's clock run: its timers tick. */
    static void seconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The screens pause on real threads before they post back: runs the main looper until done. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("the screen did not get there in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Each text reads on what is drawn behind it (needs native graphics): its colour has a
     * contrast ratio of at least 3:1 to the colour at its top-left corner, where no glyph is.
     */
    static void assertReadable(TextView... texts) {
        for (TextView text : texts) {
            View root = text.getRootView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            int[] at = new int[2];
            text.getLocationInWindow(at);
            double one = Color.luminance(text.getCurrentTextColor()) + 0.05;
            double two = Color.luminance(shot.getPixel(at[0], at[1])) + 0.05;
            assertTrue(text.getText() + " reads too faintly", Math.max(one, two) / Math.min(one, two) >= 3);
        }
    }

    /**
     * Leaves a timed round's screen for a while and comes back: the countdown goes on from the
     * time it had left, and the round ends with its results in that time.
     */
    static void assertTheClockGoesOnAfterComingBack(ActivityController<?> screen, TextView timer) {
        seconds(5);
        String left = timer.getText().toString();
        screen.pause().stop();
        seconds(10);
        screen.restart().start().resume();
        assertNull(dialog());
        seconds(Integer.parseInt(left));
        assertNotNull(dialog());
    }

    /** The product of a question written "a X b" or "a X b = ". */
    static int product(CharSequence question) {
        String[] factors = question.toString().replace("=", "").replace(" ", "").split("X");
        return Integer.parseInt(factors[0]) * Integer.parseInt(factors[1]);
    }
}
