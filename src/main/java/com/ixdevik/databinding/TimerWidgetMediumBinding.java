/*
 * Inflates or wraps the timer_widget_medium layout and exposes its RelativeLayout root and child
 * views as final public fields, grouped by name into header, diaper, nursing, pumping and sleep
 * rows, add buttons and a timer. Both inflate overloads end in bind, which searches for each child
 * by id in the same order the fields are declared. It stops at the first absent id and throws with
 * that id's resource name. When every lookup succeeds, the private constructor stores the views,
 * so a returned binding holds no null field. widgetRootLayout is not searched; it is the root
 * itself.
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

/** The class responsible for binding timer_widget_medium.xml */
public final class TimerWidgetMediumBinding implements ViewBinding {

  /** The root view instance returned by this binding. */
  @NonNull private final RelativeLayout rootView;

  /**
   * Found under R.id.activity_rows_container. The declared type of each lookup variable acts as a
   * cast, so a view with this id that is not a LinearLayout makes bind fail with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull public final LinearLayout activityRowsContainer;

  /**
   * Header views, resolved second and third in bind from appwidget_app_logo and
   * appwidget_baby_name.
   */
  @NonNull public final ImageView appwidgetAppLogo;

  @NonNull public final TextView appwidgetBabyName;

  /**
   * Diaper group: container, icon, info, row and title come from the appwidget_diaper_* ids. The
   * row is a RelativeLayout and the container a LinearLayout, so changing either tag's type in the
   * layout requires changing the field and lookup types too.
   */
  @NonNull public final LinearLayout appwidgetDiaperContainer;

  @NonNull public final ImageView appwidgetDiaperIcon;

  @NonNull public final TextView appwidgetDiaperInfo;

  @NonNull public final RelativeLayout appwidgetDiaperRow;

  @NonNull public final TextView appwidgetDiaperTitle;

  /**
   * Nursing group mirrors the diaper group field for field and type for type, bound from the
   * appwidget_nursing_* ids.
   */
  @NonNull public final LinearLayout appwidgetNursingContainer;

  @NonNull public final ImageView appwidgetNursingIcon;

  @NonNull public final TextView appwidgetNursingInfo;

  @NonNull public final RelativeLayout appwidgetNursingRow;

  @NonNull public final TextView appwidgetNursingTitle;

  /**
   * An ImageView rather than a Button, bound from appwidget_play_pause_button. This class attaches
   * no click handling to it or to any other view.
   */
  @NonNull public final ImageView appwidgetPlayPauseButton;

  /**
   * Pumping group repeats the diaper and nursing pattern, bound from the appwidget_pumping_* ids.
   */
  @NonNull public final LinearLayout appwidgetPumpingContainer;

  @NonNull public final ImageView appwidgetPumpingIcon;

  @NonNull public final TextView appwidgetPumpingInfo;

  @NonNull public final RelativeLayout appwidgetPumpingRow;

  @NonNull public final TextView appwidgetPumpingTitle;

  /**
   * Sleep duration views: a LinearLayout container, a label, and a value/label TextView pair for
   * each of hours, minutes and seconds. Each pair is bound from appwidget_sleep_<unit> and
   * appwidget_sleep_<unit>_label.
   */
  @NonNull public final LinearLayout appwidgetSleepDurationContainer;

  @NonNull public final TextView appwidgetSleepDurationLabel;

  @NonNull public final TextView appwidgetSleepHours;

  @NonNull public final TextView appwidgetSleepHoursLabel;

  @NonNull public final TextView appwidgetSleepMinutes;

  @NonNull public final TextView appwidgetSleepMinutesLabel;

  @NonNull public final TextView appwidgetSleepSeconds;

  @NonNull public final TextView appwidgetSleepSecondsLabel;

  /**
   * Bound from appwidget_status, looked up just before the timer.
   */
  @NonNull public final TextView appwidgetStatus;

  /**
   * An android.widget.Chronometer, which displays time elapsed from its base. The binding only
   * holds it and sets neither the base nor starts it.
   */
  @NonNull public final Chronometer appwidgetTimer;

  /**
   * Add buttons for diaper, nursing and pumping: each is a RelativeLayout container with an
   * ImageView icon, bound from <kind>_add_container and <kind>_add_icon. These ids have no
   * appwidget_ prefix.
   */
  @NonNull public final RelativeLayout diaperAddContainer;

  @NonNull public final ImageView diaperAddIcon;

  @NonNull public final RelativeLayout nursingAddContainer;

  @NonNull public final ImageView nursingAddIcon;

  @NonNull public final RelativeLayout pumpingAddContainer;

  @NonNull public final ImageView pumpingAddIcon;

  /**
   * Bound from sleep_info_container, a different view from appwidgetSleepDurationContainer.
   */
  @NonNull public final LinearLayout sleepInfoContainer;

  /**
   * Bound from widget_main_container, the last id bind searches for.
   */
  @NonNull public final LinearLayout widgetMainContainer;

  /**
   * Not looked up: bind assigns the cast root here, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull public final RelativeLayout widgetRootLayout;

  /**
   * Private, so bind is the only way to get an instance. Its parameters follow field declaration
   * order, and any reordering must be matched in the call at the end of bind.
   */
  private TimerWidgetMediumBinding(
      @NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityRowsContainer,
      @NonNull ImageView appwidgetAppLogo,
      @NonNull TextView appwidgetBabyName,
      @NonNull LinearLayout appwidgetDiaperContainer,
      @NonNull ImageView appwidgetDiaperIcon,
      @NonNull TextView appwidgetDiaperInfo,
      @NonNull RelativeLayout appwidgetDiaperRow,
      @NonNull TextView appwidgetDiaperTitle,
      @NonNull LinearLayout appwidgetNursingContainer,
      @NonNull ImageView appwidgetNursingIcon,
      @NonNull TextView appwidgetNursingInfo,
      @NonNull RelativeLayout appwidgetNursingRow,
      @NonNull TextView appwidgetNursingTitle,
      @NonNull ImageView appwidgetPlayPauseButton,
      @NonNull LinearLayout appwidgetPumpingContainer,
      @NonNull ImageView appwidgetPumpingIcon,
      @NonNull TextView appwidgetPumpingInfo,
      @NonNull RelativeLayout appwidgetPumpingRow,
      @NonNull TextView appwidgetPumpingTitle,
      @NonNull LinearLayout appwidgetSleepDurationContainer,
      @NonNull TextView appwidgetSleepDurationLabel,
      @NonNull TextView appwidgetSleepHours,
      @NonNull TextView appwidgetSleepHoursLabel,
      @NonNull TextView appwidgetSleepMinutes,
      @NonNull TextView appwidgetSleepMinutesLabel,
      @NonNull TextView appwidgetSleepSeconds,
      @NonNull TextView appwidgetSleepSecondsLabel,
      @NonNull TextView appwidgetStatus,
      @NonNull Chronometer appwidgetTimer,
      @NonNull RelativeLayout diaperAddContainer,
      @NonNull ImageView diaperAddIcon,
      @NonNull RelativeLayout nursingAddContainer,
      @NonNull ImageView nursingAddIcon,
      @NonNull RelativeLayout pumpingAddContainer,
      @NonNull ImageView pumpingAddIcon,
      @NonNull LinearLayout sleepInfoContainer,
      @NonNull LinearLayout widgetMainContainer,
      @NonNull RelativeLayout widgetRootLayout) {
    // Plain stores with no checks; the non-null guarantee comes from bind having tested each view
    // before calling.
    this.rootView = rootView;
    this.activityRowsContainer = activityRowsContainer;
    this.appwidgetAppLogo = appwidgetAppLogo;
    this.appwidgetBabyName = appwidgetBabyName;
    this.appwidgetDiaperContainer = appwidgetDiaperContainer;
    this.appwidgetDiaperIcon = appwidgetDiaperIcon;
    this.appwidgetDiaperInfo = appwidgetDiaperInfo;
    this.appwidgetDiaperRow = appwidgetDiaperRow;
    this.appwidgetDiaperTitle = appwidgetDiaperTitle;
    this.appwidgetNursingContainer = appwidgetNursingContainer;
    this.appwidgetNursingIcon = appwidgetNursingIcon;
    this.appwidgetNursingInfo = appwidgetNursingInfo;
    this.appwidgetNursingRow = appwidgetNursingRow;
    this.appwidgetNursingTitle = appwidgetNursingTitle;
    this.appwidgetPlayPauseButton = appwidgetPlayPauseButton;
    this.appwidgetPumpingContainer = appwidgetPumpingContainer;
    this.appwidgetPumpingIcon = appwidgetPumpingIcon;
    this.appwidgetPumpingInfo = appwidgetPumpingInfo;
    this.appwidgetPumpingRow = appwidgetPumpingRow;
    this.appwidgetPumpingTitle = appwidgetPumpingTitle;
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
    this.diaperAddContainer = diaperAddContainer;
    this.diaperAddIcon = diaperAddIcon;
    this.nursingAddContainer = nursingAddContainer;
    this.nursingAddIcon = nursingAddIcon;
    this.pumpingAddContainer = pumpingAddContainer;
    this.pumpingAddIcon = pumpingAddIcon;
    this.sleepInfoContainer = sleepInfoContainer;
    this.widgetMainContainer = widgetMainContainer;
    this.widgetRootLayout = widgetRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object held in widgetRootLayout.
    return rootView;
  }

  @NonNull
  public static TimerWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWidgetMediumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself and attaching is done
    // separately below. If attachToParent is true, parent must be non-null, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.timer_widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static TimerWidgetMediumBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so on a break id names the absent view. For example, if
    // appwidget_nursing_icon is missing, the lookups up to the nursing container have succeeded,
    // none after it run, and the error names that id.
    missingId: {
      id = R.id.activity_rows_container;
      LinearLayout activityRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityRowsContainer == null) {
        break missingId;
      }

      id = R.id.appwidget_app_logo;
      ImageView appwidgetAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetAppLogo == null) {
        break missingId;
      }

      id = R.id.appwidget_baby_name;
      TextView appwidgetBabyName = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetBabyName == null) {
        break missingId;
      }

      id = R.id.appwidget_diaper_container;
      LinearLayout appwidgetDiaperContainer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDiaperContainer == null) {
        break missingId;
      }

      id = R.id.appwidget_diaper_icon;
      ImageView appwidgetDiaperIcon = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDiaperIcon == null) {
        break missingId;
      }

      id = R.id.appwidget_diaper_info;
      TextView appwidgetDiaperInfo = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDiaperInfo == null) {
        break missingId;
      }

      id = R.id.appwidget_diaper_row;
      RelativeLayout appwidgetDiaperRow = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDiaperRow == null) {
        break missingId;
      }

      id = R.id.appwidget_diaper_title;
      TextView appwidgetDiaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDiaperTitle == null) {
        break missingId;
      }

      id = R.id.appwidget_nursing_container;
      LinearLayout appwidgetNursingContainer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetNursingContainer == null) {
        break missingId;
      }

      id = R.id.appwidget_nursing_icon;
      ImageView appwidgetNursingIcon = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetNursingIcon == null) {
        break missingId;
      }

      id = R.id.appwidget_nursing_info;
      TextView appwidgetNursingInfo = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetNursingInfo == null) {
        break missingId;
      }

      id = R.id.appwidget_nursing_row;
      RelativeLayout appwidgetNursingRow = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetNursingRow == null) {
        break missingId;
      }

      id = R.id.appwidget_nursing_title;
      TextView appwidgetNursingTitle = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetNursingTitle == null) {
        break missingId;
      }

      // Lookups continue in field order, so a layout missing several ids reports only the first of
      // them in this sequence.
      id = R.id.appwidget_play_pause_button;
      ImageView appwidgetPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.appwidget_pumping_container;
      LinearLayout appwidgetPumpingContainer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPumpingContainer == null) {
        break missingId;
      }

      id = R.id.appwidget_pumping_icon;
      ImageView appwidgetPumpingIcon = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPumpingIcon == null) {
        break missingId;
      }

      id = R.id.appwidget_pumping_info;
      TextView appwidgetPumpingInfo = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPumpingInfo == null) {
        break missingId;
      }

      id = R.id.appwidget_pumping_row;
      RelativeLayout appwidgetPumpingRow = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPumpingRow == null) {
        break missingId;
      }

      id = R.id.appwidget_pumping_title;
      TextView appwidgetPumpingTitle = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPumpingTitle == null) {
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

      // The Chronometer is found like the other views; a view with this id of another type fails
      // the cast instead of taking the break.
      id = R.id.appwidget_timer;
      Chronometer appwidgetTimer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetTimer == null) {
        break missingId;
      }

      // The add-button ids carry no appwidget_ prefix, unlike the row ids above.
      id = R.id.diaper_add_container;
      RelativeLayout diaperAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (diaperAddContainer == null) {
        break missingId;
      }

      id = R.id.diaper_add_icon;
      ImageView diaperAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (diaperAddIcon == null) {
        break missingId;
      }

      id = R.id.nursing_add_container;
      RelativeLayout nursingAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (nursingAddContainer == null) {
        break missingId;
      }

      id = R.id.nursing_add_icon;
      ImageView nursingAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (nursingAddIcon == null) {
        break missingId;
      }

      id = R.id.pumping_add_container;
      RelativeLayout pumpingAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (pumpingAddContainer == null) {
        break missingId;
      }

      id = R.id.pumping_add_icon;
      ImageView pumpingAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (pumpingAddIcon == null) {
        break missingId;
      }

      id = R.id.sleep_info_container;
      LinearLayout sleepInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepInfoContainer == null) {
        break missingId;
      }

      // Last lookup; getting past it means every searched child exists.
      id = R.id.widget_main_container;
      LinearLayout widgetMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainContainer == null) {
        break missingId;
      }

      // Unchecked cast of the root: a root that is not a RelativeLayout throws ClassCastException
      // here. The first constructor argument casts it again to fill rootView.
      RelativeLayout widgetRootLayout = (RelativeLayout) rootView;

      // Arguments are positional and must keep the constructor's order. Many neighbours share a
      // type, such as the sleep value and label TextViews, so a swap would still compile but bind
      // views to the wrong fields.
      return new TimerWidgetMediumBinding(
          (RelativeLayout) rootView,
          activityRowsContainer,
          appwidgetAppLogo,
          appwidgetBabyName,
          appwidgetDiaperContainer,
          appwidgetDiaperIcon,
          appwidgetDiaperInfo,
          appwidgetDiaperRow,
          appwidgetDiaperTitle,
          appwidgetNursingContainer,
          appwidgetNursingIcon,
          appwidgetNursingInfo,
          appwidgetNursingRow,
          appwidgetNursingTitle,
          appwidgetPlayPauseButton,
          appwidgetPumpingContainer,
          appwidgetPumpingIcon,
          appwidgetPumpingInfo,
          appwidgetPumpingRow,
          appwidgetPumpingTitle,
          appwidgetSleepDurationContainer,
          appwidgetSleepDurationLabel,
          appwidgetSleepHours,
          appwidgetSleepHoursLabel,
          appwidgetSleepMinutes,
          appwidgetSleepMinutesLabel,
          appwidgetSleepSeconds,
          appwidgetSleepSecondsLabel,
          appwidgetStatus,
          appwidgetTimer,
          diaperAddContainer,
          diaperAddIcon,
          nursingAddContainer,
          nursingAddIcon,
          pumpingAddContainer,
          pumpingAddIcon,
          sleepInfoContainer,
          widgetMainContainer,
          widgetRootLayout);
    }
    // Reached only through a break; getResourceName converts the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
