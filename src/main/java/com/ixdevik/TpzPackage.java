package com.ixdevik;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the app's native modules, so JavaScript reaches them as
 * NativeModules.CustomNotification and NativeModules.SharedPreferences.
 */
public class TpzPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(
                new CustomNotificationModule(reactContext),
                new SharedPreferencesModule(reactContext));
    }
}
