/*
 * Binds the checkbox_component layout. Its root is a CheckboxComponent and its single child is a
 * ComposeView, which is where Compose content can be hosted inside this view-based component. The
 * inflate methods and direct callers all go through bind, which checks that the child exists
 * before building the binding.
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
import com.qualalor.oncallformkit.components.CheckboxComponent;

/**
 * Binding for checkbox_component.xml.
 */
public final class CheckboxComponentBinding implements ViewBinding {
  @NonNull
  private final CheckboxComponent rootView;

  @NonNull
  public final ComposeView composeView;

  private CheckboxComponentBinding(@NonNull CheckboxComponent rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public CheckboxComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and is only added to parent when attachToParent is true. The
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.checkbox_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxComponentBinding bind(@NonNull View rootView) {
    int id;
    // If compose_view is missing, the break skips construction and the resource name of
    // compose_view goes into the exception message.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // This binding is only built when the root really is a CheckboxComponent; any other root
      // type throws ClassCastException here.
      return new CheckboxComponentBinding((CheckboxComponent) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
