/*
 * Provides typed access to the image_component layout: an ImageComponent root with an ImageView, a
 * loading ProgressBar and a subtitle TextView. Both inflate overloads end in bind. bind resolves
 * the three children in turn and either returns the binding or throws, naming the first one it
 * could not find.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.ImageComponent;

/**
 * Binding for image_component.xml.
 */
public final class ImageComponentBinding implements ViewBinding {
  @NonNull
  private final ImageComponent rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView subtitle;

  private ImageComponentBinding(@NonNull ImageComponent rootView, @NonNull ImageView imageView,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingIndicator = loadingIndicator;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ImageComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attaching returns a root that is not in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout params from it. The
    // addView below attaches the root only when requested.
    View root = inflater.inflate(R.layout.image_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageComponentBinding bind(@NonNull View rootView) {
    int id;
    // The checks run image_view, loading_indicator, subtitle. A break leaves id on the failing
    // entry; for example, with the image present but no indicator, the error names
    // loading_indicator.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be an ImageComponent; otherwise this cast throws ClassCastException.
      return new ImageComponentBinding((ImageComponent) rootView, imageView, loadingIndicator,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
