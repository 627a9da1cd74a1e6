/*
 * Gives typed access to the views of the scale_component layout, whose root is a ScaleComponent
 * holding one ComposeView. Both inflate overloads inflate the layout and hand the root to bind,
 * which looks the ComposeView up by id and builds the binding. bind can also be called on a root
 * that was inflated elsewhere.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.ScaleComponent;

/**
 * Binding for scale_component.xml.
 */
public final class ScaleComponentBinding implements ViewBinding {
  @NonNull
  private final ScaleComponent rootView;

  @NonNull
  public final ComposeView composeView;

  private ScaleComponentBinding(@NonNull ScaleComponent rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ScaleComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaleComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScaleComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view yet. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.scale_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScaleComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScaleComponent.
      return new ScaleComponentBinding((ScaleComponent) rootView, composeView);
    }
    // Reached only when a lookup fails; id still holds the id that was missing, so the message
    // names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
