/* Stand-in for React Native's Arguments: makes the maps and arrays handed to JavaScript. */
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() {
    return new WritableMap();
  }

  /** Only the String[] that this project passes is converted. */
  public static WritableArray fromArray(Object array) {
    WritableArray result = new WritableArray();
    for (String value : (String[]) array) {
      result.pushString(value);
    }
    return result;
  }
}
