/*
 * Wraps the custom_spinner_no_icon layout, whose root is a single TextView, so there are no
 * children to look up. inflate loads the layout and can attach it to a parent, and bind validates
 * and casts the root.
 */
package com.ixdevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdevik.R;

public final class CustomSpinnerNoIconBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CustomSpinnerNoIconBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerNoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerNoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner_no_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CustomSpinnerNoIconBinding.bind(root);
  }

  @NonNull
  public static CustomSpinnerNoIconBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so this check throws
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws ClassCastException.
    return new CustomSpinnerNoIconBinding((TextView) rootView);
  }
}
