/*
 * Robolectric tests for the SharedPreferences module that JavaScript uses for storage. Every call
 * resolves synchronously into a Js.Result, and the test then reads the same preferences file the
 * widget uses, to prove the data lands where the widget looks. They cover plain key and value
 * storage, the babiesList JSON check, and the rule that logout clearing needs a current activity.
 */
package com.ixdevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.react.bridge.WritableArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesModuleTest {
    private ActivityController<MainActivity> activity;
    private SharedPreferencesModule module;

    @Before
    public void launchApp() {
        // The controller is kept so one test can pause and resume the activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        module = Js.module("SharedPreferences");
    }

    private static SharedPreferences widgetPrefs() {
        // The same file TimerWidget reads; writes made through the module must appear here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
    }

    /**
     * Wraps one promise-taking call and returns what it resolved, or null if it rejected or never
     * resolved.
     */
    private Object call(Consumer<Js.Result> method) {
        Js.Result result = new Js.Result();
        method.accept(result);
        return result.value;
    }

    @Test
    public void itemsAreKeptInTheWidgetsFile() {
        // setItem resolves true on success.
        assertEquals(true, call(p -> module.setItem("a", "1", p)));
        call(p -> module.setItem("b", "2", p));
        assertEquals("1", widgetPrefs().getString("a", null));
        assertEquals("2", call(p -> module.getItem("b", p)));

        WritableArray keys = (WritableArray) call(p -> module.getAllKeys(p));
        // The keys are compared as a set, so their order does not matter.
        assertEquals(Set.of("a", "b"), new HashSet<>(keys.toArrayList()));

        call(p -> module.removeItem("a", p));
        assertNull(call(p -> module.getItem("a", p)));

        assertEquals(true, call(p -> module.clearAllData(p)));
        assertEquals(0, widgetPrefs().getAll().size());
    }

    @Test
    public void babiesListMustBeAJsonArray() {
        // An absent list reads as "[]", not null.
        assertEquals("[]", call(p -> module.getBabiesList(p)));

        String babies = "[{\"name\":\"Mia\",\"babyId\":\"b1\"}]";
        assertEquals(true, call(p -> module.setBabiesList(babies, p)));
        assertEquals(babies, call(p -> module.getBabiesList(p)));

        Js.Result rejected = new Js.Result();
        // A JSON object is rejected with code Invalid JSON, and the stored list is left as it was.
        module.setBabiesList("{\"name\":\"Mia\"}", rejected);
        assertEquals("Invalid JSON", rejected.rejectCode);
        assertEquals(babies, widgetPrefs().getString("babiesList", null));
    }

    @Test
    public void logoutClearsWidgetDataOnlyWithACurrentActivity() {
        widgetPrefs().edit().putString("babiesList", "[]").apply();
        // Once paused, the activity is no longer current, so the logout call leaves the data
        // untouched.
        activity.pause();
        module.clearWidgetDataOnLogout();
        assertEquals("[]", widgetPrefs().getString("babiesList", null));

        activity.resume();
        // With the activity resumed, the same call empties the whole file.
        module.clearWidgetDataOnLogout();
        assertEquals(0, widgetPrefs().getAll().size());
    }
}
