/*
 * Binds the activity_row layout to typed view references. inflate loads the layout without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind looks up two
 * ImageViews and two TextViews below a RelativeLayout root and stores them in final fields. The
 * constructor is private, so a binding can only come from bind, and only after all four children
 * were found. Callers reach the views through the public fields and the root through getRoot.
 */
package com.ixdevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevik.R;

/**
 * Every public field points into the same inflated tree as rootView, and no field is reassigned
 * after construction.
 */
public final class ActivityRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityAddIcon;

  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final TextView activityLatest;

  @NonNull
  public final TextView activityTitle;

  private ActivityRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityAddIcon, @NonNull ImageView activityIcon,
      @NonNull TextView activityLatest, @NonNull TextView activityTitle) {
    this.rootView = rootView;
    this.activityAddIcon = activityAddIcon;
    this.activityIcon = activityIcon;
    this.activityLatest = activityLatest;
    this.activityTitle = activityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still passing false lets the inflater build layout params from parent
    // without adding the view. Adding happens by hand on the next lines, and only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.activity_row, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, including
      // through any caller that mixes the two arguments up.
      parent.addView(root);
    }
    return ActivityRowBinding.bind(root);
  }

  @NonNull
  public static ActivityRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.activity_add_icon;
      ImageView activityAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityAddIcon == null) {
        break missingId;
      }

      id = R.id.activity_icon;
      ImageView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.activity_latest;
      TextView activityLatest = ViewBindings.findChildViewById(rootView, id);
      if (activityLatest == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Any other root type throws ClassCastException, even
      // after all four children were found.
      return new ActivityRowBinding((RelativeLayout) rootView, activityAddIcon, activityIcon,
          activityLatest, activityTitle);
    }
    // id still holds the value set just before the failed lookup. For example, a missing
    // activity_latest leaves id at R.id.activity_latest, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
