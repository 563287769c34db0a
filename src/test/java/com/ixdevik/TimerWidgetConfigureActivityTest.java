/*
 * Robolectric tests for the screen that picks which baby a widget shows. Each test puts babiesList
 * into the widget preferences, opens the screen with a widget id through the configure action, and
 * reads its views through the generated binding. Confirming saves the chosen baby under
 * appwidget_<id>, redraws that widget and returns RESULT_OK with the id; without babies or without
 * an id the result stays cancelled.
 */
package com.ixdevik;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdevik.databinding.TimerWidgetConfigureBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerWidgetConfigureActivityTest {
    private static final String MIA = "{\"name\":\"Mia\",\"babyId\":\"b1\",\"isSubscribed\":true}";
    private static final String LEO = "{\"name\":\"Leo\",\"babyId\":\"b2\",\"isSubscribed\":true}";

    /**
     * The shadow manager lets tests place widgets and read the views drawn for them.
     */
    private final ShadowAppWidgetManager widgets =
            shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

    private Activity configure(int widgetId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // setup runs the activity through create, start and resume, so the spinner is filled
        // before the test reads it.
        return Robolectric.buildActivity(TimerWidgetConfigureActivity.class, intent).setup().get();
    }

    private static TimerWidgetConfigureBinding views(Activity activity) {
        // The binding is rebuilt from the first child of the content root, the layout the activity
        // set.
        return TimerWidgetConfigureBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void confirmSavesTheChosenBabyAndRedrawsTheWidget() {
        TimerWidgetTest.prefs().edit().putString("babiesList", "[" + MIA + "," + LEO + "]").commit();
        // A placed widget is needed so confirm has a real widget to redraw.
        int widgetId = widgets.createWidget(TimerWidget.class, R.layout.timer_widget_placeholder);
        Activity activity = configure(widgetId);

        Spinner spinner = views(activity).babySpinner;
        assertEquals(2, spinner.getCount());
        assertTrue(spinner.isEnabled());
        // Position 1 is the second listed baby, b2.
        spinner.setSelection(1);
        views(activity).confirmButton.performClick();

        // The saved entry is the chosen baby's JSON, checked here by its babyId.
        assertTrue(TimerWidgetTest.prefs().getString("appwidget_" + widgetId, "").contains("\"babyId\":\"b2\""));
        assertEquals("Leo", ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.appwidget_baby_name)).getText());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSavedBabyIsPreselectedAndOneBabyLocksTheSpinner() {
        // With b2 already saved for widget 7, the spinner opens on position 1.
        TimerWidgetTest.prefs().edit().putString("babiesList", "[" + MIA + "," + LEO + "]")
                .putString("appwidget_7", LEO).commit();
        assertEquals(1, views(configure(7)).babySpinner.getSelectedItemPosition());

        // With a single baby the spinner holds one entry and is disabled.
        TimerWidgetTest.prefs().edit().putString("babiesList", "[" + MIA + "]").commit();
        Spinner locked = views(configure(7)).babySpinner;
        assertEquals(1, locked.getCount());
        assertFalse(locked.isEnabled());
    }

    @Test
    public void withoutBabiesItShowsTheLoginPromptAndStaysCancelled() {
        // With no babiesList the login prompt shows, the list is hidden, and the screen stays open
        // with RESULT_CANCELED.
        Activity activity = configure(7);

        assertEquals(View.VISIBLE, views(activity).emptyBabyListContainer.getVisibility());
        assertEquals(View.GONE, views(activity).babyListContainer.getVisibility());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAWidgetIdItFinishesAtOnce() {
        // Without a widget id the screen finishes at once, cancelled.
        Activity activity = Robolectric.buildActivity(TimerWidgetConfigureActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
