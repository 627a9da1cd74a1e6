/*
 * Binds the stepprt layout, whose root is a ZMPrismFrameLayout holding a decrement and an
 * increment button. It inflates a standalone root, adds it to a parent only on request, then bind
 * finds both buttons beneath that root and casts the root to its frame layout type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;

public final class ZmPrismStepprtLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismButton btnDecrement;

  @NonNull
  public final ZMPrismButton btnIncrement;

  private ZmPrismStepprtLayoutBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismButton btnDecrement, @NonNull ZMPrismButton btnIncrement) {
    this.rootView = rootView;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismStepprtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismStepprtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is done by
    // addView so the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.zm_prism_stepprt_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismStepprtLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDecrement;
      ZMPrismButton btnDecrement = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btnIncrement;
      ZMPrismButton btnIncrement = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrement == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that holds both buttons but is not a
      // ZMPrismFrameLayout.
      return new ZmPrismStepprtLayoutBinding((ZMPrismFrameLayout) rootView, btnDecrement,
          btnIncrement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
