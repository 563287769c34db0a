/*
 * Exposes one private SharedPreferences store to JavaScript as a React Native module, with
 * promise-based string get, set, remove, key listing and clearing, plus a validated JSON slot
 * under "babiesList". The bridged methods work on the store opened in the constructor, which is
 * the same store SleepActivityHelper reads and writes, so keys set from JavaScript can reach that
 * native code. Writes go through apply(), so each promise resolves once the change is in memory,
 * before it reaches disk.
 */
package com.ixdevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Set;

public class SharedPreferencesModule extends ReactContextBaseJavaModule {
  private static final String TAG = "SharedPreferencesModule";
  private static final String PREFERENCES_NAME = "com.ixdevik.TimerWidget";
  /**
   * Opened once per module instance; every method except clearWidgetDataOnLogout works through
   * this handle.
   */
  private final SharedPreferences sharedPreferences;

  public SharedPreferencesModule(ReactApplicationContext reactContext) {
      super(reactContext);
      sharedPreferences = reactContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  @Override
  public String getName() {
      // JavaScript finds the module under this name in NativeModules.
      return "SharedPreferences";
  }

  @ReactMethod
  public void setItem(String key, String value, Promise promise) {
      try {
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putString(key, value);
          editor.apply();
          // Resolves true as soon as the edit is queued, because apply() reports no disk-write
          // failure back.
          promise.resolve(true);
      } catch (Exception e) {
        promise.reject("Error", e);
      }
  }

  @ReactMethod
  public void clearAllData(Promise promise) {
    try {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      // Removes every key in the store, including babiesList and the per-baby timer records.
      editor.clear();
      editor.apply();
      promise.resolve(true);
    } catch (Exception e) {
      promise.reject("Error", e);
    }
  }

  @ReactMethod
  public void clearWidgetDataOnLogout() {

    // The store is cleared only while the context has a current activity; otherwise only an error
    // is logged. There is no promise, so JavaScript gets no result either way.
    if (getReactApplicationContext() != null && getReactApplicationContext().hasCurrentActivity()) {
      
      // Opens the store by its literal name instead of through the field; the result is the same
      // full clear as clearAllData.
      SharedPreferences sharedPref = getReactApplicationContext().getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPref.edit();
      editor.clear();  // Remove ALL widget data
      editor.apply();
      Log.d(TAG, "✅ Widget data cleared on logout");
      
    } else {
        Log.e(TAG, "⚠️ Bridge is not active, cannot clear widget data.");
    }
        
  }

  @ReactMethod
  public void getItem(String key, Promise promise) {
      try {
          // A missing key gives null here, and both branches below resolve that same value, so
          // JavaScript sees null for absent keys.
          String value = sharedPreferences.getString(key, null);
          if (value != null) {
              promise.resolve(value);
          } else {
              promise.resolve(null);
          }
      } catch (Exception e) {
        promise.reject("Error", e);
      }
  }

  @ReactMethod
  public void removeItem(String key, Promise promise) {
      try {
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.remove(key);
          editor.apply();
          promise.resolve(true);
      } catch (Exception e) {
        promise.reject("Error", e);
      }
  }

  @ReactMethod
  public void getAllKeys(Promise promise) {
      try {
          // getAll() holds entries of every type, so keys of non-string values are listed too; an
          // empty store resolves an empty array.
          Set<String> keys = sharedPreferences.getAll().keySet();
          promise.resolve(Arguments.fromArray(keys.toArray(new String[0])));
      } catch (Exception e) {
        promise.reject("Error", e);
      }
  }

  @ReactMethod
  public void setBabiesList(String babiesList, Promise promise) {
      // The throwaway JSONArray parse throws JSONException for any string that is not a JSON
      // array, such as "{}" or "abc", so nothing is stored and the promise rejects with "Invalid
      // JSON".
      try {
          // Validate the JSON string
          new JSONArray(babiesList);
          
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putString("babiesList", babiesList);
          editor.apply();
          promise.resolve(true);
      } catch (JSONException e) {
          promise.reject("Invalid JSON", e);
      } catch (Exception e) {
          promise.reject("Error saving babies list", e);
      }
  }

  @ReactMethod
  public void getBabiesList(Promise promise) {
      try {
          // When nothing was saved this resolves the string "[]", an empty JSON array.
          String babiesList = sharedPreferences.getString("babiesList", "[]");
          promise.resolve(babiesList);
      } catch (Exception e) {
          promise.reject("Error retrieving babies list", e);
      }
  }

}
