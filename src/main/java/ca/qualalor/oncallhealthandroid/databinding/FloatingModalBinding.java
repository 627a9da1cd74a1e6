/*
 * Holds typed references to the views of the floating_modal layout under a ConstraintLayout root:
 * a background view, a modal container with title, subtitle, a text field, a primary button and a
 * close button. inflate builds the layout and passes its root to bind, which finds each of the
 * seven children by id and throws on the first missing one, so a returned instance has every field
 * non-null. The root is cast only when the constructor is called, after all lookups.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.OCTextField;

public final class FloatingModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout modal;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView subtitle;

  /**
   * Uses the custom OCTextField type, so a view with this id of any other class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final OCTextField textField;

  @NonNull
  public final TextView title;

  private FloatingModalBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageButton closeButton, @NonNull LinearLayout modal,
      @NonNull Button primaryButton, @NonNull TextView subtitle, @NonNull OCTextField textField,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.modal = modal;
    this.primaryButton = primaryButton;
    this.subtitle = subtitle;
    this.textField = textField;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the modal's root, so bind receives the ConstraintLayout and
    // not parent.
    View root = inflater.inflate(R.layout.floating_modal, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingModalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in this order. If close_button and title are both missing, close_button is
    // reported.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.modal;
      LinearLayout modal = ViewBindings.findChildViewById(rootView, id);
      if (modal == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_field;
      OCTextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all seven children are found.
      return new FloatingModalBinding((ConstraintLayout) rootView, background, closeButton, modal,
          primaryButton, subtitle, textField, title);
    }
    // id holds the first missing child, and getResourceName turns it into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
