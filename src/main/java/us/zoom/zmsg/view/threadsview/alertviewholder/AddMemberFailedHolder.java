/*
 * Builds a dismissible warning banner saying a member could not be added, worded for a channel or
 * for a group chat depending on the session's group.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.threadsview.AlertContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class AddMemberFailedHolder extends AlertViewHolder<ZMAlertView> {
  public AddMemberFailedHolder(@NonNull AlertContext context) {
    super(context);
  }

  @NonNull
  @Override
  public AlertType getAlertType() {
    return AlertType.AddMemberFailed;
  }

  @Override
  protected ZMAlertView createView() {
    // A missing messenger or a missing group for the session key gives null, so show adds no
    // banner.
    final ZoomMessenger zoomMessenger = getAlertContext().getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }
    final ZoomGroup group =
        zoomMessenger.getGroupById(getAlertContext().getSessionModel().getSessionKey());
    if (group == null) {
      return null;
    }
    final Context context = getAlertContext().getViewGroup().getContext();
    final ZMAlertView zmAlertView = new ZMAlertView(context);
    zmAlertView.setVisibility(View.VISIBLE);
    zmAlertView.setMessageType(ZMAlertView.MessageType.WARNING);
    zmAlertView.setBtnCancel(true);
    // isRoom selects the channel string; any other group gets the group-chat string.
    zmAlertView.setText(
        (group.isRoom())
            ? R.string.zm_mm_lbl_cannot_add_member_to_channel_358252
            : R.string.zm_mm_lbl_cannot_add_member_to_muc_358252);
    // Dismissal goes through hide, which clears the holder's view and removes it from the
    // container.
    zmAlertView.setVisibilityListener(
        new ZMAlertView.VisibilityListener() {
          @Override
          public void onDismiss() {
            hide();
          }
        });
    return zmAlertView;
  }
}
