/*
 * Binds the timer_widget layout to typed fields. These are a name and a status TextView, a
 * play/pause ImageView, two LinearLayout containers, and hour, minute and second TextViews each
 * paired with a label TextView. inflate loads the layout unattached, can add it to a parent, and
 * passes the root to bind. bind runs twelve child lookups in field order and builds the binding
 * only when all succeed. The root RelativeLayout is stored twice, as rootView and as
 * widgetRootLayout.
 */
package com.ixdevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevik.R;

public final class TimerWidgetBinding implements ViewBinding {
  /**
   * Same object as widgetRootLayout, because bind casts the one root view for both.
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

  /**
   * Hours, minutes and seconds each come as a value field and a matching label field, six
   * TextViews in all.
   */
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
  public final LinearLayout sleepInfoContainer;

  /**
   * Not looked up as a child: bind fills it with the root view itself, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout widgetRootLayout;

  /**
   * Fourteen parameters are assigned one-to-one. Long runs of TextView parameters mean a reordered
   * call from bind would compile and bind the wrong views.
   */
  private TimerWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appwidgetBabyName, @NonNull ImageView appwidgetPlayPauseButton,
      @NonNull LinearLayout appwidgetSleepDurationContainer,
      @NonNull TextView appwidgetSleepDurationLabel, @NonNull TextView appwidgetSleepHours,
      @NonNull TextView appwidgetSleepHoursLabel, @NonNull TextView appwidgetSleepMinutes,
      @NonNull TextView appwidgetSleepMinutesLabel, @NonNull TextView appwidgetSleepSeconds,
      @NonNull TextView appwidgetSleepSecondsLabel, @NonNull TextView appwidgetStatus,
      @NonNull LinearLayout sleepInfoContainer, @NonNull RelativeLayout widgetRootLayout) {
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
    this.sleepInfoContainer = sleepInfoContainer;
    this.widgetRootLayout = widgetRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while the view stays detached, and attaching is decided below.
    View root = inflater.inflate(R.layout.timer_widget, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return TimerWidgetBinding.bind(root);
  }

  @NonNull
  public static TimerWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Twelve lookups run before any object is built, and the first gap ends them. For example,
      // if only appwidget_status is missing, the ten earlier lookups succeed and the error names
      // appwidget_status.
      id = R.id.appwidget_baby_name;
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

      // sleep_info_container is the last child checked, so passing it means all twelve were found.
      id = R.id.sleep_info_container;
      LinearLayout sleepInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepInfoContainer == null) {
        break missingId;
      }

      // The root view itself is the widget root layout.
      RelativeLayout widgetRootLayout = (RelativeLayout) rootView;

      // rootView is cast twice, once on the line above and once here. A root that is not a
      // RelativeLayout therefore throws ClassCastException at the earlier cast.
      return new TimerWidgetBinding((RelativeLayout) rootView, appwidgetBabyName,
          appwidgetPlayPauseButton, appwidgetSleepDurationContainer, appwidgetSleepDurationLabel,
          appwidgetSleepHours, appwidgetSleepHoursLabel, appwidgetSleepMinutes,
          appwidgetSleepMinutesLabel, appwidgetSleepSeconds, appwidgetSleepSecondsLabel,
          appwidgetStatus, sleepInfoContainer, widgetRootLayout);
    }
    // id holds the ID assigned just before the failed lookup, and getResourceName expands it into
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
