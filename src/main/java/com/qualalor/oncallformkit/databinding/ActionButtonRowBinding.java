/*
 * Holds typed references to the action_button_row layout: an ActionButtonRow root, its button and
 * its loading indicator. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.sheet.ActionButtonRow;

/**
 * Binding for action_button_row.xml.
 */
public final class ActionButtonRowBinding implements ViewBinding {
  @NonNull
  private final ActionButtonRow rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar loadingIndicator;

  private ActionButtonRowBinding(@NonNull ActionButtonRow rootView, @NonNull Button button,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ActionButtonRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the inflater can take layout params from
    // it without attaching the view. When attaching is asked for, the addView below does it.
    View root = inflater.inflate(R.layout.action_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the missing id, so the
    // message below names it. For example, if button is found but loading_indicator is not, the
    // exception names loading_indicator.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not an ActionButtonRow.
      return new ActionButtonRowBinding((ActionButtonRow) rootView, button, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
