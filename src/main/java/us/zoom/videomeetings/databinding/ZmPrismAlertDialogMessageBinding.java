/*
 * Binds a layout whose root is a ZMPrismDialogMessageView with no children tracked. The binding
 * holds only that root, reached through getRoot. bind rejects null and casts the view, so any
 * other view type throws ClassCastException. inflate creates the view and passes it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.dialog.ZMPrismDialogController.ZMPrismDialogMessageView;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertDialogMessageBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogMessageView rootView;

  /**
   * Takes no child views, since the layout tracks nothing below the root.
   */
  private ZmPrismAlertDialogMessageBinding(@NonNull ZMPrismDialogMessageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZMPrismDialogMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the message view itself comes back. Attaching happens
    // through addView when requested.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertDialogMessageBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is the only thing that stops a binding
    // from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Needs the view to be a ZMPrismDialogMessageView, or this cast throws ClassCastException.
    return new ZmPrismAlertDialogMessageBinding((ZMPrismDialogMessageView) rootView);
  }
}
