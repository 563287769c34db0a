package com.ixdevik;

import android.net.Uri;
import android.util.Log;

public class WidgetDeepLinkHelper {

    private static final String TAG = "WidgetDeepLinkHelper";

    /**
     * Each argument becomes a query parameter, which Uri.Builder percent-encodes.
     * isFromAndroidWidget is always "true", and the boolean is spelled out as "true" or "false".
     */
    public static Uri generateWidgetURL(String activityType,
                                        String babyId,
                                        String timerStartInfo,
                                        boolean isWidgetUpgraded,
                                        String action) {
        // 🔗 Build the deep link URI
        Uri deepLink = new Uri.Builder()
                .scheme("theparentzapp")
                .authority("widget")
                .appendQueryParameter("activityType", activityType)
                .appendQueryParameter("babyId", babyId)
                .appendQueryParameter("timerStartInfo", timerStartInfo)
                .appendQueryParameter("isFromAndroidWidget", "true")
                .appendQueryParameter("isWidgetUpgraded", isWidgetUpgraded ? "true" : "false")
                .appendQueryParameter("action", action)
                .build();

        Log.d(TAG, "🔗 Generated Deep Link: " + deepLink.toString());

        // ✅ Return the generated URI
        return deepLink;
    }

}
