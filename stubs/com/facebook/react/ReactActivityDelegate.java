/*
 * Stand-in for React Native's ReactActivityDelegate: starts the main component through the
 * application's ReactNativeHost and reports the activity's resume and pause to the host.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final Activity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) activity.getApplication()).getReactNativeHost();
  }

  protected void onCreate(Bundle savedInstanceState) {
    if (mainComponentName != null) {
      getReactNativeHost().getReactInstanceManager().startReactApplication(mainComponentName);
    }
  }

  protected void onResume() {
    getReactNativeHost().getReactInstanceManager().onHostResume(activity);
  }

  protected void onPause() {
    getReactNativeHost().getReactInstanceManager().onHostPause();
  }
}
