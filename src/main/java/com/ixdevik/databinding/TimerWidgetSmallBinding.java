/*
 * Holds typed references to every view in the timer_widget_small layout, so callers can reach each
 * child without looking it up again. inflate builds the view tree from that layout, may add it to
 * a parent, and passes the root to bind. bind finds each required child by ID and builds the
 * holder only when all thirteen lookups succeed. The root must be a RelativeLayout and is kept
 * twice, as rootView and widgetRootLayout. A missing child stops binding with a
 * NullPointerException that names the missing resource.
 */
package com.ixdevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevik.R;

public final class TimerWidgetSmallBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it is the same object as widgetRootLayout, because bind passes
   * one cast root to both constructor parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appwidgetBabyName;

  @NonNull
  public final ImageView appwidgetPlayPauseButton;

  @NonNull
  public final LinearLayout appwidgetSleepDurationContainer;

  @NonNull
  public final TextView appwidgetSleepDurationLabel;

  @NonNull
  public final TextView appwidgetSleepHours;

  @NonNull
  public final TextView appwidgetSleepHoursLabel;

  @NonNull
  public final TextView appwidgetSleepMinutes;

  @NonNull
  public final TextView appwidgetSleepMinutesLabel;

  @NonNull
  public final TextView appwidgetSleepSeconds;

  @NonNull
  public final TextView appwidgetSleepSecondsLabel;

  @NonNull
  public final TextView appwidgetStatus;

  @NonNull
  public final Chronometer appwidgetTimer;

  @NonNull
  public final LinearLayout sleepInfoContainer;

  /**
   * This is not a looked-up child but the root itself cast to RelativeLayout, so it always refers
   * to the same view as rootView.
   */
  @NonNull
  public final RelativeLayout widgetRootLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private TimerWidgetSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appwidgetBabyName, @NonNull ImageView appwidgetPlayPauseButton,
      @NonNull LinearLayout appwidgetSleepDurationContainer,
      @NonNull TextView appwidgetSleepDurationLabel, @NonNull TextView appwidgetSleepHours,
      @NonNull TextView appwidgetSleepHoursLabel, @NonNull TextView appwidgetSleepMinutes,
      @NonNull TextView appwidgetSleepMinutesLabel, @NonNull TextView appwidgetSleepSeconds,
      @NonNull TextView appwidgetSleepSecondsLabel, @NonNull TextView appwidgetStatus,
      @NonNull Chronometer appwidgetTimer, @NonNull LinearLayout sleepInfoContainer,
      @NonNull RelativeLayout widgetRootLayout) {
    this.rootView = rootView;
    this.appwidgetBabyName = appwidgetBabyName;
    this.appwidgetPlayPauseButton = appwidgetPlayPauseButton;
    this.appwidgetSleepDurationContainer = appwidgetSleepDurationContainer;
    this.appwidgetSleepDurationLabel = appwidgetSleepDurationLabel;
    this.appwidgetSleepHours = appwidgetSleepHours;
    this.appwidgetSleepHoursLabel = appwidgetSleepHoursLabel;
    this.appwidgetSleepMinutes = appwidgetSleepMinutes;
    this.appwidgetSleepMinutesLabel = appwidgetSleepMinutesLabel;
    this.appwidgetSleepSeconds = appwidgetSleepSeconds;
    this.appwidgetSleepSecondsLabel = appwidgetSleepSecondsLabel;
    this.appwidgetStatus = appwidgetStatus;
    this.appwidgetTimer = appwidgetTimer;
    this.sleepInfoContainer = sleepInfoContainer;
    this.widgetRootLayout = widgetRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached view tree that gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only supplies layout parameters
    // here, and attaching happens below. Passing true for attachToParent requires a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.timer_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerWidgetSmallBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested resource ID, so after a break the error message
    // can name the exact view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below. The lookups run in a fixed order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.appwidget_baby_name;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID. For example, if only appwidget_status is absent, the first ten lookups succeed, id
      // becomes R.id.appwidget_status, and the block exits at that check.
      TextView appwidgetBabyName = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetBabyName == null) {
        break missingId;
      }

      id = R.id.appwidget_play_pause_button;
      ImageView appwidgetPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.appwidget_sleep_duration_container;
      LinearLayout appwidgetSleepDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSleepDurationContainer == null) {
        break missingId;
      }

      id = R.id.appwidget_sleep_duration_label;
      TextView appwidgetSleepDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSleepDurationLabel == null) {
        break missingId;
      }

      id = R.id.appwidget_sleep_hours;
      TextView appwidgetSleepHours = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSleepHours == null) {
        break missingId;
      }

      id = R.id.appwidget_sleep_hours_label;
      TextView appwidgetSleepHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSleepHoursLabel == null) {
        break missingId;
      }

      id = R.id.appwidget_sleep_minutes;
      TextView appwidgetSleepMinutes = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSleepMinutes == null) {
        break missingId;
      }

      id = R.id.appwidget_sleep_minutes_label;
      TextView appwidgetSleepMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSleepMinutesLabel == null) {
        break missingId;
      }

      id = R.id.appwidget_sleep_seconds;
      TextView appwidgetSleepSeconds = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSleepSeconds == null) {
        break missingId;
      }

      id = R.id.appwidget_sleep_seconds_label;
      TextView appwidgetSleepSecondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSleepSecondsLabel == null) {
        break missingId;
      }

      id = R.id.appwidget_status;
      TextView appwidgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetStatus == null) {
        break missingId;
      }

      id = R.id.appwidget_timer;
      Chronometer appwidgetTimer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetTimer == null) {
        break missingId;
      }

      id = R.id.sleep_info_container;
      LinearLayout sleepInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepInfoContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view exception, if the layout root is
      // not a RelativeLayout.
      RelativeLayout widgetRootLayout = (RelativeLayout) rootView;

      return new TimerWidgetSmallBinding((RelativeLayout) rootView, appwidgetBabyName,
          appwidgetPlayPauseButton, appwidgetSleepDurationContainer, appwidgetSleepDurationLabel,
          appwidgetSleepHours, appwidgetSleepHoursLabel, appwidgetSleepMinutes,
          appwidgetSleepMinutesLabel, appwidgetSleepSeconds, appwidgetSleepSecondsLabel,
          appwidgetStatus, appwidgetTimer, sleepInfoContainer, widgetRootLayout);
    }
    // getResourceName turns the integer ID into its full resource name, so the message reads as a
    // readable name and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
