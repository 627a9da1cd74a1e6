/*
 * Snapshot of one buddy for contact lists, pickers and mention lists, built by static factories
 * from a ZoomBuddy, an integration contact feed, a phone contact, a cloud folder or bare request
 * data. Each factory copies values into fields once, so later changes on the source are not seen,
 * and fields a factory does not touch keep their defaults. The messenger instance is kept only to
 * look the buddy up again by jid for live channel state. It and the phone contact are transient,
 * so a deserialized copy has neither. Most other members read or write a single field.
 */
package us.zoom.zmsg.model;

import java.io.Serializable;
import com.belrozo.videobox.ptapp.IMProtos;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import android.content.Context;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

public class ZmBuddyMetaInfo implements Serializable, IZmBuddyMetaInfo {
    /**
     * After deserialization this is null, and getIsChannelPendingMember then answers false instead
     * of querying the messenger.
     */
    private transient MessengerInstance messengerInst;
    private String jid;
    private String screenName;
    private boolean isSelected;
    private String avatarLocalPath;
    private Object addrBookItem;
    private boolean isMobileOnline;
    private int accountStatus;
    private IBuddyExtendInfo buddyExtendInfo;
    private boolean isRobot;
    private boolean personalContact;
    private boolean fromPhoneContacts;
    private boolean sharedGlobalDirectory;
    private boolean myContact;
    /**
     * Written by setAccoutEmail, initItemFromEmail, initContactRequestJidEmailItem and
     * fromZoomBuddy, and returned by getAccountEmail.
     */
    private String accountEmail;
    /** The buddy's phone address-book contact, if any; not carried when the item is serialized. */
    private transient ZmContact contact;
    private boolean pending;
    private long type;
    private boolean isRoomDevice;
    private boolean aADContact;
    private boolean externalUser;
    private boolean myNote;
    private boolean vIPContactVCDisabled;
    private boolean externalUserForUi;
    private boolean isZoomUser;
    private boolean zoomRoomContact;
    private boolean notInChannelMember;
    private String label;
    private boolean zPAContact;
    private boolean blocked;
    private String sortKey;
    private boolean pendingEmailBuddy;
    private boolean isAuditRobot;
    /** The address-book contact id; below 0 when the buddy is no address-book contact. */
    private int contactId = -1;
    /**
     * Only meaningful together with cloudContact; getCloudContactId hides it otherwise.
     */
    private String cloudContactId;
    private boolean propertyInit;
    private boolean isAddToVipGroup;
    private boolean needIndicateZoomUser;
    private boolean cloudContact;
    private String accoutEmail;
    private long meetingJoinIndex;
    private boolean mIsExtendEmailContact;
    private int contactType;
    private boolean isFromWebSearch;
    private boolean phoneGroupType;
    private boolean metaInfoFromMention;
    private boolean showInCommandPopupView;
    private boolean mioBot;
    private boolean systemApp;
    private String signature;
    private int viewType2;
    private boolean mentionGroup;

    /**
     * Leaves messengerInst null, so live lookups through it answer false.
     */
    public ZmBuddyMetaInfo() {
    }

    /**
     * Keeps the instance for later getIsChannelPendingMember calls; every factory below passes its
     * instance in here.
     */
    public ZmBuddyMetaInfo(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }

    public IBuddyExtendInfo getBuddyExtendInfo() {
        return buddyExtendInfo;
    }

    public boolean getIsRobot() {
        return isRobot;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public boolean isPersonalContact() {
        return personalContact;
    }

    public boolean isFromPhoneContacts() {
        return fromPhoneContacts;
    }

    public boolean isSharedGlobalDirectory() {
        return sharedGlobalDirectory;
    }

    public boolean isMyContact() {
        return myContact;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public ZmContact getContact() {
        return contact;
    }

    public boolean isPending() {
        return pending;
    }

    public long getType() {
        return type;
    }

    public boolean getIsRoomDevice() {
        return isRoomDevice;
    }

    public boolean isAADContact() {
        return aADContact;
    }

    public boolean isExternalUser() {
        return externalUser;
    }

    public boolean isMyNote() {
        return myNote;
    }

    public boolean isVIPContactVCDisabled() {
        return vIPContactVCDisabled;
    }

    public boolean isExternalUserForUi() {
        return externalUserForUi;
    }

    public boolean getIsZoomUser() {
        return isZoomUser;
    }

    public boolean isZoomRoomContact() {
        return zoomRoomContact;
    }

    public boolean isNotInChannelMember() {
        return notInChannelMember;
    }

    public String getLabel() {
        return label;
    }

    public boolean isZPAContact() {
        return zPAContact;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getSortKey() {
        return sortKey;
    }

    public boolean isPendingEmailBuddy() {
        return pendingEmailBuddy;
    }

    public boolean getIsAuditRobot() {
        return isAuditRobot;
    }

    public int getContactId() {
        return contactId;
    }

    public boolean isPropertyInit() {
        return propertyInit;
    }

    public boolean getIsAddToVipGroup() {
        return isAddToVipGroup;
    }

    public boolean getNeedIndicateZoomUser() {
        return needIndicateZoomUser;
    }

    public boolean isCloudContact() {
        return cloudContact;
    }

    /** The integration feed's user id this item was built from, or null for other buddies. */
    public String getCloudContactId() {
        // Example: an item from fromCloudContactInfo returns the feed's user id. An item from
        // fromCloudFolderInfo is a cloud contact too but has no id set, so it returns null. An
        // item never marked cloudContact returns null even if an id were set.
        return cloudContact ? cloudContactId : null;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * The value goes into accountEmail, the field getAccountEmail returns.
     */
    public void setAccoutEmail(String accoutEmail) {
        this.accountEmail = accoutEmail;
    }

    public void setMeetingJoinIndex(long meetingJoinIndex) {
        this.meetingJoinIndex = meetingJoinIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setViewType2(int viewType2) {
        this.viewType2 = viewType2;
    }

    public void setMentionGroup(boolean mentionGroup) {
        this.mentionGroup = mentionGroup;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setIsZoomUser(boolean isZoomUser) {
        this.isZoomUser = isZoomUser;
    }

    /**
     * Returns null for a null buddy. It copies identity, avatar path and the relationship flags as
     * they are at call time. Label, sort key, contact id (still -1), the cloud and view fields
     * keep their defaults, and the phone contact stays unset.
     */
    public static ZmBuddyMetaInfo fromZoomBuddy(ZoomBuddy buddy, MessengerInstance inst) {
        if (buddy == null) return null;
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(inst);
        info.jid = buddy.getJid();
        info.screenName = buddy.getScreenName();
        info.signature = buddy.getSignature();
        info.accountEmail = buddy.getAccountEmail();
        info.avatarLocalPath = buddy.getLocalPicturePath();
        info.isRobot = buddy.isRobot();
        info.isRoomDevice = buddy.getIsRoomDevice();
        info.isAuditRobot = buddy.isAuditRobot();
        info.isAddToVipGroup = buddy.getIsAddToVipGroup();
        info.personalContact = buddy.isPersonalContact();
        info.fromPhoneContacts = buddy.isFromPhoneContacts();
        info.myContact = buddy.isMyContact();
        info.pending = buddy.isPending();
        info.pendingEmailBuddy = buddy.isPendingEmailBuddy();
        info.externalUser = buddy.isExternalUser();
        info.myNote = buddy.isMyNote();
        info.blocked = buddy.isBlocked();
        info.vIPContactVCDisabled = buddy.isVIPContactVCDisabled();
        return info;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getAvatarLocalPath() {
        return avatarLocalPath;
    }

    public Object getAddrBookItem() {
        return addrBookItem;
    }

    public boolean isMobileOnline() {
        return isMobileOnline;
    }




    public boolean isMentionGroup() {
        return mentionGroup;
    }

    public boolean ismIsExtendEmailContact() {
        return mIsExtendEmailContact;
    }

    public void setmIsExtendEmailContact(boolean isExtendEmailContact) {
        this.mIsExtendEmailContact = isExtendEmailContact;
    }

    public long getMeetingJoinIndex() {
        return meetingJoinIndex;
    }

    public int getContactType() {
        return contactType;
    }

    public boolean isFromWebSearch() {
        return isFromWebSearch;
    }

    public void setIsFromWebSearch(boolean isFromWebSearch) {
        this.isFromWebSearch = isFromWebSearch;
    }

    public void setContact(ZmContact contact) {
        this.contact = contact;
    }

    public boolean isPhoneGroupType() {
        return phoneGroupType;
    }

    public boolean isMetaInfoFromMention() {
        return metaInfoFromMention;
    }

    public void setMetaInfoFromMention(boolean metaInfoFromMention) {
        this.metaInfoFromMention = metaInfoFromMention;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isShowInCommandPopupView() {
        return showInCommandPopupView;
    }

    public boolean isMioBot() {
        return mioBot;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setNotInChannelMember(boolean notInChannelMember) {
        this.notInChannelMember = notInChannelMember;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    /**
     * Writes the same field that getAvatarLocalPath reads and that fromZoomBuddy fills from the
     * buddy's local picture path.
     */
    public void setAvatarPath(String avatarPath) {
        this.avatarLocalPath = avatarPath;
    }

    /** Whether this buddy is still a pending member of the channel; false without a messenger. */
    public boolean getIsChannelPendingMember(String sessionId) {
        // Either the instance or its messenger can be missing, for example on a deserialized copy;
        // either case counts as not pending.
        if (messengerInst == null || messengerInst.getZoomMessenger() == null) return false;
        // The buddy is fetched again by jid on each call, so the answer reflects the messenger's
        // current state rather than a copied flag; a jid the messenger does not know gives false.
        ZoomBuddy buddy = messengerInst.getZoomMessenger().getBuddyWithJID(jid);
        return buddy != null && buddy.getIsChannelPendingMember(sessionId);
    }

    /** A cloud (integration) contact as a buddy: its jid, user id and first/last name. */
    public static ZmBuddyMetaInfo fromCloudContactInfo(IMProtos.CmmIntegrationContactFeed feed, MessengerInstance inst) {
        // A null feed gives null.
        if (feed == null) return null;
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(inst);
        info.jid = feed.getBuddyJID();
        info.cloudContactId = feed.getUserID();
        // The name is first and last name joined by a space, then trimmed. Example: first name Ann
        // with an empty last name gives Ann, with no trailing space; both names empty give an
        // empty name.
        info.screenName = (feed.getFirstName() + " " + feed.getLastName()).trim();
        // This flag lets getCloudContactId expose the user id set above.
        info.cloudContact = true;
        return info;
    }

    /** A contact of the phone's address book as a buddy: the contact, its display name, marked as from phone contacts. */
    public static ZmBuddyMetaInfo fromContact(ZmContact contact, MessengerInstance inst) {
        // A null contact gives null.
        if (contact == null) return null;
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(inst);
        // The contact is transient, so a serialized copy keeps only the screen name and the
        // phone-contacts flag set here.
        info.contact = contact;
        info.screenName = contact.displayName;
        info.fromPhoneContacts = true;
        return info;
    }

    /**
     * There are no null checks: the pending flag and screen name are stored as given, and every
     * other field stays at its default, including jid.
     */
    public static ZmBuddyMetaInfo initContactRequestScreenNameItem(boolean pending, String screenName, MessengerInstance inst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(inst);
        info.pending = pending;
        info.screenName = screenName;
        return info;
    }

    /**
     * Email-only item: jid and screen name stay null, so only getAccountEmail identifies it.
     */
    public static ZmBuddyMetaInfo initItemFromEmail(boolean pending, String email, MessengerInstance inst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(inst);
        info.pending = pending;
        info.accountEmail = email;
        return info;
    }

    /**
     * Stores all four values as given; unlike the other request factories it sets both jid and
     * email.
     */
    public static ZmBuddyMetaInfo initContactRequestJidEmailItem(boolean pending, String email, String jid, String screenName, MessengerInstance inst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(inst);
        info.pending = pending;
        info.accountEmail = email;
        info.jid = jid;
        info.screenName = screenName;
        return info;
    }

    /** A cloud contacts folder as a row under the cloud contacts root: a cloud contact item named with its member count. */
    public static ZmBuddyMetaInfo fromCloudFolderInfo(IMProtos.ContactFolderInfo folder, int count, MessengerInstance inst) {
        // A null folder gives null; otherwise only the count feeds the name.
        if (folder == null) return null;
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(inst);
        // The item is marked cloudContact but gets no user id, so getCloudContactId returns null
        // for folder rows.
        info.cloudContact = true;
        Context context = ZmBaseApplication.getContext();
        // Without an application context the name is just the count, so 12 gives "12"; with a
        // context, count 12 is formatted into the folder-count string resource.
        info.screenName = context == null ? String.valueOf(count)
                : context.getString(R.string.zm_cloud_contact_folder_count_e, count);
        return info;
    }
}
