/*
 * Turns one call-history record from the repository's proto into a mutable row object, and adds
 * the state the history list computes on top of it. protoToCallHistoryItemBean copies every scalar
 * field. It builds the recording, extended recording and emergency sub-beans only when the proto
 * carries them. checkDisplayName caches its result in displaySearchName, and checkNeedUpdateAvatar
 * caches a found buddy; both skip the lookup while a cached value exists or the caller is
 * restricted, until clearDisplaySearchName or clearDisplayAvatar drops it. getDisplayName,
 * isMyContact and isDisplaySearchNameInDefault read that cached state, while
 * updateDisplayPhoneNumber, updateCallSummary and the two setters refresh single fields in place
 * without rebuilding the row.
 */
package us.zoom.zphone.zpbx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.server.CmmSIPCallHistoryItem;

/**
 * One call-history row as the repository reports it (PBXCallHistoryProto), plus the list's own flags: a changed mark,
 * the spoken form of the number and the name and avatar found by the phone search. Absent recording, emergency and
 * media parts stay null.
 */
public class CmmSIPCallHistoryItemBean implements PbxHistoryEntry {
    /**
     * Row key that updateCallSummary uses to fetch the repository item; it is distinct from
     * callID, which is the key isDraftExist uses for the call note.
     */
    private String id;
    private String callID;
    private long createTime;
    private long deleteTime;
    private long callDuration;
    private boolean isInBound;
    private boolean isMissedCall;
    private String peerPhoneNumber;
    private String peerPhoneJid;
    private String displayName;
    private String displayPhoneNumber;
    private String fromJid;
    private boolean isRestricted;
    /**
     * spamCallType and blockStatus are the only copied fields with setters, so they can change
     * after the row is built; isSpamCall reads spamCallType live each time.
     */
    private int spamCallType;
    private int blockStatus;
    private String blockCallInfo;
    /**
     * recordingFile, recordingExItem and emergencyInfo stay null when the proto lacks them, so
     * callers must null-check their getters.
     */
    private CmmSIPMediaFileItemBean recordingFile;
    private CmmSIPRecordingItemBean recordingExItem;
    private boolean isRecordingExist;
    private boolean canPlayRecording;
    private boolean canDownloadRecording;
    private String callSummaryId;
    private int callSummaryStatus;
    private boolean isSupportLocation;
    private String fromLocation;
    private String toLocation;
    private boolean isE2EEncrypted;
    private int peerAttestLevel;
    private boolean isPickupParkCall;
    private boolean isParkerType;
    private boolean isTrashed;
    private boolean isZRACall;
    private boolean isThreatCall;
    private boolean isForwardThreatCall;
    private boolean isPhoneNumberBlocked;
    private boolean isPhoneNumberAutoBlocked;
    private boolean isEmergencyCall;
    private CmmSIPCallHistoryEmergencyInfoBean emergencyInfo;
    private boolean isSLAType;
    private boolean isSLGLevel;
    private boolean isCQLevel;
    private boolean isAnsweredByOther;
    private boolean isARLevel;
    private String ownerPhoneNumber;
    private String ownerName;
    private String ownerExtensionID;
    private String fromExtensionID;
    private String toExtensionID;
    private String slaInfo;
    private String interceptExtensionID;
    private String interceptUserName;
    private String interceptPhoneNumber;
    private boolean isPeerExternalLevel;

    /**
     * Read and written only through isDataChanged and setDataChanged; nothing in this class sets
     * it on its own, so the row's owner decides when it counts as changed.
     */
    private boolean dataChanged;
    @Nullable
    private String phoneNumberContentDescription;
    // Name and avatar found by the local phone search; null until looked up, cleared when the
    // matching buddy or number changes.
    @Nullable
    private String displaySearchName;
    /**
     * True when checkDisplayName found no match and stored the repository name or number as a
     * fallback; it has meaning only while displaySearchName is non-null.
     */
    private boolean displaySearchNameInDefault;
    /**
     * Set by checkDisplayName when the search result carries a contact, and reset whenever the
     * search falls back or is cleared.
     */
    private boolean localContact;
    @Nullable
    private ZmBuddyMetaInfo displayAvatarAddrBookItem;

    @NonNull
    public static CmmSIPCallHistoryItemBean protoToCallHistoryItemBean(@NonNull PhoneProtos.PBXCallHistoryProto proto) {
        // Only repository fields are filled here; the search, avatar, content-description and
        // changed-flag state starts null or false and is filled later by the list.
        CmmSIPCallHistoryItemBean bean = new CmmSIPCallHistoryItemBean();
        bean.id = proto.getId();
        bean.callID = proto.getCallID();
        bean.createTime = proto.getCreateTime();
        bean.deleteTime = proto.getDeleteTime();
        bean.callDuration = proto.getCallDuration();
        bean.isInBound = proto.getIsInBound();
        bean.isMissedCall = proto.getIsMissedCall();
        bean.peerPhoneNumber = proto.getPeerPhoneNumber();
        bean.peerPhoneJid = proto.getPeerPhoneJid();
        bean.displayName = proto.getDisplayName();
        bean.displayPhoneNumber = proto.getDisplayPhoneNumber();
        bean.fromJid = proto.getFromJid();
        bean.isRestricted = proto.getIsRestricted();
        bean.spamCallType = proto.getSpamCallType();
        bean.blockStatus = proto.getBlockStatus();
        bean.blockCallInfo = proto.getBlockCallInfo();
        // Sub-messages are converted only when present, which keeps the matching field null
        // instead of holding an empty bean.
        if (proto.hasRecordingFile()) {
            bean.recordingFile = CmmSIPMediaFileItemBean.protoToMediaFileItemBean(proto.getRecordingFile());
        }
        if (proto.hasRecordingExItem()) {
            bean.recordingExItem = CmmSIPRecordingItemBean.protoToSIPRecordingItemBean(proto.getRecordingExItem());
        }
        bean.isRecordingExist = proto.getIsRecordingExist();
        bean.canPlayRecording = proto.getCanPlayRecording();
        bean.canDownloadRecording = proto.getCanDownloadRecording();
        bean.callSummaryId = proto.getCallSummaryId();
        bean.callSummaryStatus = proto.getCallSummaryStatus();
        bean.isSupportLocation = proto.getIsSupportLocation();
        bean.fromLocation = proto.getFromLocation();
        bean.toLocation = proto.getToLocation();
        bean.isE2EEncrypted = proto.getIsE2EEncrypted();
        bean.peerAttestLevel = proto.getPeerAttestLevel();
        bean.isPickupParkCall = proto.getIsPickupParkCall();
        bean.isParkerType = proto.getIsParkerType();
        bean.isTrashed = proto.getIsTrashed();
        bean.isZRACall = proto.getIsZRACall();
        bean.isThreatCall = proto.getIsThreatCall();
        bean.isForwardThreatCall = proto.getIsForwardThreatCall();
        bean.isPhoneNumberBlocked = proto.getIsPhoneNumberBlocked();
        bean.isPhoneNumberAutoBlocked = proto.getIsPhoneNumberAutoBlocked();
        bean.isEmergencyCall = proto.getIsEmergencyCall();
        if (proto.hasEmergencyInfo()) {
            bean.emergencyInfo = CmmSIPCallHistoryEmergencyInfoBean.protoToSIPHistoryEmerengencyInfo(proto.getEmergencyInfo());
        }
        bean.isSLAType = proto.getIsSLAType();
        bean.isSLGLevel = proto.getIsSLGLevel();
        bean.isCQLevel = proto.getIsCQLevel();
        bean.isAnsweredByOther = proto.getIsAnsweredByOther();
        bean.isARLevel = proto.getIsARLevel();
        bean.ownerPhoneNumber = proto.getOwnerPhoneNumber();
        bean.ownerName = proto.getOwnerName();
        bean.ownerExtensionID = proto.getOwnerExtensionID();
        bean.fromExtensionID = proto.getFromExtensionID();
        bean.toExtensionID = proto.getToExtensionID();
        bean.slaInfo = proto.getSlaInfo();
        bean.interceptExtensionID = proto.getInterceptExtensionID();
        bean.interceptUserName = proto.getInterceptUserName();
        bean.interceptPhoneNumber = proto.getInterceptPhoneNumber();
        bean.isPeerExternalLevel = proto.getIsPeerExternalLevel();
        return bean;
    }

    public String getId() {
        return id;
    }

    public String getCallID() {
        return callID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public boolean isInBound() {
        return isInBound;
    }

    public boolean isMissedCall() {
        return isMissedCall;
    }

    public String getPeerPhoneNumber() {
        return peerPhoneNumber;
    }

    public String getPeerPhoneJid() {
        return peerPhoneJid;
    }

    /** The name found by the phone search once checkDisplayName ran, else the repository's. */
    public String getDisplayName() {
        // Once checkDisplayName has set displaySearchName, later changes to displayName do not
        // show until clearDisplaySearchName runs.
        return displaySearchName != null ? displaySearchName : displayName;
    }

    public String getDisplayPhoneNumber() {
        return displayPhoneNumber;
    }

    public String getFromJid() {
        return fromJid;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    /** Call-history rows are always deletable, as PbxCallHistoryItem keeps allowDelete true for them. */
    @Override
    public boolean isAllowDelete() {
        return true;
    }

    public int getSpamCallType() {
        return spamCallType;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public String getBlockCallInfo() {
        return blockCallInfo;
    }

    public CmmSIPMediaFileItemBean getRecordingFile() {
        return recordingFile;
    }

    public CmmSIPRecordingItemBean getRecordingExItem() {
        return recordingExItem;
    }

    public boolean isRecordingExist() {
        return isRecordingExist;
    }

    public boolean canPlayRecording() {
        return canPlayRecording;
    }

    public boolean canDownloadRecording() {
        return canDownloadRecording;
    }

    public String getCallSummaryId() {
        return callSummaryId;
    }

    public int getCallSummaryStatus() {
        return callSummaryStatus;
    }

    public boolean isSupportLocation() {
        return isSupportLocation;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public String getToLocation() {
        return toLocation;
    }

    public boolean isE2EEncrypted() {
        return isE2EEncrypted;
    }

    public int getPeerAttestLevel() {
        return peerAttestLevel;
    }

    public boolean isPickupParkCall() {
        return isPickupParkCall;
    }

    public boolean isParkerType() {
        return isParkerType;
    }

    public boolean isTrashedHistoryItem() {
        return isTrashed;
    }

    public boolean isZRACall() {
        return isZRACall;
    }

    public boolean isThreatCall() {
        return isThreatCall;
    }

    public boolean isForwardThreatCall() {
        return isForwardThreatCall;
    }

    public boolean isPhoneNumberBlocked() {
        return isPhoneNumberBlocked;
    }

    public boolean isPhoneNumberAutoBlocked() {
        return isPhoneNumberAutoBlocked;
    }

    public boolean isEmergencyCall() {
        return isEmergencyCall;
    }

    public CmmSIPCallHistoryEmergencyInfoBean getEmergencyInfo() {
        return emergencyInfo;
    }

    public boolean isSLAType() {
        return isSLAType;
    }

    public boolean isSLGLevel() {
        return isSLGLevel;
    }

    public boolean isCQLevel() {
        return isCQLevel;
    }

    public boolean isAnsweredByOther() {
        return isAnsweredByOther;
    }

    public boolean isARLevel() {
        return isARLevel;
    }

    public String getOwnerPhoneNumber() {
        return ownerPhoneNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerExtensionID() {
        return ownerExtensionID;
    }

    public String getFromExtensionID() {
        return fromExtensionID;
    }

    public String getToExtensionID() {
        return toExtensionID;
    }

    public String getSlaInfo() {
        return slaInfo;
    }

    public String getInterceptExtensionID() {
        return interceptExtensionID;
    }

    public String getInterceptUserName() {
        return interceptUserName;
    }

    public String getInterceptPhoneNumber() {
        return interceptPhoneNumber;
    }

    public boolean isPeerExternalLevel() {
        return isPeerExternalLevel;
    }

    /** A caller marked as spam (2) or as possible spam (3). */
    public boolean isSpamCall() {
        return spamCallType == 2 || spamCallType == 3;
    }

    public void setSpamCallType(int spamCallType) {
        this.spamCallType = spamCallType;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    /**
     * Why the call ended as it did, for the history row: answered elsewhere, or a threat call
     * (the detailed form names the threat block reason). Null when the bean shows no reason.
     */
    @Nullable
    public String getReasonForResultString(boolean isDetailed) {
        // Without an application context no string can be loaded, so the method yields null even
        // for answered-by-other or threat calls.
        android.content.Context context = us.zoom.libtools.ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        // Checked first, so a call that is both answered by another and a threat call reports only
        // the answered-by-other text.
        if (isAnsweredByOther) {
            return context.getString(us.zoom.videomeetings.R.string.zm_sip_history_answered_by_other_187385);
        }
        // A forwarded threat call uses the same strings as a direct one; isDetailed only picks the
        // longer block-reason text over the short history label.
        if (isThreatCall || isForwardThreatCall) {
            return context.getString(isDetailed ? us.zoom.videomeetings.R.string.zm_sip_block_number_reason_threat_359118
                    : us.zoom.videomeetings.R.string.zm_sip_history_threat_359118);
        }
        return null;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    /** A share draft is a call note saved under this call's id (see PBXShareCallForwardFragment). */
    public boolean isDraftExist() {
        // Looks the note up by callID, not id, on every call; no result is cached in the bean.
        return CallHistoryManager.getInstance().getCallNote(callID) != null;
    }

    @Nullable
    public String getPhoneNumberContentDescription() {
        return phoneNumberContentDescription;
    }

    public void setPhoneNumberContentDescription(@Nullable String phoneNumberContentDescription) {
        this.phoneNumberContentDescription = phoneNumberContentDescription;
    }

    /**
     * Looks the peer up once with the local phone search and shows the name found. Without a
     * match the repository's name, or else the number, stays as the default. Returns true when
     * the shown name changed.
     */
    public boolean checkDisplayName() {
        // Restricted callers are never searched, and an existing result blocks a second search, so
        // repeated calls return false without touching the search helper.
        if (isRestricted || displaySearchName != null) {
            return false;
        }
        // Captured before the search. Because displaySearchName is null here, this is the
        // repository displayName, which the return value compares against.
        String shownName = getDisplayName();
        ZMPhoneSearchHelper.SearchResult result =
                ZMPhoneSearchHelper.getInstance().searchMatchedItem(peerPhoneJid, peerPhoneNumber, false);
        // A match that has no display name is treated like no match and takes the fallback branch.
        if (result != null && result.hasDisplayName()) {
            displaySearchName = result.getDisplayName();
            displaySearchNameInDefault = false;
            localContact = result.getContact() != null;
        } else {
            // Example: displayName is empty and displayPhoneNumber holds the formatted number, so
            // the number is stored, differs from the empty shown name, and the method returns
            // true. If displayPhoneNumber is also null, displaySearchName stays null and the next
            // call searches again.
            displaySearchName = StringUtils.isEmptyOrNull(displayName) ? displayPhoneNumber : displayName;
            displaySearchNameInDefault = true;
            localContact = false;
        }
        // True only when the stored name differs from what getDisplayName gave before; a match
        // equal to the repository name returns false even though the search state is now set.
        return !StringUtils.isSameString(displaySearchName, shownName);
    }

    public boolean hasSearchedDisplayName() {
        return displaySearchName != null;
    }

    /** The search ran but found no one, so the default name is shown. */
    public boolean isDisplaySearchNameInDefault() {
        // The null check keeps this false once displaySearchName is cleared, whatever the flag
        // holds.
        return displaySearchName != null && displaySearchNameInDefault;
    }

    /**
     * Resets all three search fields together so that the next checkDisplayName runs a fresh
     * lookup.
     */
    public void clearDisplaySearchName() {
        displaySearchName = null;
        displaySearchNameInDefault = false;
        localContact = false;
    }

    /** The name came from the user's phone address book. */
    public boolean isLocalContact() {
        return localContact;
    }

    /** The peer resolved to a contact: a name was found or an avatar entry is known. */
    public boolean isMyContact() {
        // A default fallback name does not count, but a known avatar buddy does, even when no name
        // was found.
        return (displaySearchName != null && !displaySearchNameInDefault) || displayAvatarAddrBookItem != null;
    }

    /**
     * Looks up the buddy whose avatar the row shows, by jid or else by number, while none is
     * known. Returns true when one was found.
     */
    public boolean checkNeedUpdateAvatar() {
        // Skips the lookup for restricted callers and while a buddy is already cached; a failed
        // lookup leaves the field null, so it is retried on the next call.
        if (isRestricted || displayAvatarAddrBookItem != null) {
            return false;
        }
        ZMPhoneSearchHelper helper = ZMPhoneSearchHelper.getInstance();
        // With a jid the lookup goes only by jid and does not fall back to the number if that
        // fails; the number path reads only the helper's cache.
        ZmBuddyMetaInfo buddy = StringUtils.isEmptyOrNull(peerPhoneJid)
                ? helper.getBuddyByNumberFromCache(peerPhoneNumber, false)
                : helper.getBuddyMetaInfoByJid(peerPhoneJid);
        if (buddy == null) {
            return false;
        }
        displayAvatarAddrBookItem = buddy;
        return true;
    }

    public boolean hasDisplayAvatar() {
        return displayAvatarAddrBookItem != null;
    }

    public void clearDisplayAvatar() {
        // After this, the next checkNeedUpdateAvatar call looks the buddy up again.
        displayAvatarAddrBookItem = null;
    }

    @Nullable
    public ZmBuddyMetaInfo getDisplayAvatarAddrBookItem() {
        return displayAvatarAddrBookItem;
    }

    /** Formats the peer number again; a restricted caller shows no number. */
    public void updateDisplayPhoneNumber() {
        // A fallback name that checkDisplayName already copied from displayPhoneNumber does not
        // follow this change until clearDisplaySearchName is called, so run this first when both
        // are needed.
        displayPhoneNumber = isRestricted ? "" : PbxUtils.formatPhoneNumber(peerPhoneNumber);
    }

    /** Reads the call summary id and status again from the repository's item for this row. */
    public void updateCallSummary() {
        // Keyed by id; when the repository no longer has the item, the old summary id and status
        // are kept.
        CmmSIPCallHistoryItem item = CallHistoryManager.getInstance().getCallHistoryItemByKey(id);
        if (item != null) {
            callSummaryId = item.getCallSummaryId();
            callSummaryStatus = item.getCallSummaryStatus();
        }
    }
}
