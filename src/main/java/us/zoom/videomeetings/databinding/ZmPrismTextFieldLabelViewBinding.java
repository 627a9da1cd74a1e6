/*
 * Binds a one-view layout whose ZMPrismTextView is both the root and the label. inflate produces
 * the view detached, attaches it only when asked, and bind casts the root, so tvLabel and getRoot
 * return the same object.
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

public final class ZmPrismTextFieldLabelViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  @NonNull
  public final ZMPrismTextView tvLabel;

  private ZmPrismTextFieldLabelViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTextFieldLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_prism_text_field_label_view, parent, false);
    // addView runs on parent, so attachToParent true requires a non-null parent; inflating with
    // attach false first keeps the returned root the label rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismTextFieldLabelViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made because the label is the root itself; a root of another view type
    // fails with ClassCastException.
    ZMPrismTextView tvLabel = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldLabelViewBinding((ZMPrismTextView) rootView, tvLabel);
  }
}
