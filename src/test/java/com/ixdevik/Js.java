/*
 * Test helper that stands in for the JavaScript side. It finds the application's
 * ReactInstanceManager through the ReactApplication host, takes its current React context, and
 * looks native modules up by their registered names. Result records what a promise receives, so
 * calls return their answer synchronously to the test.
 */
package com.ixdevik;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;

import org.robolectric.RuntimeEnvironment;

/** Plays the JavaScript side: reaches the modules by name through the running React context. */
final class Js {
    private Js() {}

    static ReactInstanceManager instanceManager() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager();
    }

    static ReactContext context() {
        // Null until the React context has finished starting, so callers idle the main looper
        // first.
        return instanceManager().getCurrentReactContext();
    }

    /**
     * The cast is unchecked: asking for the wrong type fails with ClassCastException where the
     * caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    static <T extends NativeModule> T module(String name) {
        return (T) context().getCatalystInstance().getNativeModule(name);
    }

    /** What a JavaScript await receives. */
    static final class Result implements Promise {
        /**
         * Stays null until resolve is called; a rejection leaves it untouched and sets rejectCode
         * instead.
         */
        Object value;
        String rejectCode;

        @Override
        public void resolve(Object value) {
            this.value = value;
        }

        @Override
        public void reject(String code, Throwable throwable) {
            // Only the code is kept; the throwable is dropped.
            rejectCode = code;
        }
    }
}
