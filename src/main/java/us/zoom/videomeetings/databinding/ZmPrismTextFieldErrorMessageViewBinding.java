/*
 * Binds a layout made of one ZMPrismTextView that is both the root and the error message view. The
 * three-argument inflate builds it detached, adds it to a parent on request and passes it to bind,
 * which needs no id lookup because the root is the view.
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

public final class ZmPrismTextFieldErrorMessageViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  @NonNull
  public final ZMPrismTextView tvErrorMsg;

  private ZmPrismTextFieldErrorMessageViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvErrorMsg) {
    this.rootView = rootView;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTextFieldErrorMessageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach, so the view gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldErrorMessageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_prism_text_field_error_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismTextFieldErrorMessageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type raises ClassCastException here; tvErrorMsg and rootView end up
    // as the same instance.
    ZMPrismTextView tvErrorMsg = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldErrorMessageViewBinding((ZMPrismTextView) rootView, tvErrorMsg);
  }
}
