/*
 * Prepares a one-to-one chat reached through a phone number. It copies identity fields from the
 * given contact into a new ZmBuddyMetaInfo and attaches the phone number to its extended info. The
 * result goes to the subclass's navigateWithPhone together with the contact's jid. activity,
 * needSaveOpenTime and phoneNumber are protected so subclasses can use them while navigating.
 */
package us.zoom.zmsg.navigation.chat;

import androidx.annotation.NonNull;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class PhoneChatNavInfo implements NavigationHandler {

  protected final ZMActivity activity;
  private final ZmBuddyMetaInfo contact;
  protected final boolean needSaveOpenTime;
  protected final String phoneNumber;
  private final boolean finishSelfActivityOnSuccess;

  public PhoneChatNavInfo(
      final ZMActivity activity,
      final ZmBuddyMetaInfo contact,
      final boolean needSaveOpenTime,
      final String phoneNumber,
      final boolean finishSelfActivityOnSuccess) {
    this.activity = activity;
    this.contact = contact;
    this.needSaveOpenTime = needSaveOpenTime;
    this.phoneNumber = phoneNumber;
    this.finishSelfActivityOnSuccess = finishSelfActivityOnSuccess;
  }

  @Override
  public void handleNavigation() {
    // Returns without doing anything when the contact is missing, the messenger has no
    // ZoomMessenger, or the contact's jid is null or empty.
    if (contact == null) {
      return;
    }
    if (getMessengerInst().getZoomMessenger() == null) {
      return;
    }

    final String buddyJid = contact.getJid();
    if (StringUtils.isEmptyOrNull(buddyJid)) {
      return;
    }
    // The activity is finished at this point, after the jid checks pass and before the metadata is
    // built or navigateWithPhone runs.
    if (finishSelfActivityOnSuccess) {
      activity.finish();
    }

    // A new ZmBuddyMetaInfo is built instead of reusing contact. It copies only the contact id,
    // screen name, sort key and IsZoomUser flag, then gets the phone number and jid.
    final ZmBuddyMetaInfo metaInfo = new ZmBuddyMetaInfo(getMessengerInst());
    metaInfo.setContactId(contact.getContactId());
    metaInfo.setScreenName(contact.getScreenName());
    metaInfo.setSortKey(contact.getSortKey());
    metaInfo.setIsZoomUser(contact.getIsZoomUser());
    final IBuddyExtendInfo buddyExtendInfo = metaInfo.getBuddyExtendInfo();
    if (buddyExtendInfo != null) {
      // phoneNumber is passed as both arguments. When getBuddyExtendInfo returns null, the number
      // is not attached at all.
      buddyExtendInfo.addPhoneNumber(phoneNumber, phoneNumber);
    }
    // The jid set here is the same value handed to navigateWithPhone.
    metaInfo.setJid(buddyJid);

    navigateWithPhone(metaInfo, buddyJid);
  }

  protected abstract void navigateWithPhone(ZmBuddyMetaInfo info, String buddyJid);

  @NonNull
  @Override
  public String toString() {
    return "ZmNavChatOneToOnePhoneInfo{" +
        "activity=" + activity +
        ", contact=" + contact +
        ", needSaveOpenTime=" + needSaveOpenTime +
        ", phoneNumber='" + phoneNumber + '\'' +
        ", finishSelfActivityOnSuccess=" + finishSelfActivityOnSuccess +
        '}';
  }
}
