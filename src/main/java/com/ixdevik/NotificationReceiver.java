/*
 * Handles a broadcast in two independent steps. A "DEEPLINK" string extra is opened as an
 * ACTION_VIEW activity in a new task, and a "STOP_TIMER" action cancels the notification with id
 * 101; one intent can trigger both.
 */
package com.ixdevik;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Handle deep link click
        String deepLink = intent.getStringExtra("DEEPLINK");
        if (deepLink != null) {
            Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            // NEW_TASK is required because a receiver's Context is not an Activity.
            deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(deepLinkIntent);
        }

        // Handle stop action
        if ("STOP_TIMER".equals(action)) {
            NotificationManager notificationManager = 
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(101); // Cancel the notification
            }
        }
    }
}
