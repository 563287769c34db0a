/*
 * Tracks a per-baby sleep timer as a JSON string in the same private preferences store the
 * JavaScript module uses, keyed by the baby id followed by an activity suffix. startSleepTracking
 * writes a running record with a UTC start time and zero duration, getElapsedSleepTime adds the
 * seconds since that start to the stored total, and stopSleepTracking folds that span into
 * totalDuration and marks the record stopped. All methods are static, keep no state and reopen the
 * store on each call, and dates pass through one ISO 8601 millisecond pattern shared by the two
 * conversion helpers.
 */
package com.ixdevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SleepActivityHelper {
  private static final String TAG = "SleepActivityHelper";
  

  public static JSONObject getActivityDetails(Context context, String babyId, String activityKey) {
    SharedPreferences sharedPref = context.getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
    
    // Construct the key using babyId and activityKey
    String key = babyId + activityKey;
    String activityDetailsString = sharedPref.getString(key, "{}"); // Default to empty object if not set.

    Log.d(TAG, "📃 Retrieved activity data for babyId (" + babyId + ") and key (" + activityKey + "): " + activityDetailsString);
    try {

      // A blank stored string would make JSONObject throw, so it is mapped to an empty object
      // here.
      if (activityDetailsString == null || activityDetailsString.trim().isEmpty()) {
        Log.e(TAG, "❌ Activity data JSON is null or empty for key: " + key);
        return new JSONObject("{}");
      }

      return new JSONObject(activityDetailsString);
    } catch (JSONException e) {
      Log.e(TAG, "❌ Error parsing activity data JSON for key: " + key, e);
      // Malformed JSON gives null, while missing or blank data gives an empty object;
      // getElapsedSleepTime reads its argument directly, so it needs a non-null object.
      return null;
    }
  }

  /**
   * Returns seconds: totalDuration is taken as seconds and the live span is converted from
   * milliseconds. For example, totalDuration 120 with a start 90000 ms ago gives 120 + 90 = 210. A
   * stopped record, a missing start or an unparsable start (parse returns 0) gives totalDuration
   * alone.
   */
  public static long getElapsedSleepTime(JSONObject activityDetails) {
    boolean isRunning = activityDetails.optBoolean("isRunning", false);
    long baseDuration = activityDetails.optLong("totalDuration", 0);
    String startDateStr = activityDetails.optString("timerStartDate", "");

    if (isRunning && !startDateStr.isEmpty()) {
      long startTimeMillis = parseISO8601ToMillis(startDateStr);
      if (startTimeMillis > 0) {
        long currentTime = System.currentTimeMillis();
        // Integer division drops the partial second, so 90999 ms counts as 90.
        return baseDuration + (currentTime - startTimeMillis) / 1000;
      }
    }

    return baseDuration;
  }

  public static void startSleepTracking(Context context, String babyId) {
    SharedPreferences sharedPref = context.getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();

    // Overwrites any existing record, so a previous totalDuration is reset to zero, not resumed.
    String key = babyId + "sleepActivityDetails";
    try {
      JSONObject sleepDetails = new JSONObject();
      sleepDetails.put("isRunning", true);
      sleepDetails.put("timerStartDate", formatDateToISO8601(System.currentTimeMillis()));
      sleepDetails.put("totalDuration", 0);

      editor.putString(key, sleepDetails.toString());
      editor.apply();

      Log.d(TAG, "✅ Started sleep tracking for babyId: " + babyId);
    } catch (JSONException e) {
      Log.e(TAG, "❌ Error starting sleep tracking", e);
    }
  }

  public static void stopSleepTracking(Context context, String babyId) {
      SharedPreferences sharedPref = context.getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
      String key = babyId + "sleepActivityDetails";
      String sleepDetailsString = sharedPref.getString(key, "{}");

      try {
          JSONObject sleepDetails = new JSONObject(sleepDetailsString);
          boolean isRunning = sleepDetails.optBoolean("isRunning", false);

          // A stopped or missing record is left as it is, so a second stop adds no time.
          if (isRunning) {
              // Computed before isRunning is set to false, because getElapsedSleepTime adds the
              // live span only for running records.
              long finalDuration = getElapsedSleepTime(sleepDetails);
              sleepDetails.put("isRunning", false);
              sleepDetails.put("totalDuration", finalDuration);

              SharedPreferences.Editor editor = sharedPref.edit();
              editor.putString(key, sleepDetails.toString());
              editor.apply();

              Log.d(TAG, "✅ Stopped sleep tracking for babyId: " + babyId + ", totalDuration: " + finalDuration);
          }
      } catch (JSONException e) {
          Log.e(TAG, "❌ Error stopping sleep tracking", e);
      }
  }

   // Convert timestamp (millis) to ISO 8601 string
   public static String formatDateToISO8601(long millis) {
    // A new formatter each call, since SimpleDateFormat instances are not thread-safe; the 'Z' is
    // a literal, and the UTC zone makes it correct.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdf.format(new Date(millis));
  }

  public static long parseISO8601ToMillis(String dateStr) {
    try {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The pattern requires the milliseconds part, so a timestamp without it throws and yields
        // 0; parse reads from the start and may ignore trailing text.
        Date date = sdf.parse(dateStr);
        return date != null ? date.getTime() : 0;
    } catch (ParseException e) {
        Log.e(TAG, "❌ Error parsing ISO 8601 date: " + dateStr, e);
        return 0;
    }
  }
  
}
