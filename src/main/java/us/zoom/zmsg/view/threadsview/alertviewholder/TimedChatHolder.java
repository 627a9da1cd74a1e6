/*
 * Shows a dismissible info banner with the session's timed-chat hint, whose text may contain
 * links. Dismissal is stored in preferences under one key for My Notes and another for all other
 * sessions. Once a key is set, the banner is never built again for that kind of session.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zmsg.util.ZmTimedChatHelper;
import us.zoom.zmsg.view.threadsview.AlertContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class TimedChatHolder extends AlertViewHolder<ZMAlertView> {
  public TimedChatHolder(@NonNull AlertContext context) {
    super(context);
  }

  @NonNull
  @Override
  public AlertType getAlertType() {
    return AlertType.TimedChatHint;
  }

  @Override
  protected ZMAlertView createView() {
    // My Notes sessions check timed_chat_mynote and all other sessions check timed_chat; either
    // key set to true suppresses the banner.
    if ((getAlertContext().getSessionModel().isMyNotes()
            && PreferenceUtil.readBooleanValue("timed_chat_mynote", false))
        || (!getAlertContext().getSessionModel().isMyNotes()
            && PreferenceUtil.readBooleanValue("timed_chat", false))) {
      return null;
    }
    final Context context = getAlertContext().getViewGroup().getContext();
    if (getAlertContext().getMessengerInst().getZoomMessenger() == null) {
      return null;
    }
    CharSequence text =
        ZmTimedChatHelper.getTimedChatHint(
            context,
            getAlertContext().getSessionModel().getSessionKey(),
            getAlertContext().getMessengerInst());
    // An empty or null hint gives no banner.
    if (StringUtils.isEmptyOrNull(text)) {
      return null;
    }
    ZMAlertView zmAlertView = new ZMAlertView(context);
    zmAlertView.setVisibility(View.VISIBLE);
    zmAlertView.setMessageType(ZMAlertView.MessageType.INFO);
    zmAlertView.setDivider(true);
    zmAlertView.setBtnCancel(true);
    zmAlertView.setText(text);
    // LinkMovementMethod lets links in the hint text respond to taps.
    zmAlertView.setMovementMethod(LinkMovementMethod.getInstance());
    zmAlertView.setVisibilityListener(
        new ZMAlertView.VisibilityListener() {
          @Override
          public void onDismiss() {
            hide();
          }
        });
    return zmAlertView;
  }

  @Override
  protected void onViewRemoved(@NonNull ZMAlertView view) {
    super.onViewRemoved(view);
    // This runs only through hide, since show replaces a view without this hook, so the preference
    // is written only by dismissal or hideAlert.
    if (getAlertContext().getSessionModel().isMyNotes()) {
      PreferenceUtil.saveBooleanValue("timed_chat_mynote", true);
    } else {
      PreferenceUtil.saveBooleanValue("timed_chat", true);
    }
  }
}
