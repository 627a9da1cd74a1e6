package us.zoom.zphone.zpbx.ui.sms;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.ChatItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

/**
 * SmsSession class holds the state of a PBX message session.
 */
public class SmsSession implements ChatItem {

    private boolean validSession;

    private int retryCount = 0;

    private List<String> markAsUnreadMessages;

    private int markAsUnreadCount;

    private String lastViewedMessageId;

    private long updatedTime;

    private boolean loaded;

    private String displayName;

    private PhoneProtos.PBXMessageContact selfContact;

    private List<PhoneProtos.PBXMessageContact> otherContacts;

    private String sessionId;

    private int messageCount;

    private int unreadCount;

    private SmsItem latestMessage;

    private boolean canTransfer;

    private boolean flagged;

    private String draftText;

    private String myJid;

    private PhoneProtos.SessionTransfer transfer;

    private PhoneProtos.PBXSessionEngaged engaged;

    private int pushMuteStatus;

    private boolean transferTimeout;

    private PhoneProtos.PBXExtension forward;

    private int sendStatus = 0;

    //<editor-fold desc="Initializers">

    /**
     * Factory method to create a new SmsSession.
     *
     * @param sessionID The sessionID of the new SmsSession.
     * @return The newly created SmsSession instance, or null if it can't be loaded.
     */
    public static SmsSession create(String sessionID) {
        IPBXMessageDataAPI api = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (api == null) return null;
        if (!CmmSIPMessageManager.getInstance().isLocalSession(sessionID)) return null;

        SmsSession response = new SmsSession();
        response.loadFromApi(sessionID, api);
        return response;
    }

    public boolean isValidSession() {
        return validSession;
    }
    //</editor-fold>

    //<editor-fold desc="Helpers">

    /**
     * Updates the display name of the current SmsSession instance.
     * The display name is built from the other contacts in the session, joined with
     * ", " and " & ". When the session has more than one other contact, the own contact is
     * included too. With more than three entries, the third one is replaced by a localized
     * summary string and the remaining names are left out.
     */
    public void updateDisplayName() {
        setFlagged(false);
        if (CollectionUtils.isEmpty(getOtherContacts())) return;

        List<PhoneProtos.PBXMessageContact> contacts = new ArrayList<>(getOtherContacts());
        if (contacts.size() > 1 && selfContact != null) {
            contacts.add(selfContact);
        }
        int size = contacts.size();

        StringBuilder nameBuilder = new StringBuilder();
        boolean isHitt = false;
        for (int i = 0; i < size; i++) {
            PhoneProtos.PBXMessageContact contact = contacts.get(i);
            if (contact == null) continue;

            if (TextUtils.isEmpty(contact.getDisplayName()) &&
                    TextUtils.isEmpty(contact.getPhoneNumber())) continue;

            if (i > 0 && !isHitt) {
                if (i == size - 1 || i == 2) {
                    nameBuilder.append(" & ");
                } else {
                    nameBuilder.append(", ");
                }
            }

            if (size > 3 && i == 2) {
                if (ZmBaseApplication.getAppContext() != null) {
                    isHitt = true;
                    nameBuilder.append(ZmBaseApplication.getAppContext().getString(R.string.zm_sip_sms_session_name_other_136896));
                }
            } else {
                ZmBuddyMetaInfo buddyMetaInfo = null;
                if (SmsUtils.isSupportedNumberType(contact.getNumberType())) {
                    ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().searchMatchedItem(contact.getJid(), contact.getPhoneNumber(), false);
                    if (result != null && result.isValid()) {
                        buddyMetaInfo = result.getBuddyMetaInfo();
                        if (buddyMetaInfo != null && result.isSearchType2()) {
                            CmmSIPMessageManager.getInstance().updateMessageContent(contact.getPhoneNumber(), buddyMetaInfo.getScreenName(), buddyMetaInfo.getIsZoomUser() ? buddyMetaInfo.getJid() : null);
                        }
                    } else if (StringUtils.isEmptyOrNull(contact.getJid()) && !StringUtils.isEmptyOrNull(contact.getPhoneNumber())) {
                        ZMPhoneSearchHelper.getInstance().requestAadContactWebSearchByNumber(contact.getPhoneNumber());
                    }

                    if (buddyMetaInfo == null && contact.getType() == 4) {
                        ZMPhoneSearchHelper.getInstance().addBuddyToLocal(contact.getJid());
                    }
                }

                String name = buddyMetaInfo != null
                        ? buddyMetaInfo.getScreenName()
                        : contact.getDisplayName();
                if (TextUtils.isEmpty(name)) name = contact.getDisplayName();
                if (TextUtils.isEmpty(name)) name = PbxUtils.formatPhoneNumber(contact.getPhoneNumber());
                if (!isHitt) nameBuilder.append(name);
            }
        }

        displayName = nameBuilder.toString();
        CmmSIPMessageManager.getInstance().setDisplayName(sessionId, displayName);
    }
    //</editor-fold>

    //<editor-fold desc="Getters">
    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof SmsSession) {
            return TextUtils.equals(this.sessionId, ((SmsSession) object).sessionId);
        }
        return false;
    }

    /** The blocked number of the session's single other party, or null when it is not blocked. */
    public String getBlockInfo() {
        if (otherContacts == null || otherContacts.size() != 1) {
            return null;
        }
        String number = otherContacts.get(0).getPhoneNumber();
        return us.zoom.zphone.zpbx.CmmSIPMessageManager.getInstance().isBlockedNumber(number) ? number : null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SmsItem getLatestMessage() {
        return latestMessage;
    }

    @Override
    public String getDisplayName() {
        if (StringUtils.isEmptyOrNull(displayName)) {
            updateDisplayName();
        }
        return displayName;
    }

    public int getSendStatus() { return sendStatus; }

    public String getLastViewedMessageId() {
        return lastViewedMessageId;
    }

    @Override
    public boolean isMyself() {
        if (StringUtils.isSameString(myJid, selfContact.getJid())) {
            return true;
        }
        return false;
    }

    public int getMarkAsUnreadCount() {
        return markAsUnreadCount;
    }

    public List<String> getMarkAsUnreadMessages() {
        return markAsUnreadMessages;
    }

    public PhoneProtos.PBXMessageContact getSelfContact() {
        return selfContact;
    }

    public List<PhoneProtos.PBXMessageContact> getOtherContacts() {
        return otherContacts;
    }

    public String getMyJid() {
        return myJid;
    }


    public int getPushMuteStatus() {
        return pushMuteStatus;
    }

    public long getLastActiveTime() {
        long updatedTime = this.updatedTime;
        if (latestMessage != null && latestMessage.getCreateTime() > 0) {
            updatedTime = latestMessage.getCreateTime();
        }
        return updatedTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public PhoneProtos.SessionTransfer getTransfer() {
        return transfer;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean hasMultipleContacts() {
        return otherContacts != null && otherContacts.size() > 1;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isTransferTimeout() {
        return transferTimeout;
    }

    public boolean isTransferred() {
        return transfer != null && !isTransferTimeout();
    }

    /** A live transfer whose target is the given jid. */
    public boolean isTransferredTo(String jid) {
        return isTransferred() && transfer.hasTarget() && StringUtils.isSameString(transfer.getTarget().getJid(), jid);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PhoneProtos.PBXSessionEngaged getEngaged() {
        return engaged;
    }

    public PhoneProtos.PBXExtension getForward() {
        return forward;
    }

    /** The session's own number is the user's (its contact carries the user's jid), so any level of it fits. */
    public boolean ignoreExtensionLevel() {
        return selfContact != null && StringUtils.isSameString(selfContact.getJid(), CmmSIPMessageManager.getInstance().getMyJid());
    }

    /** The session's latest message is an auto reply, so one has been sent already. */
    public boolean hasAutoReply() {
        return latestMessage != null && latestMessage.isAutoReplyFlag();
    }

    /** Messaging is disabled while the session is being transferred (refreshSessionUi shows the disabled layout then). */
    public boolean isMessageDisabled() {
        return isTransferred();
    }

    //</editor-fold>

    //<editor-fold desc="Setters">
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setMyJid(String myJid) {
        this.myJid = myJid;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setPushMuteStatus(int pushMuteStatus) {
        this.pushMuteStatus = pushMuteStatus;
    }

    public void setValidSession(boolean validSession) {
        this.validSession = validSession;
    }

    public void setLastViewedMessageId(String lastViewedMessageId) {
        this.lastViewedMessageId = lastViewedMessageId;
    }

    public void setMarkAsUnreadCount(int markAsUnreadCount) {
        this.markAsUnreadCount = markAsUnreadCount;
    }

    public void setTransferTimeout(boolean transferTimeout) {
        this.transferTimeout = transferTimeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    //</editor-fold>

    //<editor-fold desc="Universal Loaders">


    public void applySession(PhoneProtos.PBXMessageSession session) {
        sessionId = session.getID();
        selfContact = session.getMe();
        otherContacts = session.getOthersList();
        unreadCount = session.getTotalUnReadCount();
        draftText = session.getDraftText();
        updatedTime = session.getUpdatedTime();
        lastViewedMessageId = session.getLastViewedMessageId();
        messageCount = session.getCountOfMessage();

        if (session.hasLastestMessage()) {
            PhoneProtos.PBXMessage protoLastMessage = session.getLastestMessage();
            latestMessage = SmsItem.fromMessage(protoLastMessage);
            sendStatus = protoLastMessage.getSendStatus();
        } else {
            latestMessage = null;
        }

        markAsUnreadCount = session.getMarkAsUnreadMessageCount();
        markAsUnreadMessages = session.getMarkAsUnreadMessagesList();

        if (session.hasEngaged()) {
            engaged = session.getEngaged();
        } else {
            engaged = null;
        }

        if (session.hasForward()) {
            forward = session.getForward();
        } else {
            forward = null;
        }

        pushMuteStatus = session.getPushNotificationMuteStatus();

        transfer = session.hasTransfer() ?
                session.getTransfer() : null;
        canTransfer = session.getCanTransfer();
        transferTimeout = session.getIsTransferTimeout();
        validSession = session.getIsValidSession();
    }
    //</editor-fold>

    //<editor-fold desc="ChatItem Initializers">
    public static SmsSession fromSession(PhoneProtos.PBXMessageSession session) {
        SmsSession s = new SmsSession();
        s.applySession(session);
        return s;
    }

    public void loadFromApi(String sessionID, IPBXMessageDataAPI api) {
        setSessionId(sessionID);

        if (api == null) return;
        messageCount = api.getMessageCount(sessionID);
        if (messageCount == 0) {
            latestMessage = null;
            return;
        }

        PhoneProtos.PBXMessage mostRecentProtoMessage = api.getMessageByIndex(sessionID, 0);
        if (mostRecentProtoMessage == null) {
            latestMessage = null;
            return;
        }
        latestMessage = SmsItem.fromMessage(mostRecentProtoMessage);
        sendStatus = mostRecentProtoMessage.getSendStatus();
        setSelfContact(mostRecentProtoMessage.getFromContact());
        setOtherContacts(mostRecentProtoMessage.getToContactsList());
        updatedTime = mostRecentProtoMessage.getCreateTime();
        loaded = true;
        updateDisplayName();
    }
    //</editor-fold>

    //<editor-fold desc="Accessors">

    public int getMessageCount() {
        return messageCount;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setOtherContacts(List<PhoneProtos.PBXMessageContact> otherContacts) {
        this.otherContacts = otherContacts;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSelfContact(PhoneProtos.PBXMessageContact selfContact) {
        this.selfContact = selfContact;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setMarkAsUnreadMessages(List<String> markAsUnreadMessages) {
        this.markAsUnreadMessages = markAsUnreadMessages;
    }

    public boolean isTransferTarget(String jid) {
        return transfer != null && !isTransferTimeout()
                && transfer.getTarget() != null
                && StringUtils.isSameString(transfer.getTarget().getJid(), jid);
    }

    public void setLatestMessage(SmsItem latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setEngaged(PhoneProtos.PBXSessionEngaged engaged) {
        this.engaged = engaged;
    }

    public void setForward(PhoneProtos.PBXExtension forward) {
        this.forward = forward;
    }

    public void setTransfer(PhoneProtos.SessionTransfer transfer) {
        this.transfer = transfer;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }
    //</editor-fold>

    //<editor-fold desc="Buddy Lookup">
    public ZmBuddyMetaInfo getBuddyInfo() {
        ZmBuddyMetaInfo buddyMetaInfo = null;
        if (!CollectionUtils.isEmpty(getOtherContacts())) {
            PhoneProtos.PBXMessageContact item = getOtherContacts().get(0);
            if (item != null && SmsUtils.isSupportedNumberType(item.getNumberType())) {
                buddyMetaInfo =
                        ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoInternal(item.getJid(), item.getPhoneNumber(), false);
                if (buddyMetaInfo == null && StringUtils.isEmptyOrNull(item.getJid())
                        && !StringUtils.isEmptyOrNull(item.getPhoneNumber())) {
                    ZMPhoneSearchHelper.getInstance().requestAadContactWebSearchByNumber(item.getPhoneNumber());
                }
            }
        }
        return buddyMetaInfo;
    }
    //</editor-fold>
}
