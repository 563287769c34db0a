package com.ixdevik;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the app as the home screen does (or, with -Durl=..., as Android opens a link) and lets
 * the main looper run, so the app's own log lines show what it did. Run it with
 * mvn -q test -Dtest=Start; plain mvn test does not pick it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        launch.setClassName("com.ixdevik", MainActivity.class.getName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
