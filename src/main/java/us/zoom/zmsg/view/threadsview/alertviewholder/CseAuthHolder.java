/*
 * Inflates a panel with an authenticate button that asks the messenger to log in to the CSE key
 * connector when tapped. The panel is placed at the top of the container.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.threadsview.AlertContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class CseAuthHolder extends AlertViewHolder<View> {
  public CseAuthHolder(@NonNull AlertContext context) {
    super(context);
  }

  @NonNull
  @Override
  public AlertType getAlertType() {
    return AlertType.CSEAuth;
  }

  @Nullable
  @Override
  protected View createView() {
    final Context context = getAlertContext().getViewGroup().getContext();
    final LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated with attachToRoot false so that show can add it with its own index and layout
    // params.
    final View cseView =
        inflater.inflate(
            R.layout.zm_mm_threads_ces_auth_panel, getAlertContext().getViewGroup(), false);
    final Button btnAuthenticate = cseView.findViewById(R.id.btn_authenticate);
    if (btnAuthenticate != null) {
      btnAuthenticate.setOnClickListener(
          v -> {
            // The messenger is looked up at click time, so if it is missing then, the tap does
            // nothing.
            final ZoomMessenger zoomMessenger =
                getAlertContext().getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
              zoomMessenger.loginCSEKeyConnector();
            }
          });
    }
    return cseView;
  }

  /**
   * Returning true makes show insert this panel at index 0, above the other banners.
   */
  @Override
  protected boolean isAtTop() {
    return true;
  }
}
