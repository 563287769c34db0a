/*
 * Lets the user bind a home-screen timer widget to one baby. onCreate reads the widget id from the
 * launching intent and loads the babies list, which is stored as a JSON array in the
 * "com.ixdevik.TimerWidget" preferences. It fills a spinner with the babies' names and pre-selects
 * the baby already saved for this widget. On confirm, the chosen baby is written back as JSON
 * under a per-widget key, TimerWidget.updateAppWidget redraws the widget, and the activity returns
 * RESULT_OK with the widget id. getSelectedBabyPref and saveSelectedBabyPref read and write the
 * same five JSON fields under the same key.
 */
package com.ixdevik;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixdevik.databinding.TimerWidgetConfigureBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimerWidgetConfigureActivity extends Activity {
    private static final String TAG = "TimerWidgetConfig";
    /**
     * Joined with the widget id to form the per-widget preference key; for example, widget 42
     * stores its baby under "appwidget_42".
     */
    private static final String PREF_PREFIX_KEY = "appwidget_";

    private TimerWidgetConfigureBinding binding;
    private Spinner babySpinner;
    private Button confirmButton;
    private ListView babiesListView;
    private LinearLayout emptyBabyListContainer;
    private ArrayList<Baby> babiesList;
    private ArrayList<String> babiesNames;

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries EXTRA_APPWIDGET_ID. The same
     * id is used for the preference key, the widget update and the result intent.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Set first so that any exit before confirmation (back press, invalid id, empty list)
        // reports a cancel to the widget host. Only the confirm handler replaces it with
        // RESULT_OK.
        setResult(RESULT_CANCELED);

        binding = TimerWidgetConfigureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // then find views
        babySpinner = binding.babySpinner;
        confirmButton = binding.confirmButton;
        emptyBabyListContainer = binding.emptyBabyListContainer;

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If we couldn't get the widget ID, close the configuration screen.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.e(TAG, "❌ Invalid App Widget ID");
            finish();
            return;
        }

        // 🔥 Load babies list from SharedPreferences
        babiesList = loadBabiesList(this);

        // Prepare list of baby names for the Spinner
        babiesNames = new ArrayList<>();
        // Names are copied in list order, so one spinner position indexes both babiesNames and
        // babiesList.
        for (Baby b : babiesList) {
            babiesNames.add(b.getName());
        }

        Log.d(TAG, "📃 Loaded babies list: " + babiesNames.size() + " items");

        // ➡️ If the babies list is empty, show login prompt instead of Spinner

        if (babiesList.isEmpty()) {
            Log.d(TAG, "🛑 No babies found, showing login prompt.");

            // The early return below means no confirm listener is ever attached in this state, so
            // the user can only leave without binding the widget.
            binding.emptyBabyListContainer.setVisibility(View.VISIBLE);
            binding.babySpinner.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.GONE);
            binding.emptyBabyListContainer.setVisibility(View.VISIBLE);
            binding.babyListContainer.setVisibility(View.GONE);
            binding.getRoot().setBackgroundResource(R.drawable.widget_gradient_bg);

            return;
        }

        binding.emptyBabyListContainer.setVisibility(View.GONE);
        binding.babySpinner.setVisibility(View.VISIBLE);
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.emptyBabyListContainer.setVisibility(View.GONE);
        binding.babyListContainer.setVisibility(View.VISIBLE);
        binding.getRoot().setBackgroundColor(Color.parseColor("#F4F4F3"));

        // ➡️ If there is only one baby, lock selection

        // Set up the spinner
        ArrayAdapter<String> adapter;
        // With exactly one baby the spinner is disabled on that single item. The confirm button
        // still saves it, because position 0 is the only choice.
        if (babiesList.size() == 1) {
            adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_no_icon, babiesNames);
            babySpinner.setSelection(0);
            babySpinner.setEnabled(false);
            babySpinner.setClickable(false);
            Toast.makeText(this, "Only one baby available, selection locked.", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, babiesNames);
            adapter.setDropDownViewResource(R.layout.spinner_item_selector_no_icon);
            babySpinner.setEnabled(true);
            babySpinner.setClickable(true);
        }
        babySpinner.setAdapter(adapter);

        babySpinner.setAdapter(adapter);

        // Pre-select previously saved baby
        Baby savedBaby = getSelectedBabyPref(this, mAppWidgetId);
        // Matching is by babyId rather than by stored position, so reordering the list keeps the
        // choice. For example, list [a1, b2] with saved id b2 selects position 1. If the saved
        // baby is no longer listed, position stays -1 and the spinner keeps its default first
        // item.
        if (savedBaby != null) {
            int position = -1;
            for (int i = 0; i < babiesList.size(); i++) {
                if (babiesList.get(i).getBabyId().equals(savedBaby.getBabyId())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                babySpinner.setSelection(position);
            }
        }


        // Confirm button clicked
        confirmButton.setOnClickListener(v -> {
            int selectedPosition = babySpinner.getSelectedItemPosition();
            // The range check also rejects Spinner.INVALID_POSITION (-1), which is returned when
            // nothing is selected.
            if (selectedPosition >= 0 && selectedPosition < babiesList.size()) {
                Baby selectedBaby = babiesList.get(selectedPosition);

                // Save the selected baby
                saveSelectedBabyPref(this, mAppWidgetId, selectedBaby);

                // Update the widget
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                // Runs after the save above. apply() updates the in-memory preferences at once, so
                // reads through the same preferences during this update see the new baby.
                TimerWidget.updateAppWidget(this, appWidgetManager, mAppWidgetId);

                Toast.makeText(this, "Selected: " + selectedBaby.getName(), Toast.LENGTH_SHORT).show();

                // Return result
                Intent resultValue = new Intent();
                // The widget host expects the widget id echoed back in the RESULT_OK intent.
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                setResult(RESULT_OK, resultValue);
                finish();
            } else {
                Toast.makeText(this, "Please select a baby", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null both when nothing was saved for this widget and when the stored JSON cannot be
     * parsed. Fields missing from valid JSON fall back to "" or false instead of failing.
     */
    private static Baby getSelectedBabyPref(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
        String babyJsonString = prefs.getString(PREF_PREFIX_KEY + appWidgetId, "");
        if (babyJsonString.isEmpty()) return null;

        try {
            JSONObject babyJson = new JSONObject(babyJsonString);
            return new Baby(
                    babyJson.optString("name", ""),
                    babyJson.optString("userId", ""),
                    babyJson.optString("babyId", ""),
                    babyJson.optBoolean("isSelectedBaby", false),
                    babyJson.optBoolean("isSubscribed", false)
            );
        } catch (JSONException e) {
            Log.e(TAG, "❌ Error parsing saved baby JSON", e);
            return null;
        }
    }

    /**
     * A missing key falls back to "[]" and gives an empty list. On a JSONException the method logs
     * and returns the babies parsed so far; for example, if the third element is not an object,
     * the first two are kept.
     */
    private ArrayList<Baby> loadBabiesList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
        String babiesJsonString = prefs.getString("babiesList", "[]");

        Log.d(TAG, "📃 Raw babiesList from SharedPreferences: " + babiesJsonString);

        ArrayList<Baby> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(babiesJsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Baby baby = new Baby(
                        obj.optString("name", ""),
                        obj.optString("userId", ""),
                        obj.optString("babyId", ""),
                        obj.optBoolean("isSelectedBaby", false),
                        obj.optBoolean("isSubscribed", false)
                );
                list.add(baby);
            }
            Log.d(TAG, "✅ Successfully loaded babies list: " + list.size() + " items");
        } catch (JSONException e) {
            Log.e(TAG, "❌ Error parsing babiesList JSON", e);
        }
        return list;
    }

    /**
     * Static and package-visible, so it can be called without this activity instance. All five
     * Baby fields are stored so getSelectedBabyPref can rebuild the object without the babies
     * list.
     */
    static void saveSelectedBabyPref(Context context, int appWidgetId, Baby selectedBaby) {
        SharedPreferences prefs = context.getSharedPreferences("com.ixdevik.TimerWidget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        try {
            // Build JSON string to store the full selected Baby
            JSONObject babyJson = new JSONObject();
            babyJson.put("name", selectedBaby.getName());
            babyJson.put("userId", selectedBaby.getUserId());
            babyJson.put("babyId", selectedBaby.getBabyId());
            babyJson.put("isSelectedBaby", selectedBaby.isSelectedBaby());
            babyJson.put("isSubscribed", selectedBaby.isSubscribed());

            // Reached only if every put succeeded, so a JSONException leaves this widget's
            // previous value untouched. apply() writes to disk in the background.
            editor.putString(PREF_PREFIX_KEY + appWidgetId, babyJson.toString());
            editor.apply();

            Log.d(TAG, "✅ Saved selected baby: " + babyJson.toString());
        } catch (JSONException e) {
            Log.e(TAG, "❌ Error saving selected baby", e);
        }
    }
}
