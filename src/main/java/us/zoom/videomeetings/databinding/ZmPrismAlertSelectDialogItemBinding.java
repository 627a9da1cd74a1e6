/*
 * Binds the select dialog's plain item layout, whose whole tree is one ZMPrismTextView that also
 * serves as text1. inflate builds R.layout.zm_prism_alert_select_dialog_item detached, adds it to
 * the parent only when attachToParent is true, and passes the root to bind, which checks it for
 * null, casts it and wraps it.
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

public final class ZmPrismAlertSelectDialogItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  @NonNull
  public final ZMPrismTextView text1;

  private ZmPrismAlertSelectDialogItemBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the view returned is the item itself, not the parent; the following
    // lines add it when requested.
    View root = inflater.inflate(R.layout.zm_prism_alert_select_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are one view, so no child lookup is needed. A root of another type fails
    // this cast with a ClassCastException.
    ZMPrismTextView text1 = (ZMPrismTextView) rootView;

    return new ZmPrismAlertSelectDialogItemBinding((ZMPrismTextView) rootView, text1);
  }
}
