/*
 * Builds a dismissible warning banner from the shared alert data's text, and none when that text
 * is empty or null.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zmsg.view.threadsview.AlertContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class MessageAlertHolder extends AlertViewHolder<ZMAlertView> {
  public MessageAlertHolder(@NonNull AlertContext context) {
    super(context);
  }

  @NonNull
  @Override
  public AlertType getAlertType() {
    return AlertType.MessageAlert;
  }

  @Override
  protected ZMAlertView createView() {
    final String text = getAlertContext().getAlertData().text;
    // Returning null leaves no banner, because show has already removed any earlier one before
    // calling createView.
    if (StringUtils.isEmptyOrNull(text)) {
      return null;
    }
    final ZMAlertView zmAlertView =
        new ZMAlertView(getAlertContext().getViewGroup().getContext());
    zmAlertView.setVisibility(View.VISIBLE);
    zmAlertView.setMessageType(ZMAlertView.MessageType.WARNING);
    zmAlertView.setBtnCancel(true);
    zmAlertView.setText(text);
    // Dismissal calls hide, which clears the stored view so that a later show starts fresh.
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
