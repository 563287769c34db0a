/* Stand-in for React Native's CatalystInstance: holds the native modules by name. */
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalystInstance {
  private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();

  public CatalystInstance(List<NativeModule> modules) {
    for (NativeModule module : modules) {
      nativeModules.put(module.getName(), module);
    }
  }

  public boolean isDestroyed() {
    return false;
  }

  /** How JavaScript's NativeModules.<name> reaches a module. */
  public NativeModule getNativeModule(String moduleName) {
    return nativeModules.get(moduleName);
  }
}
