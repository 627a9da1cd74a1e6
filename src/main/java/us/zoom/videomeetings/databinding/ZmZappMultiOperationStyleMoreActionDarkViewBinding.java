/*
 * Binds the dark variant of the multi-operation more-action view: three ZMImageButtons with aic,
 * more and send IDs. The layout's views are merged into a caller's parent: inflate attaches them
 * to that parent, and bind then searches the parent, so rootView is the parent group. bind checks
 * the IDs in the order aic, more, send and throws a NullPointerException naming the first one not
 * found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.R;

public final class ZmZappMultiOperationStyleMoreActionDarkViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was passed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMImageButton zmZappAicButton;

  @NonNull
  public final ZMImageButton zmZappMoreButton;

  @NonNull
  public final ZMImageButton zmZappSendButton;

  private ZmZappMultiOperationStyleMoreActionDarkViewBinding(@NonNull View rootView,
      @NonNull ZMImageButton zmZappAicButton, @NonNull ZMImageButton zmZappMoreButton,
      @NonNull ZMImageButton zmZappSendButton) {
    this.rootView = rootView;
    this.zmZappAicButton = zmZappAicButton;
    this.zmZappMoreButton = zmZappMoreButton;
    this.zmZappSendButton = zmZappSendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappMultiOperationStyleMoreActionDarkViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.zm_zapp_aic_button;
      ZMImageButton zmZappAicButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappAicButton == null) {
        break missingId;
      }

      id = R.id.zm_zapp_more_button;
      ZMImageButton zmZappMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappMoreButton == null) {
        break missingId;
      }

      id = R.id.zm_zapp_send_button;
      ZMImageButton zmZappSendButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappSendButton == null) {
        break missingId;
      }

      return new ZmZappMultiOperationStyleMoreActionDarkViewBinding(rootView, zmZappAicButton,
          zmZappMoreButton, zmZappSendButton);
    }
    // Runs only after a break; for example, if the more button is absent, id stays at
    // R.id.zm_zapp_more_button and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappMultiOperationStyleMoreActionDarkViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, since the views can only be attached to an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is the parent itself, so it is dropped and parent is bound.
    inflater.inflate(R.layout.zm_zapp_multi_operation_style_more_action_dark_view, parent);
    return bind(parent);
  }
}
