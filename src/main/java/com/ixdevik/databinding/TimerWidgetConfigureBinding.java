/*
 * Inflates or wraps the timer_widget_configure layout and exposes its root LinearLayout plus six
 * child views as final public fields. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and then either builds the binding through the private constructor or
 * throws when a child is absent. So any instance it returns holds no null view.
 */
package com.ixdevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevik.R;

/** The class responsible for binding timer_widget_configure.xml */
public final class TimerWidgetConfigureBinding implements ViewBinding {

  /** The root view instance returned by this binding. */
  @NonNull private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.baby_list_container. Like every public field here, it is set
   * once in the private constructor and is non-null for any instance bind returns.
   */
  @NonNull public final LinearLayout babyListContainer;

  @NonNull public final Spinner babySpinner;

  @NonNull public final Button confirmButton;

  @NonNull public final LinearLayout emptyBabyListContainer;

  @NonNull public final ImageView emptyBabyListImage;

  @NonNull public final TextView emptyBabyListText;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private TimerWidgetConfigureBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout babyListContainer,
      @NonNull Spinner babySpinner,
      @NonNull Button confirmButton,
      @NonNull LinearLayout emptyBabyListContainer,
      @NonNull ImageView emptyBabyListImage,
      @NonNull TextView emptyBabyListText) {
    this.rootView = rootView;
    this.babyListContainer = babyListContainer;
    this.babySpinner = babySpinner;
    this.confirmButton = confirmButton;
    this.emptyBabyListContainer = emptyBabyListContainer;
    this.emptyBabyListImage = emptyBabyListImage;
    this.emptyBabyListText = emptyBabyListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params derived from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWidgetConfigureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it; attachToRoot
    // stays false, so the call returns the layout root and not parent. If attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.timer_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerWidgetConfigureBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order and stop at the first absent id. For example, if
    // babySpinner is missing, id still holds R.id.babySpinner when the block is left,
    // confirmButton and the later ids are never searched, and the message names that id.
    missingId: {
      id = R.id.baby_list_container;
      LinearLayout babyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (babyListContainer == null) {
        break missingId;
      }

      id = R.id.babySpinner;
      Spinner babySpinner = ViewBindings.findChildViewById(rootView, id);
      if (babySpinner == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.empty_baby_list_container;
      LinearLayout emptyBabyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyBabyListContainer == null) {
        break missingId;
      }

      id = R.id.empty_baby_list_image;
      ImageView emptyBabyListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyBabyListImage == null) {
        break missingId;
      }

      id = R.id.empty_baby_list_text;
      TextView emptyBabyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyBabyListText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new TimerWidgetConfigureBinding(
          (LinearLayout) rootView,
          babyListContainer,
          babySpinner,
          confirmButton,
          emptyBabyListContainer,
          emptyBabyListImage,
          emptyBabyListText);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
