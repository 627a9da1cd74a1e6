/*
 * Binds the single_choice_component layout: a SingleChoiceComponent root whose content is a
 * ComposeView with id compose_view. inflate creates the tree, adds it to parent only when
 * attachToParent is true, then hands the root to bind. bind is also the entry point for a root
 * inflated elsewhere.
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
import com.qualalor.oncallformkit.components.SingleChoiceComponent;

/**
 * Binding for single_choice_component.xml.
 */
public final class SingleChoiceComponentBinding implements ViewBinding {
  @NonNull
  private final SingleChoiceComponent rootView;

  @NonNull
  public final ComposeView composeView;

  private SingleChoiceComponentBinding(@NonNull SingleChoiceComponent rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public SingleChoiceComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_choice_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceComponentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup: a null ComposeView breaks out to
    // the code below, which turns the id into its resource name for a NullPointerException.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root must be a SingleChoiceComponent, otherwise the cast throws.
      return new SingleChoiceComponentBinding((SingleChoiceComponent) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
