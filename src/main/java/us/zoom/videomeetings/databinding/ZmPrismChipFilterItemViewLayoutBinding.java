/*
 * Binds a chip filter item whose layout is inflated straight into a caller-supplied parent, so the
 * parent becomes the binding's root. inflate requires that parent, inflates into it, and calls
 * bind on the parent. bind then finds the dismiss button and the label among the parent's
 * descendants by id, throwing with the missing view's name if either is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismChipFilterItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismButton btnDismiss;

  @NonNull
  public final ZMPrismTextView tvLabel;

  private ZmPrismChipFilterItemViewLayoutBinding(@NonNull View rootView,
      @NonNull ZMPrismButton btnDismiss, @NonNull ZMPrismTextView tvLabel) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismChipFilterItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly to it and it is also the
    // view that bind searches and keeps as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is not used; parent is bound instead.
    inflater.inflate(R.layout.zm_prism_chip_filter_item_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmPrismChipFilterItemViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDismiss;
      ZMPrismButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      ZMPrismTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // No cast is made: the root is kept as a plain View, since it is whatever parent the caller
      // passed in.
      return new ZmPrismChipFilterItemViewLayoutBinding(rootView, btnDismiss, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
