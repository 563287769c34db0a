/*
 * Checks WidgetTimeHelper's formatting and parsing through its return values, building each
 * timestamp relative to the current clock so that cases sit just on either side of a band edge.
 */
package com.ixdevik;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetTimeHelperTest {
    private static final long MINUTE = 60_000;

    /**
     * A negative offset gives a moment in the future.
     */
    private static String ago(long millis) {
        return SleepActivityHelper.formatDateToISO8601(System.currentTimeMillis() - millis);
    }

    @Test
    public void timeAgoBands() {
        // 4 min 59 s is expected to stay vague, while exactly 5 min switches to counted minutes.
        assertEquals("Few minutes ago", WidgetTimeHelper.calculateTimeAgo(ago(5 * MINUTE - 1000)));
        assertEquals("5 minutes ago", WidgetTimeHelper.calculateTimeAgo(ago(5 * MINUTE)));
        assertEquals("59 minutes ago", WidgetTimeHelper.calculateTimeAgo(ago(60 * MINUTE - 1000)));
        assertEquals("1 hour ago", WidgetTimeHelper.calculateTimeAgo(ago(60 * MINUTE)));
        // 48 h less a second stays in hours, while 50 h reads as 2 days plus 2 hours.
        assertEquals("47 hours ago", WidgetTimeHelper.calculateTimeAgo(ago(48 * 60 * MINUTE - 1000)));
        assertEquals("2 d 2 h ago", WidgetTimeHelper.calculateTimeAgo(ago(50 * 60 * MINUTE)));
        // A time an hour ahead is expected to fall in the shortest band rather than fail.
        assertEquals("Few minutes ago", WidgetTimeHelper.calculateTimeAgo(ago(-60 * MINUTE)));
        assertEquals("Invalid date", WidgetTimeHelper.calculateTimeAgo(""));
        assertEquals("Invalid date", WidgetTimeHelper.calculateTimeAgo("yesterday"));
    }

    @Test
    public void onlyTodaysShownEntriesAreListed() {
        assertTrue(WidgetTimeHelper.isToday(ago(0)));
        assertFalse(WidgetTimeHelper.isToday(ago(24 * 60 * MINUTE)));
        assertFalse(WidgetTimeHelper.isToday("today"));
        // A false flag gives the empty message even for a current time.
        assertEquals("Nothing today", WidgetTimeHelper.getLatestActivityInfo(ago(0), "Wet", false));
        assertEquals("Nothing today", WidgetTimeHelper.getLatestActivityInfo("", "Wet", true));
        assertEquals("Invalid date format", WidgetTimeHelper.timeFromUpdatedDate("12:00"));
    }

    @Test
    public void parsersTakeMillisecondUtcAndNotificationsTakeOffsets() {
        assertEquals(1000, WidgetTimeHelper.parseISO8601ToMillis("1970-01-01T00:00:01.000Z"));
        // Without milliseconds this parser is expected to give 0, while the notification parser
        // takes offsets, so 12:00+02:00 equals 10:00Z.
        assertEquals(0, WidgetTimeHelper.parseISO8601ToMillis("2026-12-17T10:00:00Z"));
        assertEquals(WidgetTimeHelper.parseISO8601ToMillis("2026-12-17T10:00:00.000Z"),
                WidgetTimeHelper.notificationParseISO8601ToMillis("2026-12-17T12:00:00.000+02:00"));
        assertEquals(0, WidgetTimeHelper.notificationParseISO8601ToMillis("2026-12-17 10:00"));

        assertEquals("2026-12-17T10:00:00.000Z", WidgetTimeHelper.formatDateToString("2026-12-17T10:00:00.000Z"));
        assertEquals("", WidgetTimeHelper.formatDateToString(null));
    }

    @Test
    public void elapsedTimeCountsOnlyWhileRunning() throws Exception {
        // Running adds the 60 s since the start to the stored 30, so the expected 90 takes both
        // values in seconds.
        JSONObject timer = new JSONObject().put("totalDuration", 30).put("timerStartDate", ago(MINUTE));

        assertEquals(30, WidgetTimeHelper.getElapsedTime(timer));
        // put returns the same object, so this adds isRunning to the timer used above.
        assertEquals(90, WidgetTimeHelper.getElapsedTime(timer.put("isRunning", true)));
    }
}
