/*
 * Draws a home-screen sleep-timer widget for the baby chosen for each widget instance. Each update
 * reads that widget's stored baby JSON and re-matches it against a shared babies list in
 * SharedPreferences. It then draws either the live or last-sleep view with nursing, pumping and
 * diaper rows, or swaps in a placeholder layout. The layout depends on the widget's reported
 * minimum width, so a resize runs the same update again. Each tappable view opens an activity
 * through a deep-link URI built from a category, the baby id, a date and an action. When no baby
 * resolves, the first listed baby is saved and, after a short delay, babies are assigned
 * round-robin to every instance, which is then redrawn.
 */
package com.ixdevik;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimerWidget extends AppWidgetProvider {
    /**
     * Single preferences file shared with the configure activity; it holds the per-widget
     * "appwidget_<id>" entries and the "babiesList" JSON array read below.
     */
    private static final String PREFS_NAME = "com.ixdevik.TimerWidget";
    private static final String TAG = "TimerWidget";

        /**
         * Builds and pushes the complete RemoteViews for one widget id. Callers are onUpdate,
         * onAppWidgetOptionsChanged and the delayed round-robin pass inside this method, so it
         * must stay callable from any of them with only a context, manager and id.
         */
        static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // Retrieve widget options to check size
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // When the host reports no minimum width, the default of 200 makes the widget count as
        // medium, so the richer layout is the fallback.
        int widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 200);
        // Determine if the widget is small or medium
        boolean isMediumWidget = widthDp > 199;

        Log.d(TAG, "Widget width: " + widthDp + ", isMediumWidget: " + isMediumWidget);

        // Choose the layout based on widget size
        int layoutId = isMediumWidget ? R.layout.timer_widget_medium : R.layout.timer_widget_small;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);

        // Small widgets don't show the activity rows
        if (!isMediumWidget) {
            views.setViewVisibility(R.id.activity_rows_container, View.GONE);
        }

        // Load baby data for the widget
        String titleJson = loadTitlePref(context, appWidgetId);
        // loadTitlePref may return a matched list entry, a freshly auto-selected first baby, or
        // the raw stored string, and parseBabyFromJson turns any of these into a Baby or null.
        Baby baby = parseBabyFromJson(titleJson);
        // The placeholder baby has an empty name and isSubscribed false, so it skips the data
        // branch and lands in the auto-select branch further down.
        if (baby == null) baby = new Baby("", "", "", false, false); // unreadable: auto-select below

        Log.d(TAG, "🍼 Baby Details: " +
                "\nName: " + baby.getName() +
                "\nUser ID: " + baby.getUserId() +
                "\nBaby ID: " + baby.getBabyId() +
                "\nIs Selected Baby: " + baby.isSelectedBaby() +
                "\nIs Subscribed: " + baby.isSubscribed());

        if (baby.isSubscribed()) {
            Log.d(TAG, "Displaying baby data: " + baby.getName());

            // Retrieve timer and activity data
            JSONObject timerData = WidgetTimeHelper.getTimerData(context, baby.getBabyId());
            JSONObject sleepData = SleepActivityHelper.getActivityDetails(context, baby.getBabyId(), "sleepActivityDetails");
            JSONObject pumpingData = SleepActivityHelper.getActivityDetails(context, baby.getBabyId(), "pumpingActivityDetails");
            JSONObject nursingData = SleepActivityHelper.getActivityDetails(context, baby.getBabyId(), "nursingActivityDetails");
            JSONObject diaperData = SleepActivityHelper.getActivityDetails(context, baby.getBabyId(), "diaperActivityDetails");

            // Each row text is built from the activity's last update date, its type or amount and
            // a presence flag. What appears when no activity is present is decided inside
            // WidgetTimeHelper.
            String lastNursingTimeInfo = WidgetTimeHelper.getLatestActivityInfo(
                    nursingData.optString("updatedDate", ""),
                    nursingData.optString("typeOrAmount", ""),
                    nursingData.optBoolean("isActivityPresent", false)
            );

            String lastPumpingTimeInfo = WidgetTimeHelper.getLatestActivityInfo(
                    pumpingData.optString("updatedDate", ""),
                    pumpingData.optString("typeOrAmount", ""),
                    pumpingData.optBoolean("isActivityPresent", false)
            );

            String lastDiaperChangeTimeInfo = WidgetTimeHelper.getLatestActivityInfo(
                    diaperData.optString("updatedDate", ""),
                    diaperData.optString("typeOrAmount", ""),
                    diaperData.optBoolean("isActivityPresent", false)
            );

            Log.d(TAG, "📃 Timer Data: " + timerData.toString());
            Log.d(TAG, "📃 Sleep Activity Data: " + sleepData.toString());
            Log.d(TAG, "📃 Pumping Activity Data: " + pumpingData.toString());
            Log.d(TAG, "📃 Nursing Activity Data: " + nursingData.toString());
            Log.d(TAG, "📃 Diaper Activity Data: " + diaperData.toString());

            boolean isRunning = timerData.optBoolean("isRunning", false);
            String  startDate = timerData.optString("startDate", null);
            // Unmodified start date, passed to the deep links
            String activityId = timerData.optString("startDate", null);
            String  timerStartDate = timerData.optString("timerStartDate", null);
            // An absent or empty startDate falls back to timerStartDate, so a running timer can
            // still get a base when only the second field is filled.
            if(startDate == null || startDate.isEmpty()){
                startDate = timerStartDate;
            }
            WidgetTimeHelper.getElapsedTime(timerData);
            boolean isSleepActivityPresent = sleepData.optBoolean("isActivityPresent", false);

            // Set baby name
            views.setTextViewText(R.id.appwidget_baby_name, baby.getName());
            if (isMediumWidget) {
                // The medium layout gets the trailing ellipsis. Both sizes show "Slept" when no
                // timer is running, even if no sleep has been recorded.
                views.setTextViewText(R.id.appwidget_status, isRunning ? "Sleeping..." : "Slept");
            } else {
                views.setTextViewText(R.id.appwidget_status, isRunning ? "Sleeping" : "Slept");
            }

            if (isRunning) {
                // ---------------------------
                // TIMER IS RUNNING
                // ---------------------------
                views.setViewVisibility(R.id.appwidget_timer, View.VISIBLE);
                views.setViewVisibility(R.id.appwidget_sleep_duration_label, View.GONE);

                // Converts wall-clock elapsed time into the monotonic elapsedRealtime timebase
                // that Chronometer uses. Example: a start 90 000 ms ago with elapsedRealtime at 1
                // 000 000 gives base 910 000, and the chronometer then counts up from 01:30 on its
                // own without further updates.
                long parsedStartTimeMillis = WidgetTimeHelper.parseISO8601ToMillis(startDate);
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedMillis = currentTimeMillis - parsedStartTimeMillis;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long chronometerBase = elapsedRealtime - elapsedMillis;

                // The final true starts the chronometer ticking in the host process, so the
                // running time stays current between widget updates.
                views.setChronometer(R.id.appwidget_timer, chronometerBase, "%s", true);

                // Change button to STOP
                views.setImageViewResource(R.id.appwidget_play_pause_button, R.drawable.ic_stop);

                // Hide sleep duration container if the timer is running
                views.setViewVisibility(R.id.appwidget_sleep_duration_container, View.GONE);
            } else {
                // ---------------------------
                // TIMER IS NOT RUNNING
                // ---------------------------
                views.setViewVisibility(R.id.appwidget_timer, View.GONE);

                // Show PLAY button
                views.setImageViewResource(R.id.appwidget_play_pause_button, R.drawable.ic_play);

                // Check for sleep duration to display
                if (isSleepActivityPresent) {
                    // The duration object holds separate totalHours, totalMinutes and totalSeconds
                    // fields. Each falls back to 0 when the object or the key is missing, which
                    // hides that part below.
                    JSONObject lastSleepDuration = sleepData.optJSONObject("sleepDuration");

                    int lastSleepHours = lastSleepDuration != null ? lastSleepDuration.optInt("totalHours", 0) : 0;
                    int lastSleepMinutes = lastSleepDuration != null ? lastSleepDuration.optInt("totalMinutes", 0) : 0;
                    int lastSleepSeconds = lastSleepDuration != null ? lastSleepDuration.optInt("totalSeconds", 0) : 0;

                    Log.d(TAG, "📃 date totalHours: " + lastSleepHours);
                    Log.d(TAG, "📃 date totalMinutes: " + lastSleepMinutes);
                    Log.d(TAG, "📃 date totalSeconds: " + lastSleepSeconds);
                    Log.d(TAG, "📃 date totalSeconds == : " + (lastSleepHours == 0 && lastSleepSeconds > 0));

                    views.setViewVisibility(R.id.appwidget_sleep_duration_container, View.VISIBLE);
                    // The "ago" label text comes from the timeAgoInDate field. An empty string is
                    // passed when the field is absent.
                    String calculatedTimeAgo = WidgetTimeHelper.calculateTimeAgo(sleepData.optString("timeAgoInDate", ""));
                    Log.d(TAG, "📃 date timeAgo: " + calculatedTimeAgo.toString());
                    // Update labels
                    views.setViewVisibility(R.id.appwidget_sleep_duration_label, View.VISIBLE);
                    views.setTextViewText(R.id.appwidget_sleep_duration_label, calculatedTimeAgo);

                    // Hide all time elements by default
                    views.setViewVisibility(R.id.appwidget_sleep_hours, View.GONE);
                    views.setViewVisibility(R.id.appwidget_sleep_hours_label, View.GONE);
                    views.setViewVisibility(R.id.appwidget_sleep_minutes, View.GONE);
                    views.setViewVisibility(R.id.appwidget_sleep_minutes_label, View.GONE);
                    views.setViewVisibility(R.id.appwidget_sleep_seconds, View.GONE);
                    views.setViewVisibility(R.id.appwidget_sleep_seconds_label, View.GONE);

                    // Show time elements conditionally
                    if (lastSleepHours > 0) {
                        views.setTextViewText(R.id.appwidget_sleep_hours, String.valueOf(lastSleepHours));
                        views.setTextViewText(R.id.appwidget_sleep_hours_label, lastSleepHours > 1 ? " hrs " : " hr ");
                        views.setViewVisibility(R.id.appwidget_sleep_hours, View.VISIBLE);
                        views.setViewVisibility(R.id.appwidget_sleep_hours_label, View.VISIBLE);
                        views.setViewVisibility(R.id.appwidget_sleep_seconds, View.GONE);
                        views.setViewVisibility(R.id.appwidget_sleep_seconds_label, View.GONE);
                        views.setViewVisibility(R.id.appwidget_sleep_minutes, View.GONE);
                        views.setViewVisibility(R.id.appwidget_sleep_minutes_label, View.GONE);
                    }

                    // Runs after the hours block, so minutes can sit next to hours. Seconds are
                    // hidden here but can be shown again by the next block.
                    if (lastSleepMinutes > 0) {
                        views.setTextViewText(R.id.appwidget_sleep_minutes, String.valueOf(lastSleepMinutes));
                        views.setTextViewText(R.id.appwidget_sleep_minutes_label, lastSleepMinutes > 1 ? " mins " : " min ");
                        views.setViewVisibility(R.id.appwidget_sleep_minutes, View.VISIBLE);
                        views.setViewVisibility(R.id.appwidget_sleep_minutes_label, View.VISIBLE);
                        views.setViewVisibility(R.id.appwidget_sleep_seconds, View.GONE);
                        views.setViewVisibility(R.id.appwidget_sleep_seconds_label, View.GONE);
                    }

                    // Seconds are shown only when there are no hours, and this runs after the
                    // minutes block. So 0 h 5 m 30 s shows both "5 mins" and "30", and 0 h 0 m 45
                    // s shows just "45". Only the seconds value text is set here; its label keeps
                    // the text from the layout.
                    if (lastSleepHours == 0 && lastSleepSeconds > 0) {
                        // Show seconds only if no hours exist
                        views.setTextViewText(R.id.appwidget_sleep_seconds, String.valueOf(lastSleepSeconds));
                        views.setViewVisibility(R.id.appwidget_sleep_seconds, View.VISIBLE);
                        views.setViewVisibility(R.id.appwidget_sleep_seconds_label, View.VISIBLE);
                        views.setViewVisibility(R.id.appwidget_sleep_hours, View.GONE);
                        views.setViewVisibility(R.id.appwidget_sleep_hours_label, View.GONE);
                    }
                } else {
                    // No previous sleep data => Show default
                    views.setViewVisibility(R.id.appwidget_sleep_duration_label, View.VISIBLE);
                    // With no recorded sleep, the label shows a dash placeholder and the
                    // chronometer is shown stopped. Its base is the current elapsedRealtime, so it
                    // reads zero.
                    views.setTextViewText(R.id.appwidget_sleep_duration_label, "--:--   ago");
                    views.setViewVisibility(R.id.appwidget_timer, View.VISIBLE);
                    views.setChronometer(R.id.appwidget_timer, SystemClock.elapsedRealtime(), "%s", false);

                    // Hide sleep duration container
                    views.setViewVisibility(R.id.appwidget_sleep_duration_container, View.GONE);
                }
            }

// Always display nursing info, even if no data is present
            views.setTextViewText(R.id.appwidget_nursing_info, lastNursingTimeInfo);
            views.setTextViewText(R.id.appwidget_pumping_info, lastPumpingTimeInfo);
            views.setTextViewText(R.id.appwidget_diaper_info, lastDiaperChangeTimeInfo);


            /* ---------------- Deep Link Click Listeners ---------------- */
            setDeepLinkClick(context, views, R.id.appwidget_sleep_duration_label, "sleep", baby.getBabyId(), "", activityId);
            setDeepLinkClick(context, views, R.id.appwidget_timer, "sleep", baby.getBabyId(), "", activityId);
            setDeepLinkClick(context, views, R.id.appwidget_sleep_duration_container, "sleep", baby.getBabyId(), "", activityId);
            setDeepLinkClick(context, views, R.id.appwidget_nursing_row, "feeding", baby.getBabyId(), "", activityId);
            setDeepLinkClick(context, views, R.id.appwidget_pumping_row, "pumping", baby.getBabyId(), "", activityId);
            setDeepLinkClick(context, views, R.id.appwidget_diaper_row, "diaper", baby.getBabyId(), "", activityId);
            setDeepLinkClick(context, views, R.id.nursing_add_container, "feeding", baby.getBabyId(), "start", activityId);
            setDeepLinkClick(context, views, R.id.pumping_add_container, "pumping", baby.getBabyId(), "start", activityId);
            setDeepLinkClick(context, views, R.id.diaper_add_container, "diaper", baby.getBabyId(), "start", activityId);
            // The play/pause action follows the timer state at the moment this update was drawn.
            // Tapping after a change made elsewhere but before the next update still sends the old
            // action.
            setDeepLinkClick(context, views, R.id.appwidget_play_pause_button, "sleep", baby.getBabyId(), isRunning ? "stop" : "start", activityId != null ? activityId : "");
            // The whole-widget root opens the dashboard. Taps on child views that have their own
            // PendingIntent are handled by those views.
            setDeepLinkClick(context, views, R.id.widget_root_layout, "dashBoard", baby.getBabyId(), "", activityId);

        } else {

            // Reached for a baby that is not subscribed. An empty name is taken to mean no baby
            // could be resolved for this widget, so it tries to adopt the first baby from the
            // shared list.
            if("".equals(baby.getName())) {
            Log.d(TAG, "🛑 Baby is null or empty. Attempting to auto-select first baby.");
                String babiesJson = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                        .getString("babiesList", "[]");
                Log.d(TAG, "📄 Loaded babiesJson from SharedPreferences: " + babiesJson);
                try {
                    JSONArray babiesArray = new JSONArray(babiesJson);
                    Log.d(TAG, "👶 Babies Array Length: " + babiesArray.length());
                    if (babiesArray.length() > 0) {
                        JSONObject firstBabyObj = babiesArray.getJSONObject(0);
                        Log.d(TAG, "🍼 First Baby JSON: " + firstBabyObj.toString());
                        Baby firstBaby = new Baby(
                                firstBabyObj.optString("name", ""),
                                firstBabyObj.optString("userId", ""),
                                firstBabyObj.optString("babyId", ""),
                                firstBabyObj.optBoolean("isSelectedBaby", false),
                                firstBabyObj.optBoolean("isSubscribed", false)
                        );
                        Log.d(TAG, "✅ Parsed First Baby: Name = " + firstBaby.getName() + ", Baby ID = " + firstBaby.getBabyId());
                        // Persists the choice at once for this widget id, so the next
                        // loadTitlePref for this widget finds stored data instead of "{}".
                        TimerWidgetConfigureActivity.saveSelectedBabyPref(context, appWidgetId, firstBaby);
                        Log.d(TAG, "💾 First baby saved to SharedPreferences.");
                        Log.d(TAG, "🎯 Auto-selected first baby for widget: " + firstBaby.getName());
                        final JSONArray finalBabiesArray = babiesArray;
                        // 🔄 After a short delay, assign babies to all widgets in turn and refresh them
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Runs 300 ms later on the main thread and reassigns every instance of
                        // this provider, not only the one being updated. This pass overwrites any
                        // baby already saved for the other widgets.
                        handler.postDelayed(() -> {
                            int[] widgetIds = AppWidgetManager.getInstance(context)
                                    .getAppWidgetIds(new ComponentName(context, TimerWidget.class));

                            try {
                                // Widget i gets baby i modulo the list size. Example: 3 widgets
                                // and 2 babies give babies 0, 1, 0. The enclosing length check
                                // ensures the divisor is never zero.
                                for (int i = 0; i < widgetIds.length; i++) {
                                    // 🐼 Cycle through the babies list
                                    JSONObject babyObj = finalBabiesArray.getJSONObject(i % finalBabiesArray.length());
                                    Baby updatedBaby = new Baby(
                                            babyObj.optString("name", ""),
                                            babyObj.optString("userId", ""),
                                            babyObj.optString("babyId", ""),
                                            babyObj.optBoolean("isSelectedBaby", false),
                                            babyObj.optBoolean("isSubscribed", false)
                                    );

                                    // 🏷️ Save this baby for the widget
                                    TimerWidgetConfigureActivity.saveSelectedBabyPref(context, widgetIds[i], updatedBaby);

                                    // 🔄 Force a UI update
                                    updateAppWidget(context, appWidgetManager, widgetIds[i]);
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "❌ JSON Parsing Error: " + e.getMessage());
                            }

                            Log.d(TAG, "🔄 All widgets updated after delayed refresh.");
                        }, 300);

                        Log.d(TAG, "🔄 All widgets updated after selecting the first baby.");
                    } else {
                        // Fallback if there are no babies available
                        Log.d(TAG, "Displaying default view (Baby not subscribed) 2");
                        // An empty babies list is treated as signed-out. The sized layout is
                        // replaced by the placeholder, and its whole root opens the app through a
                        // sleep deep link with no date or action.
                        views = new RemoteViews(context.getPackageName(), R.layout.timer_widget_placeholder);
                        views.setTextViewText(R.id.appwidget_placeholder_text, "Login to get started");
                        views.setImageViewResource(R.id.appwidget_placeholder_image, R.drawable.ic_app_logo_white);
                        Uri deepLinkUri = WidgetDeepLinkHelper.generateWidgetURL("sleep", baby.getBabyId(), "", false, "");
                        Intent openAppIntent = new Intent(context, DeepLinkActivity.class);
                        openAppIntent.setData(deepLinkUri);
                        openAppIntent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                        );
                        // FLAG_IMMUTABLE is required for PendingIntents on newer Android releases.
                        // FLAG_UPDATE_CURRENT lets a matching earlier PendingIntent take this
                        // intent's contents.
                        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                        PendingIntent openAppPendingIntent = PendingIntent.getActivity(
                                context,
                                0,
                                openAppIntent,
                                flags
                        );
                        views.setOnClickPendingIntent(R.id.widget_root_layout_not_subscribed, openAppPendingIntent);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "❌ Error parsing babies list", e);
                }
        }else if (!baby.isSubscribed()){
                Log.d(TAG, "Displaying default view (Baby not subscribed)");
                // A resolved but unsubscribed baby gets the placeholder with an upgrade prompt.
                // Its tap opens the app through the same kind of sleep deep link.
                views = new RemoteViews(context.getPackageName(), R.layout.timer_widget_placeholder);
                views.setTextViewText(R.id.appwidget_placeholder_text, "Upgrade to use this widget");
                views.setImageViewResource(R.id.appwidget_placeholder_image, R.drawable.ic_upgrade);
                // ✅ Set up deep link when the user clicks on the widget
                Uri deepLinkUri = WidgetDeepLinkHelper.generateWidgetURL("sleep", baby.getBabyId(), "", false, "");
                Intent openAppIntent = new Intent(context, DeepLinkActivity.class);
                openAppIntent.setData(deepLinkUri);
                openAppIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                PendingIntent openAppPendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        openAppIntent,
                        flags
                );

                views.setOnClickPendingIntent(R.id.widget_root_layout_not_subscribed, openAppPendingIntent);
           } else {
                Log.d(TAG, "Displaying default view lot logged in");
                views = new RemoteViews(context.getPackageName(), R.layout.timer_widget_placeholder);
                views.setTextViewText(R.id.appwidget_placeholder_text, "Login to get started");
                views.setImageViewResource(R.id.appwidget_placeholder_image, R.drawable.ic_app_logo_white);

                // ✅ Set up deep link when the user clicks on the widget
                Uri deepLinkUri = WidgetDeepLinkHelper.generateWidgetURL("sleep", baby.getBabyId(), "", false, "");
                Intent openAppIntent = new Intent(context, DeepLinkActivity.class);
                openAppIntent.setData(deepLinkUri);
                openAppIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                PendingIntent openAppPendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        openAppIntent,
                        flags
                );

                views.setOnClickPendingIntent(R.id.widget_root_layout_not_subscribed, openAppPendingIntent);
            }
        }

        // Pushes whichever views object survives the branches above: the filled sized layout, a
        // placeholder, or, on the auto-select path, the sized layout as built before the delayed
        // pass redraws it.
        appWidgetManager.updateAppWidget(appWidgetId, views);
        Log.d(TAG, "Widget updated successfully");
    }

    /**
     * Helper method to set deep link clicks.
     */
    private static void setDeepLinkClick(Context context, RemoteViews views, int viewId, String category, String babyId, String action, String dateString) {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        Uri deepLinkUri = WidgetDeepLinkHelper.generateWidgetURL(
                category,
                babyId,
                WidgetTimeHelper.formatDateToString(dateString),
                true,
                action
        );
        intent.setData(deepLinkUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using viewId as the request code keeps the PendingIntents of different views in one
        // widget apart. Otherwise their intents, built the same way, could match each other and be
        // overwritten by FLAG_UPDATE_CURRENT.
        views.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, viewId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Builds a readable duration with the same rules as the view-based display above. Hours and
     * minutes appear only when positive, and seconds only when hours are zero. Example: (0, 1, 5)
     * gives "1 min 5 sec", (3, 0, 20) gives "3 hrs", and (0, 0, 0) gives an empty string.
     */
    private static String formatDuration(int totalHours, int totalMinutes, int totalSeconds) {
        StringBuilder formattedTime = new StringBuilder();

        // Show hours if present
        if (totalHours > 0) {
            formattedTime.append(totalHours).append(totalHours > 1 ? " hrs " : " hr ");
        }

        // Show minutes if present
        if (totalMinutes > 0) {
            formattedTime.append(totalMinutes).append(totalMinutes > 1 ? " mins " : " min ");
        }

        // Show seconds only if no hours exist
        if (totalHours == 0 && totalSeconds > 0) {
            formattedTime.append(totalSeconds).append(" sec");
        }

        // The trailing space in each unit label is trimmed once at the end, so "2 hrs " becomes "2
        // hrs".
        return formattedTime.toString().trim(); // Ensure no trailing spaces
    }

    /**
     * Returns baby JSON for one widget. It prefers the list entry whose babyId matches the stored
     * one, so name and subscription come from the current list. With nothing stored it adopts and
     * saves the first listed baby; otherwise it returns the stored string unchanged.
     */
    static String loadTitlePref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // "{}" is both the default for a widget with nothing saved and the marker checked in the
        // fallback below.
        String titleData = prefs.getString("appwidget_" + appWidgetId, "{}"); // Default empty JSON object

        String babiesJson = prefs.getString("babiesList", "[]"); // Default empty array
        try {
            JSONArray babiesArray = new JSONArray(babiesJson);
            // Stored text that is not valid JSON throws here, skips the matching loop and ends in
            // the catch. It is then returned unchanged at the end, where parseBabyFromJson yields
            // null for it.
            JSONObject selectedWidgetBaby = new JSONObject(titleData);
            String widgetBabyId = selectedWidgetBaby.optString("babyId", "");

            for (int i = 0; i < babiesArray.length(); i++) {
                JSONObject babyObj = babiesArray.getJSONObject(i);

                // With nothing stored, widgetBabyId is the empty string, so a list entry with no
                // babyId or an empty one would match here before the first-baby fallback is tried.
                if (babyObj.optString("babyId", "").equals(widgetBabyId)) {
                    Log.d(TAG, "🍼 Matched Baby Data Found: " + babyObj.toString());
                    return babyObj.toString(); // Return matched baby object
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "❌ Error parsing babies list JSON", e);
        }

        // No match found: if nothing is stored for this widget, fall back to the first baby
        if (titleData == null || titleData.equals("{}")) {
            Log.d(TAG, "🛑 No data found for appWidgetId: " + appWidgetId + ", loading from babiesList");

            String babiesJsonFallback = prefs.getString("babiesList", "[]");

            try {
                JSONArray babiesArray = new JSONArray(babiesJsonFallback);
                if (babiesArray.length() > 0) {
                    JSONObject firstBabyObj = babiesArray.getJSONObject(0);
                    Log.d(TAG, "🍼 Auto-selected first baby from babiesList: " + firstBabyObj.toString());

                    // Save this auto-selected baby for this widget
                    TimerWidgetConfigureActivity.saveSelectedBabyPref(context, appWidgetId, new Baby(
                            firstBabyObj.optString("name", ""),
                            firstBabyObj.optString("userId", ""),
                            firstBabyObj.optString("babyId", ""),
                            firstBabyObj.optBoolean("isSelectedBaby", false),
                            firstBabyObj.optBoolean("isSubscribed", false)
                    ));

                    return firstBabyObj.toString();
                }
            } catch (JSONException e) {
                Log.e(TAG, "❌ Error parsing babies list JSON", e);
            }
        }

        // Also returns "{}" when the babies list is empty or fails to parse. That parses to a Baby
        // with empty fields, which updateAppWidget sends to its auto-select branch.
        return titleData; // Fallback if all fails
    }

    /**
     * Turns baby JSON into a Baby. Missing keys become empty strings or false, while null, empty
     * or unparsable input returns null, which the caller replaces with an empty Baby.
     */
    private static Baby parseBabyFromJson(String json) {
        if (json == null || json.isEmpty()) {
            Log.e(TAG, "❌ Empty baby JSON data");
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Baby(
                    jsonObject.optString("name", ""),
                    jsonObject.optString("userId", ""),
                    jsonObject.optString("babyId", ""),
                    jsonObject.optBoolean("isSelectedBaby", false),
                    jsonObject.optBoolean("isSubscribed", false)
            );
        } catch (Exception e) {
            Log.e(TAG, "❌ Error parsing baby JSON", e);
            return null;
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Log.d(TAG, "Widget resized: " + appWidgetId);
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Below Android 12 (API level 31) this returns before building any RemoteViews, so
        // periodic and requested updates draw nothing on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Log.w(TAG, "⚠️ Widget is disabled on Android < 12.");
            return; // ✅ Skip execution for older Android versions
        }
        // Each id is updated on its own. A widget with no resolvable baby may also start the
        // delayed pass that redraws every instance.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

}
