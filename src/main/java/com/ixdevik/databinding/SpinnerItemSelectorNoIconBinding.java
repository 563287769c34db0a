/*
 * Wraps the spinner_item_selector_no_icon layout, whose root is one TextView. No child lookups are
 * needed. inflate loads the layout and optionally adds it to a parent, and bind rejects a null
 * root and casts it to TextView.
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

public final class SpinnerItemSelectorNoIconBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemSelectorNoIconBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemSelectorNoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemSelectorNoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_selector_no_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SpinnerItemSelectorNoIconBinding.bind(root);
  }

  @NonNull
  public static SpinnerItemSelectorNoIconBinding bind(@NonNull View rootView) {
    // @NonNull is only a hint, so a null root is caught here with an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than TextView throws ClassCastException at this cast.
    return new SpinnerItemSelectorNoIconBinding((TextView) rootView);
  }
}
