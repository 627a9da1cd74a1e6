/*
 * Holds typed references to the views of the primary_button layout: a ConstraintLayout root with a
 * Button, a ProgressBar and a TextView inside it. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each child by id in a fixed order and throws on the first one
 * that is absent. A caller may also call bind directly on a tree it already has. The fields are
 * final and are set once in the private constructor.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class PrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * This is the same object as the root view, exposed under a public name. bind fills it by
   * casting the root itself, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView textView;

  private PrimaryButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.loadingIndicator = loadingIndicator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach stays false lets the inflater build layout params from the
    // parent without adding the view. The add happens below only when asked, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast runs only after the button is found. A root that is not a ConstraintLayout
      // therefore gives a ClassCastException here, not a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PrimaryButtonBinding((ConstraintLayout) rootView, button, container,
          loadingIndicator, textView);
    }
    // The int id becomes its resource name, so the message names the missing view and not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
