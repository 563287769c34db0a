/*
 * Forwards the deep-link URI it was launched with to MainActivity, then closes itself at once
 * whether or not a URI arrived, so it never stays on screen.
 */
package com.ixdevik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class DeepLinkActivity extends Activity {
    private static final String TAG = "DeepLinkActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri deepLinkUri = getIntent().getData();

        if (deepLinkUri != null) {
            Log.d(TAG, "\ud83d\udcf2 Received deep link: " + deepLinkUri.toString());

            // Pass deep link to MainActivity and bring it to the foreground
            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(deepLinkUri);  // Attach deep link data
            // CLEAR_TOP drops any activities above an existing MainActivity so that instance
            // receives the link.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Log.w(TAG, "\u26a0\ufe0f No deep link data received");
        }

        // Close the DeepLinkActivity immediately
        finish();
    }
}
