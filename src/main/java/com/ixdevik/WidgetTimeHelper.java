/*
 * Static helpers for the timer widget's time handling. They load a baby's timer state from the
 * "com.ixdevik.TimerWidget" preferences, and they parse, format and describe timestamps written as
 * yyyy-MM-dd'T'HH:mm:ss.SSS with a trailing Z. Every parser builds a fresh SimpleDateFormat per
 * call and fixes its zone to UTC, so the digits are read as UTC whatever the device zone is.
 * Failures come back as return values, not exceptions: null, 0, "", or fixed strings such as
 * "Invalid date" and "Nothing today".
 */
package com.ixdevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetTimeHelper {

    // ✅ Log Tag
    private static final String TAG = "WidgetTimeHelper";


    /**
     * The preference key is the given key with "widgetTimerData" appended; for example, key "b1"
     * reads "b1widgetTimerData". A missing entry yields an empty JSONObject, while malformed JSON
     * yields null, so callers must handle both.
     */
    public static JSONObject getTimerData(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
        String timerDataJson = sharedPreferences.getString(key + "widgetTimerData", "{}");
        Log.d(TAG, "📃 Retrieved timer data for babyId (" + key + "widgetTimerData" + "): ");

        Log.d(TAG, "📃 Retrieved timer data for babyId (" + key + "): " + timerDataJson);

        try {
            return new JSONObject(timerDataJson);
        } catch (JSONException e) {
            Log.e(TAG, "❌ Error parsing timer data JSON for babyId: " + key, e);
            return null;
        }
    }


    // ✅ Converts or formats a received date string to ISO 8601
    public static String formatDateToString(String dateString) {
        // The input must match the millisecond UTC pattern; other input gives "".
        if (dateString == null || dateString.isEmpty()) {
            Log.e(TAG, "❌ Received an empty or null date string.");
            return "";
        }
        // Parsing and then reformatting rewrites the value in the same pattern. The empty check
        // above means the current-time fallback in parseISO8601ToDate is never reached from here.
        Date date = parseISO8601ToDate(dateString);
        if (date == null) {
            Log.e(TAG, "❌ Unable to parse date string: " + dateString);
            return "";
        }
        return convertDateToISO8601(date);
    }

    // ✅ Converts a Date object to an ISO 8601 string
    public static String convertDateToISO8601(Date date) {
        // The 'Z' is a literal character, so only the UTC setting below makes the output zone
        // match it. Without that setting, the digits would be local time still labelled Z.
        SimpleDateFormat isoFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return isoFormat.format(date);
    }

    // ✅ Checks if the given date is "today"
    public static boolean isToday(String updatedDateString) {
        if (updatedDateString == null || updatedDateString.isEmpty()) return false;

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Ensure UTC timezone

        try {
            Date updatedDate = inputFormat.parse(updatedDateString);
            if (updatedDate == null) return false;

            // updatedDate is read as UTC, but both calendars use the device default zone. The
            // comparison is therefore by local calendar day of that instant, and a UTC time near
            // midnight can fall on a different local day.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0); // Normalize today's time

            Calendar updatedCal = Calendar.getInstance();
            updatedCal.setTime(updatedDate);
            updatedCal.set(Calendar.HOUR_OF_DAY, 0);
            updatedCal.set(Calendar.MINUTE, 0);
            updatedCal.set(Calendar.SECOND, 0);
            updatedCal.set(Calendar.MILLISECOND, 0); // Normalize updated time

            return today.equals(updatedCal); // ✅ Only compare dates, ignore time
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    // ✅ Extracts the time from an updated date string
    public static String timeFromUpdatedDate(String updatedDateString) {
        if (updatedDateString == null || updatedDateString.isEmpty()) return "Invalid date format";

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // ✅ Ensure UTC timezone

        // No zone is set on the output format, so the hour is shown in device local time, for
        // example "3:05 PM".
        SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.US);

        try {
            Date updatedDate = inputFormat.parse(updatedDateString);
            if (updatedDate != null) {
                return outputFormat.format(updatedDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "Invalid date format";
    }

    // ✅ Gets latest activity information if it occurred today
    public static String getLatestActivityInfo(String updatedDateString, String body, boolean show) {
        if (updatedDateString == null || updatedDateString.isEmpty() || !isToday(updatedDateString)) {
            return "Nothing today";
        }
        // When show is false the result is "Nothing today" even for a timestamp from today. When
        // show is true and body is "Fed", the result is "Fed - " plus the local time, for example
        // "Fed - 3:05 PM".
        if (show) {
            String formattedTime = timeFromUpdatedDate(updatedDateString);
            return body+ " - " + formattedTime;
        }

        return "Nothing today";
    }

    /**
     * Empty input yields the current time; unparseable input yields null.
     */
    public static Date parseISO8601ToDate(String dateString) {
        if (dateString == null || dateString.isEmpty()) {
            Log.e(TAG, "❌ Received an empty ISO date string.");
            return new Date(); // ✅ Return current date if the string is empty
        }

        try {
            SimpleDateFormat simpleDateFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // ✅ Ensure correct timezone
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            Log.e(TAG, "❌ Error parsing ISO 8601 date: " + dateString, e);
            return null;
        }
    }

    public static String calculateTimeAgo(String dateString) {
        if (dateString == null || dateString.isEmpty()) {
            Log.e(TAG, "❌ Received an empty or null date string.");
            return "Invalid date";
        }

        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // ✅ Ensure UTC timezone

        try {
            Date updatedDate = isoFormat.parse(dateString);
            if (updatedDate == null) {
                Log.e(TAG, "❌ Date parsing failed, returning Invalid date.");
                return "Invalid date";
            }

            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - updatedDate.getTime();

            // Integer division truncates, so 119 minutes gives hours 1. A future timestamp gives a
            // negative elapsed time and lands in the first branch.
            long minutes = elapsedTime / (60 * 1000);
            long hours = minutes / 60;

            // ✅ Debugging: Log key values
            Log.d(TAG, "✅ Parsed Date: " + updatedDate);
            Log.d(TAG, "✅ Current Time (Millis): " + currentTime);
            Log.d(TAG, "✅ Elapsed Milliseconds: " + elapsedTime);
            Log.d(TAG, "✅ Elapsed Minutes: " + minutes);
            Log.d(TAG, "✅ Elapsed Hours: " + hours);

            // ✅ Few minutes ago (if less than 5 minutes)
            if (minutes < 5) {
                Log.d(TAG, "📌 Returning: Few minutes ago");
                return "Few minutes ago";
            }
            // ✅ Show minutes if less than 60 minutes
            else if (minutes < 60) {
                Log.d(TAG, "📌 Returning: " + minutes + " minute(s) ago");
                return minutes + " minute" + (minutes == 1 ? "" : "s") + " ago";
            }
            // ✅ Show hours if less than 48 hours
            else if (hours <= 47) {
                Log.d(TAG, "📌 Returning: " + hours + " hour(s) ago");
                return hours + " hour" + (hours == 1 ? "" : "s") + " ago";
            }
            // ✅ Show days and hours if more than 47 hours
            else {
                // Reached only from 48 hours on. For example, 50 hours gives "2 d 2 h ago", while
                // 47 hours still uses the hour branch and gives "47 hours ago".
                long days = hours / 24;
                long remainingHours = hours % 24;
                String result = days + " d " + remainingHours + " h ago"; // Short format
                Log.d(TAG, "📌 Returning: " + result);
                return result;
            }

        } catch (ParseException e) {
            Log.e(TAG, "❌ Error parsing date string: " + dateString, e);
            return "Invalid date";
        }
    }

    // Calculate elapsed time dynamically
    public static long getElapsedTime(JSONObject timerData) {
        // Returns seconds. timerData must not be null, and getTimerData returns null for malformed
        // JSON. While the timer runs, the time since timerStartDate is added to the stored total;
        // for example, totalDuration 120 with a start 30 s ago gives 150. A start that fails to
        // parse makes parseISO8601ToMillis return 0, so nothing is added.
        boolean isRunning = timerData.optBoolean("isRunning", false);
        long totalDuration = timerData.optLong("totalDuration", 0);
        String startDateString = timerData.optString("timerStartDate", "");

        if (isRunning && !startDateString.isEmpty()) {
            long startMillis = parseISO8601ToMillis(startDateString);
            if (startMillis > 0) {
                long currentMillis = System.currentTimeMillis();
                totalDuration += (currentMillis - startMillis) / 1000; // ✅ Convert milliseconds to seconds
            }
        }
        return totalDuration;
    }

    // Convert ISO 8601 date string to milliseconds
    public static long parseISO8601ToMillis(String dateString) {
        // Returns 0 rather than throwing on a format mismatch, and getElapsedTime treats 0 as no
        // start time.
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // ✅ Ensure correct timezone
            Date date = isoFormat.parse(dateString);
            return (date != null) ? date.getTime() : 0;
        } catch (ParseException e) {
            Log.e(TAG, "❌ Error parsing ISO 8601 date: " + dateString, e);
            return 0;
        }
    }

    public static long notificationParseISO8601ToMillis(String dateString) {
        try {
            // X reads the trailing Z from the string as the UTC designator, whereas the other
            // parsers match Z as a literal and rely on setTimeZone. This pattern also uses the
            // default locale instead of Locale.US.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(dateString);
            return (date != null) ? date.getTime() : 0;
        } catch (ParseException e) {
            Log.e("WidgetTimeHelper", "Error parsing date: " + dateString, e);

            return 0;
        }
    }

}
