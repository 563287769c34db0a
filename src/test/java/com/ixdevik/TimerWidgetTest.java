/*
 * Robolectric tests for the home screen timer widget. Each test writes the widget's preferences
 * (babiesList, per-widget appwidget_<id> entries and per-baby activity keys), places a widget
 * through the shadow AppWidgetManager so it is drawn at once, and reads the resulting views. They
 * cover the running and stopped sleep display, today's activity rows and their links, the width
 * cut-over between layouts, the upgrade and login placeholders, which baby a widget picks, and
 * redrawing when MainActivity leaves the foreground.
 */
package com.ixdevik;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerWidgetTest {
    private static final long MINUTE = 60_000;
    private static final String MIA = "{\"name\":\"Mia\",\"userId\":\"u1\",\"babyId\":\"b1\",\"isSubscribed\":true}";
    private static final String LEO = "{\"name\":\"Leo\",\"userId\":\"u1\",\"babyId\":\"b2\",\"isSubscribed\":true}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final ShadowAppWidgetManager widgets = shadowOf(manager);

    /**
     * Shared with the other widget tests so they write to the same file the widget reads.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
    }

    /**
     * Uses the helper's own formatter, so the widget parses exactly the form it expects; e.g.
     * iso(MINUTE) is one minute ago.
     */
    static String iso(long millisAgo) {
        return SleepActivityHelper.formatDateToISO8601(System.currentTimeMillis() - millisAgo);
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    private int place() {
        // Placing a widget runs its update, so its views can be read straight away.
        return widgets.createWidget(TimerWidget.class, R.layout.timer_widget_placeholder);
    }

    /** As Android does when the launcher resizes the widget. */
    private void resize(int widgetId, int minWidthDp) {
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidthDp);
        manager.updateAppWidgetOptions(widgetId, options);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .setComponent(new ComponentName(app, TimerWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String storedBabyId(int widgetId) {
        try {
            // The stored entry for a widget, with "{}" when absent, so a missing babyId shows up
            // as a failure.
            return new JSONObject(prefs().getString("appwidget_" + widgetId, "{}")).getString("babyId");
        } catch (JSONException e) {
            // A JSON error becomes an assertion failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    private int visibility(int widgetId, int viewId) {
        return widgets.getViewFor(widgetId).findViewById(viewId).getVisibility();
    }

    private int image(int widgetId, int viewId) {
        ImageView view = widgets.getViewFor(widgetId).findViewById(viewId);
        // The resource id the drawable was created from, compared against R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Every widget link must open DeepLinkActivity; the returned data string is compared against
     * link().
     */
    private String clickLink(int widgetId, int viewId) {
        widgets.getViewFor(widgetId).findViewById(viewId).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getDataString();
    }

    /**
     * Builds the expected widget link for baby b1 with its parameters in a fixed order, so
     * whole-string comparison works; e.g. link("sleep", "", true, "") gives the link with empty
     * timerStartInfo and action.
     */
    private static String link(String type, String timerStartInfo, boolean upgraded, String action) {
        return "theparentzapp://widget?activityType=" + type + "&babyId=b1&timerStartInfo=" + timerStartInfo
                + "&isFromAndroidWidget=true&isWidgetUpgraded=" + upgraded + "&action=" + action;
    }

    @Test
    public void runningSleepShowsTheTimerAndTheStopButton() {
        put("babiesList", "[" + MIA + "]");
        String startDate = iso(90 * MINUTE);
        // Running sleep timer data for b1; the widget draws a chronometer from startDate.
        put("b1widgetTimerData", "{\"isRunning\":true,\"startDate\":\"" + startDate + "\"}");

        int id = place();

        assertEquals("Mia", text(id, R.id.appwidget_baby_name));
        assertEquals("Sleeping...", text(id, R.id.appwidget_status));
        Chronometer timer = widgets.getViewFor(id).findViewById(R.id.appwidget_timer);
        // A start 90 minutes ago gives a chronometer base about 5,400,000 ms back, so 90 minutes.
        assertEquals(90, (SystemClock.elapsedRealtime() - timer.getBase()) / MINUTE);
        assertEquals(View.GONE, visibility(id, R.id.appwidget_sleep_duration_container));
        assertEquals(R.drawable.ic_stop, image(id, R.id.appwidget_play_pause_button));
        // The expected link encodes the start string's colons as %3A and leaves every other
        // character as it is.
        String encodedStart = startDate.replace(":", "%3A");
        assertEquals(link("sleep", encodedStart, true, "stop"), clickLink(id, R.id.appwidget_play_pause_button));
    }

    @Test
    public void stoppedSleepShowsTheLastDurationAndTimeAgo() {
        put("babiesList", "[" + MIA + "]");
        // A stored sleep 180 minutes ago reads as 3 hours ago. With 1 hour the duration shows
        // hours and minutes and hides seconds.
        put("b1sleepActivityDetails", "{\"isActivityPresent\":true,\"timeAgoInDate\":\"" + iso(180 * MINUTE)
                + "\",\"sleepDuration\":{\"totalHours\":1,\"totalMinutes\":5,\"totalSeconds\":30}}");
        int id = place();

        assertEquals("Slept", text(id, R.id.appwidget_status));
        assertEquals(View.GONE, visibility(id, R.id.appwidget_timer));
        assertEquals(R.drawable.ic_play, image(id, R.id.appwidget_play_pause_button));
        assertEquals("3 hours ago", text(id, R.id.appwidget_sleep_duration_label));
        assertEquals("1", text(id, R.id.appwidget_sleep_hours));
        assertEquals(" hr ", text(id, R.id.appwidget_sleep_hours_label));
        assertEquals("5", text(id, R.id.appwidget_sleep_minutes));
        assertEquals(" mins ", text(id, R.id.appwidget_sleep_minutes_label));
        assertEquals(View.GONE, visibility(id, R.id.appwidget_sleep_seconds));

        // Without hours the seconds show, and a single minute is singular.
        put("b1sleepActivityDetails", "{\"isActivityPresent\":true,\"timeAgoInDate\":\"" + iso(MINUTE)
                + "\",\"sleepDuration\":{\"totalHours\":0,\"totalMinutes\":1,\"totalSeconds\":7}}");
        TimerWidget.updateAppWidget(app, manager, id);
        assertEquals(View.GONE, visibility(id, R.id.appwidget_sleep_hours));
        assertEquals(" min ", text(id, R.id.appwidget_sleep_minutes_label));
        assertEquals("7", text(id, R.id.appwidget_sleep_seconds));
        assertEquals(View.VISIBLE, visibility(id, R.id.appwidget_sleep_seconds_label));
        assertEquals("Few minutes ago", text(id, R.id.appwidget_sleep_duration_label));
    }

    @Test
    public void noSleepYetShowsDashesAndAStoppedTimer() {
        put("babiesList", "[" + MIA + "]");
        int id = place();

        // With no sleep details the label shows dashes, and the timer stays visible while the
        // duration block is hidden.
        assertEquals("--:--   ago", text(id, R.id.appwidget_sleep_duration_label));
        assertEquals(View.VISIBLE, visibility(id, R.id.appwidget_timer));
        assertEquals(View.GONE, visibility(id, R.id.appwidget_sleep_duration_container));
    }

    @Test
    public void activityRowsShowTodaysEntriesAndOpenTheirLinks() {
        put("babiesList", "[" + MIA + "]");
        long now = System.currentTimeMillis();
        // The nursing entry was updated now, so it shows its type and time. The pumping entry is
        // two days old, and the diaper entry has isActivityPresent false despite being a minute
        // old, so both show Nothing today.
        put("b1nursingActivityDetails", "{\"isActivityPresent\":true,\"typeOrAmount\":\"Left\",\"updatedDate\":\""
                + SleepActivityHelper.formatDateToISO8601(now) + "\"}");
        put("b1pumpingActivityDetails", "{\"isActivityPresent\":true,\"typeOrAmount\":\"90 ml\",\"updatedDate\":\""
                + iso(2 * 24 * 60 * MINUTE) + "\"}");
        put("b1diaperActivityDetails", "{\"isActivityPresent\":false,\"typeOrAmount\":\"Wet\",\"updatedDate\":\""
                + iso(MINUTE) + "\"}");
        int id = place();

        String time = new SimpleDateFormat("h:mm a", Locale.US).format(new Date(now));
        assertEquals("Left - " + time, text(id, R.id.appwidget_nursing_info));
        assertEquals("Nothing today", text(id, R.id.appwidget_pumping_info));
        assertEquals("Nothing today", text(id, R.id.appwidget_diaper_info));

        // Each row opens its own activity type. Only the pumping add button and the stopped play
        // button carry action=start, and the root opens dashBoard.
        assertEquals(link("feeding", "", true, ""), clickLink(id, R.id.appwidget_nursing_row));
        assertEquals(link("pumping", "", true, "start"), clickLink(id, R.id.pumping_add_container));
        assertEquals(link("diaper", "", true, ""), clickLink(id, R.id.appwidget_diaper_row));
        assertEquals(link("sleep", "", true, ""), clickLink(id, R.id.appwidget_sleep_duration_label));
        assertEquals(link("sleep", "", true, "start"), clickLink(id, R.id.appwidget_play_pause_button));
        assertEquals(link("dashBoard", "", true, ""), clickLink(id, R.id.widget_root_layout));
    }

    @Test
    public void layoutFollowsTheMinimumWidth() {
        put("babiesList", "[" + MIA + "]");
        int id = place();
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.activity_rows_container));

        // Below 200 dp of minimum width the compact layout is used: no activity rows, but the name
        // still shows. At 200 the full layout returns.
        resize(id, 199);
        assertNull(widgets.getViewFor(id).findViewById(R.id.activity_rows_container));
        assertEquals("Mia", text(id, R.id.appwidget_baby_name));

        resize(id, 200);
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.activity_rows_container));
    }

    @Test
    public void unsubscribedBabyIsAskedToUpgrade() {
        // The only "true" in this JSON is isSubscribed, so the replace flips the baby to
        // unsubscribed; its link then has isWidgetUpgraded=false.
        put("babiesList", "[" + MIA.replace("true", "false") + "]");
        int id = place();

        assertEquals("Upgrade to use this widget", text(id, R.id.appwidget_placeholder_text));
        assertEquals(R.drawable.ic_upgrade, image(id, R.id.appwidget_placeholder_image));
        assertEquals(link("sleep", "", false, ""), clickLink(id, R.id.widget_root_layout_not_subscribed));
    }

    @Test
    public void withoutBabiesTheWidgetAsksToLogIn() {
        // With no babiesList at all the widget shows the login prompt.
        int id = place();

        assertEquals("Login to get started", text(id, R.id.appwidget_placeholder_text));
        assertEquals(R.drawable.ic_app_logo_white, image(id, R.id.appwidget_placeholder_image));
    }

    @Test
    public void theListedBabyWinsOverTheStoredCopy() {
        // Widget 1's stored copy has b1 under an old name, yet the listed b1 entry is returned
        // verbatim. Widget 2 has no stored copy, so it gets the first listed baby, b2, and saves
        // it.
        put("babiesList", "[" + LEO + "," + MIA + "]");
        put("appwidget_1", "{\"name\":\"Old name\",\"babyId\":\"b1\",\"isSubscribed\":false}");

        assertEquals(MIA, TimerWidget.loadTitlePref(app, 1));
        assertEquals(LEO, TimerWidget.loadTitlePref(app, 2));
        assertEquals("b2", storedBabyId(2));
    }

    @Test
    public void aStoredBabyWithoutNamePicksTheFirstBabyThenSharesBabiesOutLater() {
        // Both placed widgets start on the first listed baby.
        put("babiesList", "[" + MIA + "," + LEO + "]");
        int first = place();
        int second = place();
        assertEquals("Mia", text(second, R.id.appwidget_baby_name));

        // A stored entry without a name makes the widget take the first listed baby at once and
        // save b1.
        put("appwidget_" + first, "{\"babyId\":\"gone\"}");
        TimerWidget.updateAppWidget(app, manager, first);
        assertEquals("b1", storedBabyId(first));

        // After 300 ms of main looper time a deferred redraw spreads the babies across the
        // widgets: the first keeps b1 and the second moves to the other baby.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Mia", text(first, R.id.appwidget_baby_name));
        assertEquals("Leo", text(second, R.id.appwidget_baby_name));

        // A stored baby that is not valid JSON takes the same path.
        put("appwidget_" + first, "not json");
        TimerWidget.updateAppWidget(app, manager, first);
        assertEquals("b1", storedBabyId(first));
    }

    @Test
    public void leavingTheAppRedrawsEveryPlacedWidget() {
        put("babiesList", "[" + MIA + "]");
        int id = place();
        // MainActivity is opened after the widget is placed; the widget first shows the stopped
        // state.
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Slept", text(id, R.id.appwidget_status));

        // Timer data is changed while the app is in front; the widget picks it up only after the
        // activity pauses and stops and the looper idles.
        put("b1widgetTimerData", "{\"isRunning\":true,\"startDate\":\"" + iso(MINUTE) + "\"}");
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sleeping...", text(id, R.id.appwidget_status));
    }
}
