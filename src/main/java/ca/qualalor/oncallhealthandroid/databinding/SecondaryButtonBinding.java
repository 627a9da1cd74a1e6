/*
 * Binds the secondary_button layout, whose root is a SecondaryButton holding a LinearLayout with
 * id button and a TextView. Both inflate overloads build the tree and call bind. bind finds the
 * two children by id, button first, and fails on the first one missing.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.SecondaryButton;

public final class SecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final SecondaryButton rootView;

  /**
   * Although it is named button, this field is a LinearLayout. In PrimaryButtonBinding the same id
   * is looked up as a Button, so the type comes from this class's lookup.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final TextView textView;

  private SecondaryButtonBinding(@NonNull SecondaryButton rootView, @NonNull LinearLayout button,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public SecondaryButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout params and attached only by the explicit
    // addView; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.button;
      // The assignment casts the result to LinearLayout, so a Button or other non-LinearLayout
      // view with this id throws ClassCastException.
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to SecondaryButton only after both children are found, so a root of
      // another type fails here.
      return new SecondaryButtonBinding((SecondaryButton) rootView, button, textView);
    }
    // The message names the first id not found; if both are absent, it names button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
