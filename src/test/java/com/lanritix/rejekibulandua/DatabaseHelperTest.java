/*
 * Robolectric tests of DatabaseHelper's config row: reads give 0 until a row exists, and setting
 * the interval creates that row.
 */
package com.lanritix.rejekibulandua;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void configIsZeroWithoutRow() {
        // Only the count is updated and no row exists yet, so both reads stay 0.
        db.updateConfigIntervalCount(4);
        assertEquals(0, db.getInterval());
        assertEquals(0, db.getIntervalCount());
    }

    @Test
    public void firstIntervalInsertsTheRowAndLaterOnesUpdateIt() {
        // Trace: 3 inserts the row, count 2 updates it, and 5 then overwrites the interval while
        // the count of 2 survives.
        db.updateConfigInterval(3);
        db.updateConfigIntervalCount(2);
        db.updateConfigInterval(5);
        assertEquals(5, db.getInterval());
        assertEquals(2, db.getIntervalCount());
    }
}
