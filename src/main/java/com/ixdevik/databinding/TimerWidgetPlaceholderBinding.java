/*
 * Inflates or wraps the timer_widget_placeholder layout, exposing its root LinearLayout, an image
 * and a text view. inflate delegates to bind, which looks up the two children by id. It stops at
 * the first absent one and throws with its resource name, or else builds the binding.
 */
package com.ixdevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdevik.R;

/** The class responsible for binding timer_widget_placeholder.xml */
public final class TimerWidgetPlaceholderBinding implements ViewBinding {

  /** The root view instance returned by this binding. */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView appwidgetPlaceholderImage;

  @NonNull public final TextView appwidgetPlaceholderText;

  /**
   * The same object as rootView: bind fills it by casting the root, so it needs no lookup and
   * cannot be missing.
   */
  @NonNull public final LinearLayout widgetRootLayoutNotSubscribed;

  private TimerWidgetPlaceholderBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView appwidgetPlaceholderImage,
      @NonNull TextView appwidgetPlaceholderText,
      @NonNull LinearLayout widgetRootLayoutNotSubscribed) {
    this.rootView = rootView;
    this.appwidgetPlaceholderImage = appwidgetPlaceholderImage;
    this.appwidgetPlaceholderText = appwidgetPlaceholderText;
    this.widgetRootLayoutNotSubscribed = widgetRootLayoutNotSubscribed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerWidgetPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWidgetPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.timer_widget_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerWidgetPlaceholderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // If the image is absent, the text lookup is skipped and the error names
    // appwidget_placeholder_image. The binding is built only when both children exist.
    missingId: {
      id = R.id.appwidget_placeholder_image;
      ImageView appwidgetPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPlaceholderImage == null) {
        break missingId;
      }

      id = R.id.appwidget_placeholder_text;
      TextView appwidgetPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetPlaceholderText == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here, before
      // the constructor runs.
      LinearLayout widgetRootLayoutNotSubscribed = (LinearLayout) rootView;

      return new TimerWidgetPlaceholderBinding(
          (LinearLayout) rootView,
          appwidgetPlaceholderImage,
          appwidgetPlaceholderText,
          widgetRootLayoutNotSubscribed);
    }
    // Runs only after a break, with id holding the absent child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
