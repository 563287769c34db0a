/*
 * Binds the custom_notification layout. inflate loads it unattached, optionally adds it to a
 * parent, and hands the root to bind. bind looks up, in order, a header LinearLayout, title and
 * profile-name TextViews, a stop ImageView and a Chronometer. A missing child or a root that is
 * not a RelativeLayout stops construction, so every field of a built binding is non-null. Callers
 * reach the views through the public fields and the root through getRoot.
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

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout notificationHeader;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final Chronometer timer;

  private CustomNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout notificationHeader, @NonNull TextView notificationTitle,
      @NonNull TextView profileName, @NonNull ImageView stopButton, @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.notificationHeader = notificationHeader;
    this.notificationTitle = notificationTitle;
    this.profileName = profileName;
    this.stopButton = stopButton;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false means the view gets layout params from parent while staying
    // detached. Whether to attach is decided below.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return CustomNotificationBinding.bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, so only the first gap is reported. If both the header and the
      // timer were missing, the message would name only notification_header.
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

      // The profileName ID is spelled in camel case, unlike its neighbours. The layout must
      // declare it exactly so, or binding fails here.
      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      return new CustomNotificationBinding((RelativeLayout) rootView, notificationHeader,
          notificationTitle, profileName, stopButton, timer);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // failing view readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
