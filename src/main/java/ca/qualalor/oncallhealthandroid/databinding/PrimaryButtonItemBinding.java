/*
 * Wraps the primary_button_item layout, whose root is itself a PrimaryButton, so bind makes no id
 * lookups and only checks and casts the root.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

public final class PrimaryButtonItemBinding implements ViewBinding {
  @NonNull
  private final PrimaryButton rootView;

  /**
   * This is the same PrimaryButton instance as the private root, exposed under a public name.
   */
  @NonNull
  public final PrimaryButton container;

  private PrimaryButtonItemBinding(@NonNull PrimaryButton rootView,
      @NonNull PrimaryButton container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public PrimaryButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for layout params but added only when attachToParent
    // is true. A null parent with true fails at addView.
    View root = inflater.inflate(R.layout.primary_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryButtonItemBinding bind(@NonNull View rootView) {
    // A null root is rejected at once with the message "rootView". A non-null root that is not a
    // PrimaryButton gives a ClassCastException at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PrimaryButton container = (PrimaryButton) rootView;

    return new PrimaryButtonItemBinding((PrimaryButton) rootView, container);
  }
}
