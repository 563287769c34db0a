/*
 * Stand-in for React Native's ReactInstanceManager. There is no JavaScript engine on the JVM, so
 * no bundle is loaded: creating the context builds a ReactApplicationContext with the native
 * modules of the host's packages, then hands it to the listeners on the main looper, as the real
 * manager does once its background start finishes.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
  private static final String TAG = "ReactNative";

  public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
  }

  private final Application application;
  private final List<ReactPackage> packages;
  private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
  private final Set<String> applications = new LinkedHashSet<>();
  private volatile ReactContext currentReactContext;
  private boolean hasStartedCreatingInitialContext;
  private Activity currentActivity;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    this.application = application;
    this.packages = packages;
  }

  public ReactContext getCurrentReactContext() {
    return currentReactContext;
  }

  public boolean hasStartedCreatingInitialContext() {
    return hasStartedCreatingInitialContext;
  }

  public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
    listeners.add(listener);
  }

  public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
    listeners.remove(listener);
  }

  public void createReactContextInBackground() {
    // React Native's manager asserts that this flag is still false and refuses a second call, but
    // this stub sets it without that check.
    hasStartedCreatingInitialContext = true;
    ReactApplicationContext context = new ReactApplicationContext(application);
    List<NativeModule> modules = new ArrayList<>();
    for (ReactPackage reactPackage : packages) {
      modules.addAll(reactPackage.createNativeModules(context));
    }
    context.initializeWithInstance(new CatalystInstance(modules));
    for (NativeModule module : modules) {
      Log.d(TAG, "Native module registered: " + module.getName());
    }
    new Handler(Looper.getMainLooper()).post(() -> setupReactContext(context));
  }

  private void setupReactContext(ReactContext context) {
    currentReactContext = context;
    if (currentActivity != null) {
      context.onHostResume(currentActivity);
    }
    for (String appKey : applications) {
      runApplication(appKey);
    }
    for (ReactInstanceEventListener listener : listeners) {
      listener.onReactContextInitialized(context);
    }
  }

  /** Called for each root view's main component; it runs once the context is ready. */
  void startReactApplication(String appKey) {
    // React Native starts apps through ReactRootView.startReactApplication, which attaches the
    // root view, but this stub keeps only the component name.
    applications.add(appKey);
    if (currentReactContext != null) {
      runApplication(appKey);
    } else if (!hasStartedCreatingInitialContext) {
      createReactContextInBackground();
    }
  }

  private void runApplication(String appKey) {
    // This stub only logs, whereas React Native's manager calls AppRegistry.runApplication in
    // JavaScript for each attached root view.
    Log.i(TAG, "Running \"" + appKey + "\"");
  }

  void onHostResume(Activity activity) {
    currentActivity = activity;
    if (currentReactContext != null) {
      currentReactContext.onHostResume(activity);
    }
  }

  void onHostPause() {
    currentActivity = null;
    if (currentReactContext != null) {
      currentReactContext.onHostPause();
    }
  }
}
