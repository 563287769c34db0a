/* Stand-in for React Native's ReactApplication: only the member this project calls. */
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
