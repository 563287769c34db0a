/*
 * Robolectric tests for SleepActivityHelper's stored sleep details. They start and stop tracking
 * for a baby, rewrite the stored start time to simulate elapsed time, and check the total in
 * seconds that stopping records. They also check how getElapsedSleepTime combines a stored total
 * with a running part, and how reading details treats a missing or broken entry.
 */
package com.ixdevik;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SleepActivityHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startThenStopStoresTheWholeSecondsSlept() throws Exception {
        SleepActivityHelper.startSleepTracking(app, "b1");
        JSONObject running = SleepActivityHelper.getActivityDetails(app, "b1", "sleepActivityDetails");
        assertTrue(running.getBoolean("isRunning"));
        assertEquals(0, running.getLong("totalDuration"));
        // The recorded start must be within one second of now, read back through the helper's own
        // parser.
        long startedAgo = System.currentTimeMillis()
                - SleepActivityHelper.parseISO8601ToMillis(running.getString("timerStartDate"));
        assertTrue(startedAgo >= 0 && startedAgo < 1000);

        // 90.5 seconds later:
        running.put("timerStartDate", SleepActivityHelper.formatDateToISO8601(System.currentTimeMillis() - 90_500));
        TimerWidgetTest.prefs().edit().putString("b1sleepActivityDetails", running.toString()).commit();
        SleepActivityHelper.stopSleepTracking(app, "b1");

        JSONObject stopped = SleepActivityHelper.getActivityDetails(app, "b1", "sleepActivityDetails");
        assertFalse(stopped.getBoolean("isRunning"));
        assertEquals(90, stopped.getLong("totalDuration"));

        // Stopping again leaves the stored total as it is.
        SleepActivityHelper.stopSleepTracking(app, "b1");
        assertEquals(90, SleepActivityHelper.getActivityDetails(app, "b1", "sleepActivityDetails").getLong("totalDuration"));
    }

    @Test
    public void elapsedTimeAddsTheRunningPartToTheStoredTotal() throws Exception {
        String started = SleepActivityHelper.formatDateToISO8601(System.currentTimeMillis() - 90_500);
        JSONObject details = new JSONObject().put("totalDuration", 120).put("timerStartDate", started);

        // Without isRunning only the stored 120 counts. With it, the 90.5 s since start adds 90,
        // giving 210. With the fixed start string the result stays at 120.
        assertEquals(120, SleepActivityHelper.getElapsedSleepTime(details));
        assertEquals(210, SleepActivityHelper.getElapsedSleepTime(details.put("isRunning", true)));
        assertEquals(120, SleepActivityHelper.getElapsedSleepTime(details.put("timerStartDate", "2026-12-17T10:00:00Z")));
    }

    @Test
    public void missingDetailsReadAsEmptyAndBrokenOnesAsNull() {
        // A missing key reads as an empty object, not null.
        assertEquals(0, SleepActivityHelper.getActivityDetails(app, "b9", "sleepActivityDetails").length());

        TimerWidgetTest.prefs().edit().putString("b9sleepActivityDetails", "not json").commit();
        // Stored text that is not JSON reads as null.
        assertNull(SleepActivityHelper.getActivityDetails(app, "b9", "sleepActivityDetails"));
    }
}
