/*
 * Stand-in for React Native's ReactContext: wraps the application, holds the CatalystInstance,
 * tracks the current activity, and hands events emitted through RCTDeviceEventEmitter to the
 * listeners that play JavaScript's DeviceEventEmitter.addListener.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ReactContext extends ContextWrapper {
  private final Map<String, List<Consumer<Object>>> jsEventListeners = new ConcurrentHashMap<>();
  private final RCTDeviceEventEmitter deviceEventEmitter = this::emitToJS;
  private CatalystInstance catalystInstance;
  private Activity currentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void initializeWithInstance(CatalystInstance catalystInstance) {
    this.catalystInstance = catalystInstance;
  }

  public CatalystInstance getCatalystInstance() {
    return catalystInstance;
  }

  public void onHostResume(Activity activity) {
    currentActivity = activity;
  }

  public void onHostPause() {
    currentActivity = null;
  }

  public boolean hasCurrentActivity() {
    return currentActivity != null;
  }

  /** The stand-in serves one JavaScript module, RCTDeviceEventEmitter. */
  public <T> T getJSModule(Class<T> jsInterface) {
    // Any other interface throws ClassCastException here, whereas React Native returns a proxy for
    // any JavaScript module interface.
    return jsInterface.cast(deviceEventEmitter);
  }

  /** Plays JavaScript's DeviceEventEmitter.addListener(eventName, listener). */
  public void addJSEventListener(String eventName, Consumer<Object> listener) {
    jsEventListeners.computeIfAbsent(eventName, name -> new CopyOnWriteArrayList<>()).add(listener);
  }

  private void emitToJS(String eventName, Object data) {
    Log.d("ReactNativeJS", "DeviceEventEmitter " + eventName + " " + data);
    // Listeners run at once on the emitting thread, whereas React Native queues events for the
    // JavaScript thread.
    for (Consumer<Object> listener : jsEventListeners.getOrDefault(eventName, List.of())) {
      listener.accept(data);
    }
  }
}
