/*
 * Posts, updates and cancels ongoing, silent timer notifications for a baby's sleep, nursing,
 * pumping or other activity, called from React Native JavaScript. showNotification normalizes its
 * inputs and derives a stable id from babyId and activityType. updateNotification then picks
 * layouts, turns ISO-8601 start times into Chronometer bases, builds collapsed and expanded views
 * with createRemoteView and posts them on the channel created in the constructor. The static
 * activeNotifications map records shown "babyId:activityType" keys; stopNotificationTimer and
 * clearAllNotifications cancel and remove them, and isNotificationRunning reads them.
 */
package com.ixdevik;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class CustomNotificationModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;
    private static final String CHANNEL_ID = "custom_channel_id";
    private static final String TAG = "CustomNotification";
    /**
     * Keyed by "babyId:activityType", and values are only ever stored as true, so presence alone
     * marks a key as shown. Because it is static, it is shared by every instance of the module and
     * lasts until the process ends.
     */
    private static final Map<String, Boolean> activeNotifications = new HashMap<>();

    public CustomNotificationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        createNotificationChannel();
    }

    /**
     * Runs only on Android 8.0+, where channels exist. Re-creating an existing channel id leaves
     * its sound, lights and vibration settings unchanged, so edits here reach only new installs or
     * a new CHANNEL_ID. The null sound keeps the channel silent despite IMPORTANCE_HIGH.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Custom Notifications",
                NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Silent notifications for sleep tracking");
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            
            NotificationManager notificationManager = 
                reactContext.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
                Log.d(TAG, "Notification channel created");
            }
        }
    }

    /**
     * The same pair always yields the same id, so a repeat showNotification replaces the posted
     * notification and stopNotificationTimer can cancel it without storing the id. The key is
     * case-sensitive and the id may be negative.
     */
    private int getNotificationId(String babyId, String activityType) {
        String key = babyId + ":" + activityType;
        int notificationId = key.hashCode();
        Log.d(TAG, "Generated notification ID: " + notificationId + " for key: " + key);
        return notificationId;
    }

    /**
     * Opens MainActivity with a deep-link URI; extraParams is appended verbatim, so it must be
     * empty or start with "&". SINGLE_TOP with CLEAR_TOP lets an existing MainActivity receive the
     * intent through onNewIntent. FLAG_UPDATE_CURRENT replaces the extras of an earlier matching
     * PendingIntent with the same requestCode, and FLAG_IMMUTABLE supplies the mutability flag
     * that Android 12+ requires.
     */
    private PendingIntent createPendingIntent(Context context, int requestCode, String babyId, 
                                            String activityType, String source, String extraParams) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("theparentzapp://widget?activityType=" + activityType +
                "&babyId=" + babyId + "&isFromNotification=true" + extraParams));
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * Fills one layout. updateNotification calls it once per layout with identical values, so both
     * views show the same state. startTimeMillis, leftBase and rightBase are
     * SystemClock.elapsedRealtime bases, not wall-clock times.
     */
    private RemoteViews createRemoteView(Context context, int textColor, int layoutId, String babyName,
            long startTimeMillis, PendingIntent stopPendingIntent,
            String notificationDescription, String heading, Boolean isLeftRunning, Boolean isRightRunning, long leftBase,long rightBase) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), layoutId);

        // Set the title, description and profile name texts
        remoteView.setTextViewText(R.id.notification_title, heading);
        remoteView.setTextViewText(R.id.notification_description, notificationDescription); 
        remoteView.setTextViewText(R.id.profileName, babyName);
        remoteView.setTextColor(R.id.notification_description, textColor);
        remoteView.setTextColor(R.id.timer, textColor);
        remoteView.setTextColor(R.id.leftTimer,textColor);
        remoteView.setTextColor(R.id.rightTimer,textColor);
        remoteView.setTextColor(R.id.notification_title, textColor);
        remoteView.setTextColor(R.id.profileName, textColor);
        remoteView.setTextColor(R.id.timer_right_label, textColor);
        remoteView.setTextColor(R.id.timer_left_label, textColor);
        remoteView.setTextColor(R.id.timer_left_indicator, textColor);
        remoteView.setTextColor(R.id.timer_right_indicator, textColor);

        // Use native Chronometer for live timer updates.
        // The setChronometer method starts ticking when the last parameter is true.
        // Format "%s" tells it to show the string representation of the elapsed time.
        remoteView.setChronometer(R.id.timer, startTimeMillis, "%s", true);

         // A paused side shows its elapsed time as of drawing but does not tick; the main timer
         // above always ticks.
         if(isLeftRunning) {
            remoteView.setChronometer(R.id.leftTimer, leftBase, "%s", true);
        } else {
            remoteView.setChronometer(R.id.leftTimer, leftBase, "%s", false);
        }
        if(isRightRunning) {
            remoteView.setChronometer(R.id.rightTimer, rightBase, "%s", true);
        } else {
            remoteView.setChronometer(R.id.rightTimer, rightBase, "%s", false);
        }

        // Only the stop button uses the stop intent; a tap elsewhere on the notification uses the
        // content intent.
        remoteView.setOnClickPendingIntent(R.id.stop_button, stopPendingIntent);

        return remoteView;
    }

  /**
   * Only sleep is skipped when its key is already active; other types are rebuilt and reposted on
   * every call, so new left/right values replace the old ones. The key is marked after posting, so
   * later sleep calls are ignored until stopNotificationTimer or clearAllNotifications removes it.
   */
  @ReactMethod
public void showNotification(String babyId, String activityType, String babyName, String startDate,Boolean isLeftRunning, Boolean isRightRunning, String leftTotalTimer,String rightTotalTimer) {
    String key = babyId + ":" + activityType;
    
    // If a sleep notification is already active, do nothing.
    if (activeNotifications.containsKey(key) && activeNotifications.get(key) && activityType.toLowerCase().equals("sleep")) {
        Log.d(TAG, "Notification already running for key: " + key + ". Skipping.");
        return;
    }
    
    // If startDate is missing, fallback to current time.
    if (startDate == null) {
        startDate = String.valueOf(System.currentTimeMillis());
    }
    
    // Use babyName if available, otherwise fallback to "Baby".
    if (babyName == null) {
        babyName = "Baby";
    }
    // Truncate babyName if it's too long.
    if (babyName.length() > 10) {
        // Keeps the first ten characters plus "...", so "Bartholomew" (11 characters) becomes
        // "Bartholome..."; names of ten or fewer characters stay unchanged.
        babyName = babyName.substring(0, 10) + "...";
    }
    
    int notificationId = getNotificationId(babyId, activityType);
    updateNotification(notificationId, babyName, babyId, activityType, startDate , isLeftRunning, isRightRunning,leftTotalTimer,rightTotalTimer);
    
    // Reached only if updateNotification returns, so an exception there leaves the key unmarked
    // and a retry is not skipped.
    activeNotifications.put(key, true);
    }

    /**
     * Sleep drives the main timer from startDate. Other types drive the left and right timers from
     * leftTotalTimer and rightTotalTimer, parsed as start times, and their main timer counts up
     * from 00:00 at posting. "feeding" and "pumping" share the two-timer layouts; unknown types
     * use the sleep layouts with generic texts.
     */
    private void updateNotification(int notificationId, String babyName, String babyId, String activityType, String startDate,Boolean isLeftRunning, Boolean isRightRunning,String leftTotalTimer,String rightTotalTimer) {
        Context context = getReactApplicationContext();

        // Detect Dark Mode
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;

        // Set layout based on activity type
        int smallLayout, bigLayout;
        String heading;
        String notificationDescription;

        switch (activityType.toLowerCase()) {
            case "sleep":
                smallLayout = R.layout.custom_notification_collapsed;
                bigLayout = R.layout.custom_notification;
                heading = "Sleep Tracker";
                notificationDescription = "Sleep Tracker";
                break;
            case "feeding":
                smallLayout = R.layout.custom_notification_nursing_pumping_collapsed;
                bigLayout = R.layout.custom_notification_nursing_pumping;
                heading = "Nursing Tracker";
                notificationDescription = "Nursing ";
                break;
            case "pumping":
                smallLayout = R.layout.custom_notification_nursing_pumping_collapsed;
                bigLayout = R.layout.custom_notification_nursing_pumping;
                heading = "Pumping Tracker";
                notificationDescription = "Pumping ";
                break;
            default:
                smallLayout = R.layout.custom_notification_collapsed;
                bigLayout = R.layout.custom_notification;
                heading = "Activity Tracker";
                notificationDescription = "Tracking activity";
                break;
        }

        // Theme-adaptive text color based on the current theme
        int textColor = isDarkMode ? android.graphics.Color.WHITE : android.graphics.Color.BLACK;

        // Add log statements to track inputs
        Log.d(TAG, "updateNotification called with:");
        Log.d(TAG, "notificationId: " + notificationId);
        Log.d(TAG, "profileName: " + babyName);
        Log.d(TAG, "title: " + heading);
        Log.d(TAG, "description: " + notificationDescription);

        Log.d(TAG, "babyId: " + babyId);
        Log.d(TAG, "activityType: " + activityType);
        Log.d(TAG, "startDate: " + startDate);
        Log.d(TAG, "leftTotalTimer: " + leftTotalTimer);
        Log.d(TAG, "isLeftRunning: " + isLeftRunning);
        Log.d(TAG, "rightTotalTimer: " + rightTotalTimer);
        Log.d(TAG, "isRightRunning: " + isRightRunning);


        // Each base defaults to now, so an unparsable start counts up from 00:00 instead of
        // failing.
        long chronometerBase = SystemClock.elapsedRealtime();
        long leftChronometerBase = SystemClock.elapsedRealtime();
        long rightChronometerBase = SystemClock.elapsedRealtime();

        if (activityType.toLowerCase().equals("sleep")) {
            long startTimeMillis = WidgetTimeHelper.notificationParseISO8601ToMillis(startDate);
            Log.d(TAG, "Parsed startTimeMillis: " + startTimeMillis);
            if (startTimeMillis > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedMillis = currentTimeMillis - startTimeMillis;
                // A start later than the current clock would give a negative elapsed time;
                // clamping makes it show 00:00 instead.
                elapsedMillis = Math.max(elapsedMillis, 0);
                // Chronometer counts from an elapsedRealtime base, so the wall-clock elapsed time
                // is subtracted from it. A sleep begun 90,000 ms ago gives elapsedRealtime() −
                // 90000 and shows 01:30, and later wall-clock changes no longer move the timer.
                chronometerBase = SystemClock.elapsedRealtime() - elapsedMillis;
                Log.d(TAG, "Sleep chronometerBase: " + chronometerBase);
            } else {
                Log.e(TAG, "Invalid startDate for sleep, using default chronometer base.");
            }
        } else {
            // Same conversion as for sleep, applied to each side separately.
            long leftTimeMillis = WidgetTimeHelper.notificationParseISO8601ToMillis(leftTotalTimer);
            Log.d(TAG, "Parsed leftStartMillis: " + leftTimeMillis);
            if (leftTimeMillis > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedMillis = currentTimeMillis - leftTimeMillis;
                elapsedMillis = Math.max(elapsedMillis, 0);
                leftChronometerBase = SystemClock.elapsedRealtime() - elapsedMillis;
                Log.d(TAG, "Left running: leftChronometerBase = " + leftChronometerBase);
            } else {
                Log.e(TAG, "Invalid leftTotalTimer value");
            }

            long rightTimeMillis = WidgetTimeHelper.notificationParseISO8601ToMillis(rightTotalTimer);
            Log.d(TAG, "Parsed rightStartMillis: " + rightTimeMillis);
            if (rightTimeMillis > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedMillis = currentTimeMillis - rightTimeMillis;
                elapsedMillis = Math.max(elapsedMillis, 0);
                rightChronometerBase = SystemClock.elapsedRealtime() - elapsedMillis;
                Log.d(TAG, "Right running: rightChronometerBase = " + rightChronometerBase);
            } else {
                Log.e(TAG, "Invalid rightTotalTimer value");
            }
        }

        // Create PendingIntents
        PendingIntent pendingIntent = createPendingIntent(context, notificationId, babyId, activityType, "notification", "");
        Log.d(TAG, "Created main pendingIntent");

        // notificationId + 1 gives the stop intent its own request code; the raw startDate goes
        // along as timerStartInfo.
        PendingIntent stopPendingIntent = createPendingIntent(context, notificationId + 1, babyId, activityType,  "notification_stop_button", "&action=stop&timerStartInfo=" + startDate);
        Log.d(TAG, "Created stop pendingIntent");

        // Create remote views with the profile name
        RemoteViews collapsedView = createRemoteView(context, textColor, smallLayout, babyName, chronometerBase, stopPendingIntent, notificationDescription, heading, isLeftRunning, isRightRunning,leftChronometerBase,rightChronometerBase);
        Log.d(TAG, "Created collapsedView");

        RemoteViews expandedView = createRemoteView(context, textColor, bigLayout, babyName, chronometerBase, stopPendingIntent, notificationDescription, heading, isLeftRunning, isRightRunning,leftChronometerBase,rightChronometerBase);
        // The notification built next is ongoing and not auto-cancelled, so it cannot be swiped
        // away and stays after a tap until cancelled. PRIORITY_MIN only matters below Android 8,
        // where no channel exists. Reposting the same id replaces the notification in place.
        Log.d(TAG, "Created expandedView");

        // Build the notification
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.noti_app_icon_white)
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setOngoing(true)
                .setAutoCancel(false)
                .setSilent(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(null)
                .setVibrate(new long[]{0})
                .setContentIntent(pendingIntent)
                .build();

        Log.d(TAG, "Notification built successfully");

        // Notification Manager
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
            Log.d(TAG, "Notification shown with ID: " + notificationId);
        } else {
            Log.e(TAG, "NotificationManager is null, cannot show notification.");
        }
    }

/**
 * babyId and activityType must match the showNotification call exactly, case included, for both
 * the cancel and the map removal to hit. The key is removed even when no NotificationManager is
 * available.
 */
@ReactMethod
public void stopNotificationTimer(String babyId, String activityType) {
    String notificationKey = babyId + ":" + activityType;
    int notificationId = getNotificationId(babyId, activityType);

    Log.d(TAG, "Stopping notification for key: " + notificationKey + " (ID: " + notificationId + ")");
    NotificationManager notificationManager = 
        (NotificationManager) reactContext.getSystemService(Context.NOTIFICATION_SERVICE);
    
    if (notificationManager != null) {
        notificationManager.cancel(notificationId);
        Log.d(TAG, "Notification cancelled: " + notificationId);
    }

    // Remove the notification key from activeNotifications
    activeNotifications.remove(notificationKey);
}

/**
 * Reflects this map only, not whether the system still shows the notification.
 */
@ReactMethod
public void isNotificationRunning(String babyId, String activityType, Promise promise) {
    String key = babyId + ":" + activityType;
    promise.resolve(activeNotifications.containsKey(key) && activeNotifications.get(key));
}

/**
 * cancelAll removes every notification this app posted, not only the tracked ones, and the map is
 * emptied to match.
 */
@ReactMethod
public void clearAllNotifications() {
    NotificationManager notificationManager = 
        (NotificationManager) reactContext.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
        notificationManager.cancelAll();
    }
    activeNotifications.clear();
}

    @Override
    public String getName() {
        return "CustomNotification";
    }
}
