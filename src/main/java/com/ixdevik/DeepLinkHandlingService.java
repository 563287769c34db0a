/*
 * Briefly runs as a service that relays a deep-link URI from its start intent to MainActivity,
 * then stops itself. On Android 8+ it first creates a low-importance channel and enters the
 * foreground in onCreate; onStartCommand then forwards the URI and calls stopSelf. It cannot be
 * bound.
 */
package com.ixdevik;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class DeepLinkHandlingService extends Service {
    private static final String TAG = "DeepLinkHandlingService";
    private static final String CHANNEL_ID = "deep_link_channel";

    @Override
    public void onCreate() {
        super.onCreate();
        
        // Create notification channel for Android 8+ devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8+, a service started with startForegroundService, as DeepLinkReceiver
            // does, must call startForeground soon after starting. Below 8 it runs as a plain
            // background service with no notification.
            NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Deep Link Service",
                NotificationManager.IMPORTANCE_LOW
            );
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }

            // Start service as a foreground service (required from Android 8.0+)
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Handling Deep Link")
                .setContentText("Processing deep link event")
                .setSmallIcon(R.drawable.ic_play)
                .build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "\ud83d\udd04 Deep Link Handling Service Started");

        if (intent != null && intent.getData() != null) {
            Uri deepLinkUri = intent.getData();
            Log.d(TAG, "\ud83d\udcf2 Deep Link Data Received: " + deepLinkUri.toString());

            // Bring MainActivity to the foreground
            Intent deepLinkIntent = new Intent(this, MainActivity.class);
            deepLinkIntent.setData(deepLinkUri);
            deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(deepLinkIntent);
        }

        // Stops right after forwarding, even without a URI; START_NOT_STICKY keeps the system from
        // restarting it after it is killed.
        stopSelf(); // Stop the service after processing
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "\u2705 Deep Link Handling Service Destroyed");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // Not needed for this case
    }
}
