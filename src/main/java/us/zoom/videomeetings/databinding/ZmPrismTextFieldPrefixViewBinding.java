/*
 * Binds a one-view layout in which a ZMPrismTextView is both the root and the prefix text. The
 * short inflate delegates with no parent; the long one inflates detached, adds to the parent when
 * asked, and bind casts the root, so rootView and tvPrefix are one object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismTextFieldPrefixViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  @NonNull
  public final ZMPrismTextView tvPrefix;

  private ZmPrismTextFieldPrefixViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvPrefix) {
    this.rootView = rootView;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTextFieldPrefixViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldPrefixViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, and parent, if given, only
    // shapes its layout params; addView below needs parent non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_prism_text_field_prefix_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismTextFieldPrefixViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ZMPrismTextView tvPrefix = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldPrefixViewBinding((ZMPrismTextView) rootView, tvPrefix);
  }
}
