/*
 * Binds the custom_notification_collapsed layout. inflate loads it unattached, can add it to a
 * parent, and passes the root to bind. bind finds a description TextView, a profile-name TextView
 * and a Chronometer below a RelativeLayout root, and builds the binding only when all three exist.
 */
package com.ixdevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevik.R;

public final class CustomNotificationCollapsedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final Chronometer timer;

  private CustomNotificationCollapsedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationDescription, @NonNull TextView profileName,
      @NonNull Chronometer timer) {
    this.rootView = rootView;
    this.notificationDescription = notificationDescription;
    this.profileName = profileName;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is never attached to by the inflater itself. The
    // branch below does the attaching.
    View root = inflater.inflate(R.layout.custom_notification_collapsed, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return CustomNotificationCollapsedBinding.bind(root);
  }

  @NonNull
  public static CustomNotificationCollapsedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Three lookups run in this order. If notification_description and timer were both absent,
      // only notification_description is reported.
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

      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Casting after the lookups means a non-RelativeLayout root is caught only once every child
      // was found, by ClassCastException.
      return new CustomNotificationCollapsedBinding((RelativeLayout) rootView,
          notificationDescription, profileName, timer);
    }
    // id names the lookup that failed, since each step assigns it right before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
