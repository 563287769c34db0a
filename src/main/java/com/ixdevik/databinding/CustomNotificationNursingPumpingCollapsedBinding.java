/*
 * Binds the custom_notification_nursing_pumping_collapsed layout. It holds a content LinearLayout,
 * two Chronometers with matching indicator TextViews, a description and a profile name. inflate
 * loads the layout unattached, adds it to a parent on request, and passes the root to bind. bind
 * checks seven children in field order under a RelativeLayout root and builds the binding only
 * when all of them are present, so no public field is ever null.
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

public final class CustomNotificationNursingPumpingCollapsedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final Chronometer leftTimer;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final Chronometer rightTimer;

  /**
   * The indicator fields are TextViews, paired by name with leftTimer and rightTimer.
   */
  @NonNull
  public final TextView timerLeftIndicator;

  @NonNull
  public final TextView timerRightIndicator;

  /**
   * Eight parameters are copied in declaration order. leftTimer and rightTimer share a type, as do
   * several TextViews, so a reordered call would compile and silently swap views.
   */
  private CustomNotificationNursingPumpingCollapsedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentArea, @NonNull Chronometer leftTimer,
      @NonNull TextView notificationDescription, @NonNull TextView profileName,
      @NonNull Chronometer rightTimer, @NonNull TextView timerLeftIndicator,
      @NonNull TextView timerRightIndicator) {
    this.rootView = rootView;
    this.contentArea = contentArea;
    this.leftTimer = leftTimer;
    this.notificationDescription = notificationDescription;
    this.profileName = profileName;
    this.rightTimer = rightTimer;
    this.timerLeftIndicator = timerLeftIndicator;
    this.timerRightIndicator = timerRightIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationNursingPumpingCollapsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationNursingPumpingCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params at this point, because attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.custom_notification_nursing_pumping_collapsed, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return CustomNotificationNursingPumpingCollapsedBinding.bind(root);
  }

  @NonNull
  public static CustomNotificationNursingPumpingCollapsedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // content_area is checked first, so a missing content area is reported even if later views
      // are also missing. For example, if content_area and rightTimer were both absent, only
      // content_area is named.
      id = R.id.content_area;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.leftTimer;
      Chronometer leftTimer = ViewBindings.findChildViewById(rootView, id);
      if (leftTimer == null) {
        break missingId;
      }

      id = R.id.notification_description;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // rightTimer is the fifth of seven lookups. Four successful lookups come before it.
      id = R.id.rightTimer;
      Chronometer rightTimer = ViewBindings.findChildViewById(rootView, id);
      if (rightTimer == null) {
        break missingId;
      }

      id = R.id.timer_left_indicator;
      TextView timerLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (timerLeftIndicator == null) {
        break missingId;
      }

      id = R.id.timer_right_indicator;
      TextView timerRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (timerRightIndicator == null) {
        break missingId;
      }

      // The cast runs after every lookup succeeds, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new CustomNotificationNursingPumpingCollapsedBinding((RelativeLayout) rootView,
          contentArea, leftTimer, notificationDescription, profileName, rightTimer,
          timerLeftIndicator, timerRightIndicator);
    }
    // getResourceName expands id, the last one assigned before the break, into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
