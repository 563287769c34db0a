package com.ixdevik;

import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ReactContext reactContext() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    @Test
    public void launchRunsTpzWithBothModulesRegistered() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag("ReactNative").stream()
                .anyMatch(log -> log.msg.equals("Running \"tpz\"")));
        assertTrue(reactContext().getCatalystInstance().getNativeModule("CustomNotification")
                instanceof CustomNotificationModule);
        assertTrue(reactContext().getCatalystInstance().getNativeModule("SharedPreferences")
                instanceof SharedPreferencesModule);
    }
}
