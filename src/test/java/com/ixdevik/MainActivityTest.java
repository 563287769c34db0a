/*
 * Robolectric tests for how MainActivity starts React and hands links to JavaScript. A link
 * present when the app starts is stored under pending_deep_link for JavaScript to read. A link
 * that arrives while the React context runs is emitted as DeepLinkEvent instead. A link that
 * arrives before the context is ready is emitted once, when the context first becomes ready.
 * listenForDeepLinks records each emitted url so the tests can check how many times a link reached
 * JavaScript.
 */
package com.ixdevik;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LINK = "theparentzapp://widget?activityType=sleep&babyId=b1";

    private final List<String> jsReceived = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What JavaScript reads back at its start through the SharedPreferences module. */
    private static Object pendingDeepLink() {
        Js.Result result = new Js.Result();
        ((SharedPreferencesModule) Js.module("SharedPreferences")).getItem("pending_deep_link", result);
        return result.value;
    }

    /** JavaScript subscribes to DeepLinkEvent as soon as its context is running. */
    private void listenForDeepLinks() {
        // Registered before the activity exists, so the JavaScript listener is attached as each
        // context comes up and sees events from the first one.
        Js.instanceManager().addReactInstanceEventListener(context ->
                context.addJSEventListener("DeepLinkEvent",
                        data -> jsReceived.add(((WritableMap) data).getString("url"))));
    }

    @Test
    public void launchRunsTpzWithBothModulesRegistered() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        // The ReactNative log line shows that the component named tpz was run.
        assertTrue(ShadowLog.getLogsForTag("ReactNative").stream()
                .anyMatch(log -> log.msg.equals("Running \"tpz\"")));
        assertTrue(Js.module("CustomNotification") instanceof CustomNotificationModule);
        assertTrue(Js.module("SharedPreferences") instanceof SharedPreferencesModule);
    }

    @Test
    public void linkAtFreshStartIsKeptForJavaScript() {
        // The link is on the launch intent, so it is stored rather than emitted, since JavaScript
        // cannot listen yet.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        idle();

        assertEquals(LINK, pendingDeepLink());
    }

    @Test
    public void linkWhileRunningIsEmittedToJavaScript() {
        listenForDeepLinks();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        // Android pauses the activity for the new intent and resumes it afterwards.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).resume();

        assertEquals(List.of(LINK), jsReceived);
        // A link that was emitted is not also stored, so JavaScript does not handle it twice at
        // its next start.
        assertNull(pendingDeepLink());
    }

    @Test
    public void linkBeforeContextIsReadyIsEmittedOnceWhenItIs() {
        listenForDeepLinks();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The context is not ready yet, so nothing can be emitted at this point.
        controller.get().onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        assertTrue(jsReceived.isEmpty());

        // Idling lets the context start, and the held link is emitted once.
        idle();
        assertEquals(List.of(LINK), jsReceived);

        // A later context does not get the link again: the one-shot listener is gone.
        Js.instanceManager().createReactContextInBackground();
        idle();
        assertEquals(List.of(LINK), jsReceived);
    }
}
