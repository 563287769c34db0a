/*
 * Hosts the React Native root component "tpz" and delivers deep-link URIs from launch and new
 * intents to JavaScript. A URI seen in onCreate is held in the static storedDeepLink until
 * onResume. There it is written to preferences after a fresh start, or emitted when a React
 * context exists. A URI from onNewIntent is sent at once. sendDeepLinkToReactNative falls back to
 * preferences and a one-shot listener when React is not ready. onStop broadcasts a refresh to
 * every TimerWidget instance.
 */
package com.ixdevik;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Receives deep links in onCreate and onNewIntent. It emits them to JavaScript as "DeepLinkEvent"
 * with a "url" field, or writes them to preferences file "com.ixdevik.TimerWidget" under
 * "pending_deep_link".
 */
public class MainActivity extends ReactActivity {
    /**
     * Static, so a pending link survives activity recreation within the process. It is set in
     * onCreate or onNewIntent and reset to null once handled, which keeps a link from being
     * delivered twice.
     */
    private static String storedDeepLink = null;
    /**
     * True when onCreate received no saved state; it decides whether pending links go to
     * preferences (true) or are emitted to JavaScript (false).
     */
    private boolean wasKilled;
    private static final String TAG = "MainActivity"; 
    
    @Override
    protected String getMainComponentName() {
        return "tpz";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super receives null, so the framework restores no saved view state, while wasKilled
        // still reads the real savedInstanceState argument.
        super.onCreate(null);
         // Detect if the app was started fresh
        wasKilled = (savedInstanceState == null);  // No saved state means a fresh start

        if (wasKilled) {
            Log.d(TAG, "App started fresh (was in killed state)");
        } else {
            Log.d(TAG, "App resumed from background");
        }
        if (getIntent() != null && getIntent().getData() != null) {
            storedDeepLink = getIntent().getData().toString();
            Log.d(TAG, "Deep link detected in onCreate(): " + storedDeepLink);
        }
    }

     @Override
    protected void onResume() {
        super.onResume();

        // Check for a pending deep link
        if (storedDeepLink != null) {
            Log.d(TAG, "onResume: Deep link detected: " + storedDeepLink);

            // After a fresh start the link goes to preferences even if a React context already
            // exists. Otherwise it is emitted only when a context exists, and is dropped with a
            // warning when none does. Either way storedDeepLink is cleared below.
            ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (wasKilled ) {
                Log.d(TAG, " Storing deep link in SharedPreferences: " + storedDeepLink);
                getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE)
                    .edit()
                    .putString("pending_deep_link", storedDeepLink)
                    .apply();
            } else if (reactContext != null){
                sendDeepLinkToReactNative(storedDeepLink);
            } else {
                Log.w(TAG, "\u26a0\ufe0f React Native is not ready. Deep link will not be processed.");
            }

            // Clear after processing
            storedDeepLink = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            Log.d(TAG, "onNewIntent received NULL intent.");
            return;  // Prevent crashes if intent is null
        }

        Log.d(TAG, "onNewIntent triggered with data: " + intent.getData());

        // Log all Intent Extras
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.d(TAG, "Intent Extra: " + key + " = " + extras.get(key));
            }
        } else {
            Log.d(TAG, "No intent extras found.");
        }

        if (intent.getData() != null) {
            storedDeepLink = intent.getData().toString();
            Log.d(TAG, "Forwarding deep link to RN: " + storedDeepLink);
            // Later getIntent calls return this intent instead of the one the activity was
            // launched with.
            setIntent(intent);

            // Send event to React Native, once: onResume, which follows, must not handle it again
            sendDeepLinkToReactNative(storedDeepLink);
            storedDeepLink = null;
        } else {
            Log.d(TAG, "onNewIntent received NULL data.");
        }
    }

    /**
     * Emits "DeepLinkEvent" only when a React context exists and its CatalystInstance is not
     * destroyed. Otherwise, after a fresh start it also writes the pending link to preferences. In
     * every such case it registers a listener that calls this method again with the same URL once
     * a context is initialized, starting context creation if it has not begun.
     */
    private void sendDeepLinkToReactNative(String deepLinkUrl) {
        Log.d(TAG, " Attempting to send deep link to React Native: " + deepLinkUrl);
        ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();

        if (reactContext != null && !reactContext.getCatalystInstance().isDestroyed()) {
            Log.d(TAG, "Deep link event sent to React Native: " + deepLinkUrl);
            WritableMap params = Arguments.createMap();
            params.putString("url", deepLinkUrl);

            reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("DeepLinkEvent", params);
        } else {
        Log.w(TAG, "\u26a0\ufe0f React Native context is not ready.");
            if (wasKilled){
            Log.d(TAG, "Storing deep link in SharedPreferences sendDeepLinkToReactNative: " + storedDeepLink);
            getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE)
                .edit()
                .putString("pending_deep_link", storedDeepLink)
                .apply();
            } else {  Log.d(TAG, " App is in the background. Deep link will be sent once React Native initializes.");}

            // Retry once the React context has been initialized
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                // The listener unregisters itself after retrying, so later context reloads do not
                // re-send the link. If the retry still finds no usable context, it registers a new
                // listener.
                @Override
                public void onReactContextInitialized(ReactContext newContext) {
                    Log.d(TAG, "React Native Context initialized. Sending stored deep link...");
                    sendDeepLinkToReactNative(deepLinkUrl);
                    reactInstanceManager.removeReactInstanceEventListener(this);  // Remove listener after execution
                }
            });

            // Start creating the React context if it hasn't been started yet
            if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
                Log.d(TAG, "Starting React Native instance...");
                reactInstanceManager.createReactContextInBackground();
            }
        }
    } 

    @Override
    protected void onStop() {
        super.onStop();
        // Trigger widget refresh when app is minimized
        refreshWidget(this);
    }

    /**
     * Sends an ACTION_APPWIDGET_UPDATE broadcast naming every placed TimerWidget instance so all
     * of them redraw; with no instances placed, nothing is sent. onStop calls it each time the
     * activity leaves the screen.
     */
    private void refreshWidget(Context context) {
        Log.d("MainActivity", "\ud83d\udd04 Refreshing widget on app minimize...");

        // Get the widget IDs
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, TimerWidget.class)
        );

        if (appWidgetIds.length > 0) {
            Intent updateIntent = new Intent(context, TimerWidget.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            context.sendBroadcast(updateIntent);

            Log.d("MainActivity", "\u2705 Widget refreshed successfully.");
        } else {
            Log.d("MainActivity", "\u26a0 No widget instances found to update.");
        }
    }
}
