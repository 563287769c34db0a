/*
 * Robolectric tests that drive the CustomNotification module the way JavaScript would. Each test
 * first launches MainActivity so the React context, and with it the module, exists. It then calls
 * showNotification, stopNotificationTimer, isNotificationRunning or clearAllNotifications, and
 * checks what the shadow NotificationManager holds. Posted RemoteViews are inflated into real
 * views so titles, names, chronometer bases and button clicks can be checked as a user would see
 * them. Start dates are written relative to the current clock, and in several time zones with
 * offsets, so the elapsed minutes shown can be asserted exactly.
 */
package com.ixdevik;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomNotificationModuleTest {
    /**
     * One minute in milliseconds; minutesShown divides by it, so shown times are compared in whole
     * minutes, rounded down.
     */
    private static final long MINUTE = 60_000;
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager manager;
    private CustomNotificationModule module;

    /**
     * Runs before every test: the notification shadow and the module's running state must both
     * start empty for the size and running assertions to hold.
     */
    @Before
    public void launchApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper lets the React context finish starting; until then Js.module has
        // no catalyst instance to ask.
        shadowOf(Looper.getMainLooper()).idle();
        module = Js.module("CustomNotification");
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Also clears the module's record of running timers, which the skip and stop tests depend
        // on.
        module.clearAllNotifications();
    }

    /** A start time that many minutes ago, written in the given zone with its offset. */
    private static String minutesAgo(long minutes, String zone) {
        // XXX writes the zone as Z for UTC or as an offset such as +02:00, so the module must read
        // the offset to get the true instant.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(zone));
        // For minutes = 90 this is now minus 5,400,000 ms, formatted in the requested zone.
        return format.format(new Date(System.currentTimeMillis() - minutes * MINUTE));
    }

    private static View show(RemoteViews views) {
        // Inflating into a throwaway FrameLayout gives a real view tree whose text and
        // chronometers can be read and whose buttons can be clicked.
        return views.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static long minutesShown(View root, int chronometerId) {
        // A Chronometer's base is the elapsedRealtime value at which it counts from zero. For a
        // start 90 minutes ago the base is about 5,400,000 ms before now, so this returns 90.
        return (SystemClock.elapsedRealtime() - ((Chronometer) root.findViewById(chronometerId)).getBase()) / MINUTE;
    }

    /**
     * Fails unless exactly one notification is posted, then returns it.
     */
    private Notification only() {
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void sleepShowsOneTimerAndLinksBackToTheApp() {
        String startDate = minutesAgo(90, "UTC");
        module.showNotification("b1", "sleep", "Alexandrina Rose", startDate, false, false, null, null);

        Notification notification = only();
        View collapsed = show(notification.contentView);
        View expanded = show(notification.bigContentView);
        assertEquals("Sleep Tracker", text(expanded, R.id.notification_title));
        assertEquals("Sleep Tracker", text(collapsed, R.id.notification_description));
        assertEquals("Alexandrin...", text(collapsed, R.id.profileName));
        assertEquals(90, minutesShown(expanded, R.id.timer));
        assertEquals(90, minutesShown(collapsed, R.id.timer));

        // The tap intent is read back from its PendingIntent. It must open MainActivity with the
        // sleep link for this baby, marked as coming from a notification.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("theparentzapp://widget?activityType=sleep&babyId=b1&isFromNotification=true",
                tap.getDataString());
        assertEquals("notification", tap.getStringExtra("source"));

        // The stop button's link is the tap link plus action=stop and the exact start string that
        // was passed in, unencoded.
        expanded.findViewById(R.id.stop_button).performClick();
        Intent stop = shadowOf(app).getNextStartedActivity();
        assertEquals("theparentzapp://widget?activityType=sleep&babyId=b1&isFromNotification=true"
                + "&action=stop&timerStartInfo=" + startDate, stop.getDataString());
        assertEquals("notification_stop_button", stop.getStringExtra("source"));
    }

    @Test
    public void repeatedSleepWhileRunningIsSkipped() {
        module.showNotification("b1", "sleep", "Mia", minutesAgo(90, "UTC"), false, false, null, null);
        // A second sleep for the same baby while the first is still running is ignored: the name
        // and the 90-minute timer from the first call remain.
        module.showNotification("b1", "sleep", "Other", minutesAgo(5, "UTC"), false, false, null, null);

        View collapsed = show(only().contentView);
        assertEquals("Mia", text(collapsed, R.id.profileName));
        assertEquals(90, minutesShown(collapsed, R.id.timer));
    }

    @Test
    public void feedingAndPumpingShowLeftAndRightTimersFromOffsetDates() {
        // The feeding left and right start dates are in different zones. Each timer must still
        // show 30 and 12 minutes, so both offsets are honoured.
        module.showNotification("b1", "feeding", "Mia", null, true, false,
                minutesAgo(30, "GMT+02:00"), minutesAgo(12, "UTC"));

        View expanded = show(only().bigContentView);
        assertEquals("Nursing Tracker", text(expanded, R.id.notification_title));
        assertEquals(30, minutesShown(expanded, R.id.leftTimer));
        assertEquals(12, minutesShown(expanded, R.id.rightTimer));

        module.clearAllNotifications();
        // An unparsable right date does not fail the call: the right chronometer shows 0 minutes
        // while the left one shows 7.
        module.showNotification("b1", "pumping", "Mia", null, false, true,
                minutesAgo(7, "GMT-05:00"), "not a date");
        View collapsed = show(only().contentView);
        // The pumping description ends in a space, and the assertion keeps it.
        assertEquals("Pumping ", text(collapsed, R.id.notification_description));
        assertEquals(7, minutesShown(collapsed, R.id.leftTimer));
        assertEquals(0, minutesShown(collapsed, R.id.rightTimer));
    }

    @Test
    public void otherTypesShowGenericText() {
        // Any type other than sleep, feeding or pumping falls back to generic text; the empty left
        // and right strings are accepted too.
        module.showNotification("b1", "bath", "Mia", minutesAgo(3, "UTC"), false, false, "", "");

        Notification notification = only();
        assertEquals("Activity Tracker", text(show(notification.bigContentView), R.id.notification_title));
        assertEquals("Tracking activity", text(show(notification.contentView), R.id.notification_description));
    }

    @Test
    public void eachBabyAndActivityHasItsOwnNotification() {
        module.showNotification("b1", "sleep", "Mia", minutesAgo(3, "UTC"), false, false, null, null);
        module.showNotification("b2", "sleep", "Leo", minutesAgo(3, "UTC"), false, false, null, null);
        module.showNotification("b1", "feeding", "Mia", null, false, false, "", "");
        // The repeated feeding call for the same baby does not add a fourth notification:
        // notifications are keyed by baby and type.
        module.showNotification("b1", "feeding", "Mia", null, false, false, "", "");

        assertEquals(3, shadowOf(manager).size());
        // The notification id is the hashCode of "babyId:type", here "b2:sleep".
        assertNotNull(shadowOf(manager).getNotification("b2:sleep".hashCode()));
    }

    @Test
    public void stopCancelsTheNotificationAndItsRunningState() {
        module.showNotification("b1", "sleep", "Mia", minutesAgo(3, "UTC"), false, false, null, null);
        module.showNotification("b2", "sleep", "Leo", minutesAgo(3, "UTC"), false, false, null, null);
        // Result captures what resolve receives, since isNotificationRunning answers through a
        // promise.
        Js.Result running = new Js.Result();
        module.isNotificationRunning("b1", "sleep", running);
        assertEquals(true, running.value);

        // Stopping one baby's sleep cancels only that notification; the other baby's sleep
        // remains, so the count drops to 1.
        module.stopNotificationTimer("b1", "sleep");

        Js.Result stopped = new Js.Result();
        module.isNotificationRunning("b1", "sleep", stopped);
        assertEquals(false, stopped.value);
        assertEquals(1, shadowOf(manager).size());
        // A new sleep for the same baby is shown again rather than skipped.
        module.showNotification("b1", "sleep", "Mia", minutesAgo(1, "UTC"), false, false, null, null);
        assertEquals(2, shadowOf(manager).size());
    }

    @Test
    public void clearAllCancelsEverything() {
        module.showNotification("b1", "sleep", "Mia", minutesAgo(3, "UTC"), false, false, null, null);
        module.showNotification("b1", "pumping", "Mia", null, false, false, "", "");

        // Clears every type for every baby and resets the running flags, so a later sleep would
        // not be skipped.
        module.clearAllNotifications();

        assertEquals(0, shadowOf(manager).size());
        Js.Result running = new Js.Result();
        module.isNotificationRunning("b1", "sleep", running);
        assertFalse((Boolean) running.value);
    }
}
