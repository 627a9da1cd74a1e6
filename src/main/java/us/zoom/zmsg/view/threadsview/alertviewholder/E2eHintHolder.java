/*
 * Shows an info banner about end-to-end encryption, driven by the shared e2eStatus value in the
 * alert data. When it builds the banner it checks whether the group or buddy has an online
 * encrypted resource: status 2 gives the decrypt-later string and status 1 gives the key-time-out
 * string. When a banner with a nonzero status is removed, the status becomes 3, and createView
 * then returns null for this alert data.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.threadsview.AlertContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class E2eHintHolder extends AlertViewHolder<ZMAlertView> {
  public E2eHintHolder(@NonNull AlertContext context) {
    super(context);
  }

  /**
   * A known buddy supplies its display name and phone number; otherwise the session's meta info
   * supplies a screen name and normalized phone number. A My Notes session wraps the name in a
   * format string. Otherwise the name is used, the number only when no name was found, and an
   * empty string when neither is known.
   */
  @NonNull
  private String getBuddyDisplayName() {
    final ZoomMessenger zoomMessenger = getAlertContext().getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      // Without a messenger the name is empty, so the time-out string is formatted with an empty
      // string.
      return "";
    }
    final ZoomBuddy buddy =
        zoomMessenger.getBuddyWithJID(getAlertContext().getSessionModel().getSessionKey());
    final ZmBuddyMetaInfo buddyMetaInfo = getAlertContext().getSessionModel().getBuddyInfo();
    String ret = null;
    String number = null;
    if (buddy != null) {
      ret = BuddyNameUtils.getBuddyDisplayName(buddy, buddyMetaInfo);
      number = buddy.getPhoneNumber();
    } else if (buddyMetaInfo != null) {
      ret = buddyMetaInfo.getScreenName();
      final IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
      if (buddyExtendInfo != null) {
        number = buddyExtendInfo.getNormalizedPhoneNumber(0);
      }
    }
    if (getAlertContext().getSessionModel().isMyNotes()) {
      return getAlertContext()
          .getViewGroup()
          .getContext()
          .getString(R.string.zm_mm_msg_my_notes_65147, StringUtils.safeString(ret));
    } else if (ret != null) {
      return StringUtils.safeString(ret);
    } else {
      return StringUtils.safeString(number);
    }
  }

  @NonNull
  @Override
  public AlertType getAlertType() {
    return AlertType.E2EHintType;
  }

  @Nullable
  @Override
  protected ZMAlertView createView() {
    // Status 3 is set only in onViewRemoved, so a removed banner is never rebuilt.
    if (getAlertContext().getAlertData().e2eStatus == 3) {
      return null;
    }
    final Context context = getAlertContext().getViewGroup().getContext();
    final ZMAlertView zmAlertView = new ZMAlertView(context);
    // A status already at 2 skips the online check and reuses the decrypt-later string.
    if (getAlertContext().getAlertData().e2eStatus == 2) {
      zmAlertView.setText(R.string.zm_msg_e2e_decrypt_later_12310);
    } else {
      final ZoomMessenger zoomMessenger = getAlertContext().getMessengerInst().getZoomMessenger();
      if (zoomMessenger == null) {
        return null;
      }
      final SessionModel session = getAlertContext().getSessionModel();
      if (session.isGroup()) {
        final ZoomGroup group = zoomMessenger.getGroupById(session.getSessionKey());
        if (group == null) {
          return null;
        }
        final List<String> onlineMembers = group.getE2EOnLineMembers();
        // A null member list counts like exactly one member and gives status 1; any other size
        // gives 2, zero included. For example, three online members set status 2.
        if (onlineMembers != null && onlineMembers.size() != 1) {
          getAlertContext().getAlertData().e2eStatus = 2;
        } else {
          getAlertContext().getAlertData().e2eStatus = 1;
        }
        zmAlertView.setText(
            (getAlertContext().getAlertData().e2eStatus == 2)
                ? R.string.zm_msg_e2e_decrypt_later_12310
                : R.string.zm_msg_e2e_key_time_out_group_59554);
      } else {
        final ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(session.getSessionKey());
        if (buddy == null) {
          return null;
        }
        // A buddy with an online encrypted resource gets status 2; otherwise status 1, and the
        // time-out string names the buddy.
        if (buddy.hasOnlineE2EResource()) {
          getAlertContext().getAlertData().e2eStatus = 2;
        } else {
          getAlertContext().getAlertData().e2eStatus = 1;
        }
        zmAlertView.setText(
            (getAlertContext().getAlertData().e2eStatus == 2)
                ? context.getString(R.string.zm_msg_e2e_decrypt_later_12310)
                : context.getString(
                    R.string.zm_msg_e2e_key_time_out_buddy_12310, getBuddyDisplayName()));
      }
    }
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

  @Override
  protected void onViewRemoved(@NonNull ZMAlertView view) {
    super.onViewRemoved(view);
    // Status 0 is left alone, so removal never turns an unset status into 3.
    if (getAlertContext().getAlertData().e2eStatus == 0) {
      return;
    }
    getAlertContext().getAlertData().e2eStatus = 3;
  }
}
