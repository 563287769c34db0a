/*
 * Stand-in for React Native's ReactActivity: creates its delegate from
 * createReactActivityDelegate() and passes the lifecycle on to it.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * Extends Activity, unlike React Native's ReactActivity, which extends AppCompatActivity and also
 * forwards onDestroy.
 */
public abstract class ReactActivity extends Activity {
  private final ReactActivityDelegate delegate;

  protected ReactActivity() {
    delegate = createReactActivityDelegate();
  }

  protected String getMainComponentName() {
    return null;
  }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    delegate.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    delegate.onPause();
  }

  protected final ReactNativeHost getReactNativeHost() {
    return delegate.getReactNativeHost();
  }
}
