/*
 * Exercises the app database directly: each mistake string is stored once, the list keeps only the
 * newest hundred, and named integer parameters are overwritten in place.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    Database db = new Database(RuntimeEnvironment.getApplication());

    @Test
    public void aMistakeIsStoredOnceAndTheOldestGoPastAHundred() {
        db.InsertErrorIfNotExists("3 X 4 = 12");
        db.InsertErrorIfNotExists("3 X 4 = 12");
        assertEquals(1, db.GetErrorList().size());

        // One earlier entry plus 101 new ones make 102; after the cap the list runs newest first
        // from 101 down to 2, so 1 X 1 and 3 X 4 are gone.
        for (int i = 1; i <= 101; i++)
            db.InsertErrorIfNotExists(i + " X 1 = " + i);
        ArrayList<String> errors = db.GetErrorList();
        assertEquals(100, errors.size());
        assertEquals("101 X 1 = 101", errors.get(0));
        assertEquals("2 X 1 = 2", errors.get(99));
        // Deleting the newest entry moves 100 up to the front.
        db.DeleteError("101 X 1 = 101");
        assertEquals("100 X 1 = 100", db.GetErrorList().get(0));
        db.close();
    }

    @Test
    public void aParameterIsUpdatedNotDoubled() {
        // A parameter that was never written reads as 0.
        assertEquals(0, db.GetParameter("HIGH_SCORE_TEST_1"));
        db.UpdateParameter("HIGH_SCORE_TEST_1", "40");
        db.UpdateParameter("HIGH_SCORE_TEST_1", "60");
        db.UpdateParameter("HIGH_SCORE_TEST_2", "20");
        assertEquals(60, db.GetParameter("HIGH_SCORE_TEST_1"));
        assertEquals(20, db.GetParameter("HIGH_SCORE_TEST_2"));
        db.close();
    }
}
