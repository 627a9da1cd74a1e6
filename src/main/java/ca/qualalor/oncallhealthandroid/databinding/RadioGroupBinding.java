/*
 * Binds the radio_group layout, a FrameLayout root holding a single RadioGroup, so callers reach
 * the group without a lookup of their own. inflate builds the tree and passes it to bind. bind
 * finds the RadioGroup by id, throws if it is absent, and then builds the binding.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup radioGroupParent;

  private RadioGroupBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup radioGroupParent) {
    this.rootView = rootView;
    this.radioGroupParent = radioGroupParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only through the explicit
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.radio_group_parent;
      // The lookup result is cast to RadioGroup on assignment. A view with this id of another type
      // throws ClassCastException instead of reaching the null check.
      RadioGroup radioGroupParent = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupParent == null) {
        break missingId;
      }

      // The root cast happens only after the RadioGroup is found, so a root that is not a
      // FrameLayout fails here.
      return new RadioGroupBinding((FrameLayout) rootView, radioGroupParent);
    }
    // getResourceName returns the package:type/entry form, so the message ends in
    // id/radio_group_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
