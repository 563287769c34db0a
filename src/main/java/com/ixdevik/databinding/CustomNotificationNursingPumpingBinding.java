/*
 * Binds the custom_notification_nursing_pumping layout. It holds two Chronometers, each with its
 * own label TextView, plus a header, a title and a profile name. inflate loads the layout without
 * attaching, optionally adds it to a parent, and passes the root to bind. bind checks seven
 * children in a fixed order under a RelativeLayout root. The binding is built only when every one
 * of them is found, so all public fields are non-null once a binding exists.
 */
package com.ixdevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevik.R;

public final class CustomNotificationNursingPumpingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * leftTimer and rightTimer are separate Chronometer views. Each is paired by name with
   * timerLeftLabel or timerRightLabel.
   */
  @NonNull
  public final Chronometer leftTimer;

  @NonNull
  public final LinearLayout notificationHeader;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final Chronometer rightTimer;

  @NonNull
  public final TextView timerLeftLabel;

  @NonNull
  public final TextView timerRightLabel;

  /**
   * Eight parameters are stored one-to-one. Several neighbours share a type, for example leftTimer
   * and rightTimer, so swapping them in the call from bind would still compile.
   */
  private CustomNotificationNursingPumpingBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer leftTimer, @NonNull LinearLayout notificationHeader,
      @NonNull TextView notificationTitle, @NonNull TextView profileName,
      @NonNull Chronometer rightTimer, @NonNull TextView timerLeftLabel,
      @NonNull TextView timerRightLabel) {
    this.rootView = rootView;
    this.leftTimer = leftTimer;
    this.notificationHeader = notificationHeader;
    this.notificationTitle = notificationTitle;
    this.profileName = profileName;
    this.rightTimer = rightTimer;
    this.timerLeftLabel = timerLeftLabel;
    this.timerRightLabel = timerRightLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationNursingPumpingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationNursingPumpingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the view stays detached. Attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.custom_notification_nursing_pumping, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return CustomNotificationNursingPumpingBinding.bind(root);
  }

  @NonNull
  public static CustomNotificationNursingPumpingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The seven lookups run in this order and stop at the first gap. If timer_left_label and
      // timer_right_label were both missing, only timer_left_label is reported, after five
      // successful lookups.
      id = R.id.leftTimer;
      Chronometer leftTimer = ViewBindings.findChildViewById(rootView, id);
      if (leftTimer == null) {
        break missingId;
      }

      id = R.id.notification_header;
      LinearLayout notificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.rightTimer;
      Chronometer rightTimer = ViewBindings.findChildViewById(rootView, id);
      if (rightTimer == null) {
        break missingId;
      }

      id = R.id.timer_left_label;
      TextView timerLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLeftLabel == null) {
        break missingId;
      }

      id = R.id.timer_right_label;
      TextView timerRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerRightLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all seven
      // children were found.
      return new CustomNotificationNursingPumpingBinding((RelativeLayout) rootView, leftTimer,
          notificationHeader, notificationTitle, profileName, rightTimer, timerLeftLabel,
          timerRightLabel);
    }
    // id holds the last ID assigned before the break, which is the one whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
