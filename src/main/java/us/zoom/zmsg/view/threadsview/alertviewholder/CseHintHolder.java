/*
 * Builds a dismissible info banner that shows the text from the shared alert data.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zmsg.view.threadsview.AlertContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class CseHintHolder extends AlertViewHolder<ZMAlertView> {
  public CseHintHolder(@NonNull AlertContext context) {
    super(context);
  }

  @NonNull
  @Override
  public AlertType getAlertType() {
    return AlertType.CSEHintType;
  }

  @Override
  protected ZMAlertView createView() {
    final Context context = getAlertContext().getViewGroup().getContext();
    final ZMAlertView zmAlertView = new ZMAlertView(context);
    final String text = getAlertContext().getAlertData().text;
    // Empty or null text still gives a banner, just with no text set, unlike MessageAlertHolder,
    // which returns null in that case.
    if (!TextUtils.isEmpty(text)) {
      zmAlertView.setText(text);
    }
    // Dismissal calls hide, which clears the holder's view and removes it from the container.
    zmAlertView.setVisibilityListener(
        new ZMAlertView.VisibilityListener() {
          @Override
          public void onDismiss() {
            hide();
          }
        });
    zmAlertView.setVisibility(View.VISIBLE);
    zmAlertView.setMessageType(ZMAlertView.MessageType.INFO);
    zmAlertView.setDivider(true);
    zmAlertView.setBtnCancel(true);
    return zmAlertView;
  }
}
