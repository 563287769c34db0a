package com.ixdevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

/**
 * BroadcastReceiver: Listens for deep link events.
 * When triggered, it starts DeepLinkHandlingService to process the event.
 */
public class DeepLinkReceiver extends BroadcastReceiver {
    private static final String TAG = "DeepLinkReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "\ud83d\udcf2 DeepLinkReceiver received event");

        if (intent != null && intent.getData() != null) {
            Uri deepLinkUri = intent.getData();
            Log.d(TAG, "\ud83d\udd17 Deep link received: " + deepLinkUri.toString());

            // Start the DeepLinkHandlingService with the received deep link
            Intent serviceIntent = new Intent(context, DeepLinkHandlingService.class);
            serviceIntent.setData(deepLinkUri);

            // From API 26, startService from the background throws IllegalStateException. The
            // started service must then call startForeground, which DeepLinkHandlingService does
            // in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // For Android 8+ (API 26+), start service as a foreground service
                Log.d(TAG, "\ud83d\ude80 Starting service using startForegroundService() for Android 8+");
                context.startForegroundService(serviceIntent);
            } else {
                // For older versions, use startService()
                Log.d(TAG, "\ud83d\ude80 Starting service using startService() for Android 7 (API 24/25)");
                context.startService(serviceIntent);
            }

        } else {
            // Intents without data are ignored and start no service.
            Log.w(TAG, "\u26a0\ufe0f No deep link data found in the received intent");
        }
    }
}
