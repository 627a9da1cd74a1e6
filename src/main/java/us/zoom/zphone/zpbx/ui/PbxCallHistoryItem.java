/*
 * Holds one row of phone call history in a single flat shape, built from one of three sources: a
 * voicemail record, a call history entry or a call history item bean. Each constructor copies its
 * source's getters into the public fields. When no display name is found, each one falls back to
 * the display number. The helper methods then answer questions about callback, download and media
 * state from those fields. The item is Parcelable, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order; a new parcelled field has to be added at the same
 * position in both.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZPlanPToggle;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean;
import us.zoom.zphone.zpbx.PbxVoiceMailHistory;
import us.zoom.zphone.zpbx.history.CallHistoryEntry;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;
import us.zoom.zphone.zpbx.ui.billing.bean.CmmBillingHourBean;

public class PbxCallHistoryItem implements Parcelable {
    public String id;
    public long createTime;
    public boolean missedCall;
    public boolean inBound;
    public String peerPhoneNumber;
    public String displayPhoneNumber;
    public String displayName;
    public boolean restricted;
    @Nullable
    public CmmSIPMediaFileItemBean mediaFile;
    @Nullable
    public CmmSIPRecordingItemBean recordingItem;
    public String recordingId;
    public int recordingType;
    public boolean canDownloadRecording;
    public boolean canPlayRecording;
    public boolean fromCallRecord;
    /**
     * canCall, canVideoCall and allowDelete start true. Only the voicemail constructor and
     * unparcelling change them.
     */
    public boolean canCall = true;
    public boolean canVideoCall = true;
    public boolean allowDelete = true;
    public boolean isFailedCall = false;
    public boolean isVoicemail = false;
    public String callerName = "";
    public int spamCallType;
    public int blockStatus;
    public String blockCallInfo;
    public boolean isMyContact;
    public String location = "";
    /**
     * Voicemail items store their mail type here, while both call-record constructors set -1, a
     * value that isConnected never matches.
     */
    public int callStatus;
    public boolean isSelected;
    public String fromJid;
    public String avatarJid;
    public String callerLabel = "";
    public int callDirection;
    public int callDuration;
    public boolean isEncrypted;
    public String callType;
    public String toNumber = "";
    public String callSummaryId;
    public int callSummaryStatus;
    public PhoneProtos.CmmSIPCallIntentResultProtoList intentResults;
    public String callIntent;
    public String callId;
    public String callSource;
    public int attestLevel = 0;
    public boolean isPeerVerified = false;
    @Nullable
    public CmmBillingHourBean billingInfo;
    public String callNote;
    public String callKey;
    public long startTime;
    public long duration;
    public String languageCode;
    public int sharedType;
    /**
     * Private but parcelled; it is read and written through isFollowUp and setFollowUp.
     */
    private boolean followUp;
    // Playback state handed from the chat card to the cover view; not parcelled.
    public int playPosition;
    public boolean isPlaying;
    // Chat session whose voicemail card shows this item; not parcelled.
    private String sessionId;
    // Set once the user dismissed the spam label of this item's number; not parcelled.
    public boolean isSpamDismissed;
    /** The peer's number is blocked: the row is not called back. */
    public boolean isCallBlocked;
    /** The line to call back from; null calls from the default line. */
    public String lineId;

    /** The item's media file is on the device, so its cover can be opened without the network. */
    public boolean isAvailableOffline() {
        return mediaFile != null && mediaFile.isFileExist();
    }

    /** Calling back is not possible: the item may not be called or its number is restricted. */
    public boolean isCallbackDisabled() {
        return !canCall || restricted;
    }

    /** Sharing of call details is turned off for the account. */
    public boolean isSharingBlocked() {
        // Reads an account-wide toggle, so every item gives the same answer.
        return !ZPlanPToggle.isShareCallDetailsEnabled();
    }

    /** Sharing is turned off by the account's IP restriction, as the history menu reads it. */
    public boolean isSharingDisabled() {
        // Also account-wide rather than per item.
        return CmmSipApi.isIpRestricted();
    }

    /** The other-info line of the item: the blocked-call text. */
    public String getOtherInfo() {
        return blockCallInfo;
    }

    /** The item's media is only on the server: it is fetched before it can be played. */
    public boolean isOnline() {
        // True when mediaFile is null or its file is not on the device.
        return !isAvailableOffline();
    }

    /** The item's media file is on the device and no download of it is running. */
    public boolean isReady() {
        // hasMediaFile has already ruled out a null mediaFile before isFileDownloading is called.
        return hasMediaFile() && !mediaFile.isFileDownloading();
    }

    /**
     * Builds an item from a voicemail record; such an item is never a call record and is always
     * inbound.
     */
    public PbxCallHistoryItem(@NonNull PbxVoiceMailHistory history) {
        this.id = history.getId();
        this.fromCallRecord = false;
        this.missedCall = history.isUnread();
        this.inBound = true;
        this.createTime = history.getCreateTime();
        // Only the first media file is kept; with a null or empty list, mediaFile stays null.
        if (history.getMediaFiles() != null && history.getMediaFiles().size() > 0) {
            this.mediaFile = history.getMediaFiles().get(0);
        }
        this.peerPhoneNumber = history.getNumberText();
        this.displayPhoneNumber = history.getDisplayNumber();
        this.displayName = history.resolveDisplayName();
        this.restricted = history.isRestricted();
        this.canVideoCall = history.isAllowDownload();
        this.allowDelete = history.isAllowDelete();
        this.canCall = history.isAllowPlay();
        // Mail type 2 sets the failed-call flag, and the same mail type is copied into callStatus
        // below. For voicemail items, therefore, isConnected is true exactly when isFailedCall is.
        this.isFailedCall = history.getMailType() == 2;
        this.isVoicemail = history.isAllowShare();
        this.callerName = history.getShareByName();
        this.spamCallType = history.getSpamCallType();
        this.blockStatus = history.getBlockStatus();
        this.blockCallInfo = history.getBlockedText();
        this.isMyContact = history.isKnownBuddy();
        this.callStatus = history.getMailType();
        this.isSelected = false;
        this.callerLabel = history.getForwardExtensionName();
        this.callDirection = history.getForwardExtensionLevel();
        this.callDuration = history.getPeerAttestLevel();
        this.isEncrypted = history.isAdvancedEncrypted();
        this.callType = history.getEncryptionMetadata();
        this.fromJid = history.getFromJid();

        if (history.getBuddyInfo() != null) {
            this.avatarJid = history.getBuddyInfo().getJid();
        }

        // An empty or null display name falls back to the display number, which may itself be
        // null.
        if (StringUtils.isEmptyOrNull(this.displayName)) this.displayName = this.displayPhoneNumber;

        // An empty intent result list is not kept, so intentResults stays null.
        if (history.getIntentResults() != null && history.getIntentResults().getIntentResultsCount() > 0) {
            this.intentResults = history.getIntentResults();
        }

        this.callIntent = history.getPartnerAccountId();
        this.callId = history.getAccountCode();
        this.languageCode = history.getTranscriptLanguage();
        this.sharedType = history.getShareType();
        this.followUp = history.isFollowUp();
    }

    public boolean isFollowUp() {
        return followUp;
    }

    public void setFollowUp(boolean followUp) {
        this.followUp = followUp;
    }

    /**
     * Builds a call-record item. createTime and startTime both take the entry's start time.
     */
    public PbxCallHistoryItem(@NonNull CallHistoryEntry entry) {
        this.id = entry.getRecordId();
        this.fromCallRecord = true;
        this.missedCall = entry.isMissedCall();
        this.inBound = entry.isInbound();
        this.createTime = entry.getStartTime();

        this.peerPhoneNumber = entry.getPartyDisplayName();
        this.displayPhoneNumber = entry.getCachedFormattedNumber();
        this.displayName = entry.getCachedDisplayName();
        this.restricted = entry.isRestrictedCall();
        // Block count and block status are looked up in the history manager by the party display
        // name, the same value stored as peerPhoneNumber.
        this.blockStatus = CmmPBXCallHistoryNewManager.getInstance().getBlockCount(entry.getPartyDisplayName());
        this.blockCallInfo = entry.getBlockedLabel();
        this.spamCallType = CmmPBXCallHistoryNewManager.getInstance().getBlockStatus(entry.getPartyDisplayName());
        this.recordingId = entry.getRecordingId();
        this.recordingType = entry.getRecordingType();
        this.recordingItem = entry.getRecording();
        this.mediaFile = recordingItem.getMediaFile();
        this.canDownloadRecording = entry.isDownloadRecordingAllowed();
        this.canPlayRecording = entry.isPlayRecordingAllowed();
        this.fromJid = entry.getFromParty().getJid();
        this.callSummaryId = entry.getCallSummaryId();
        this.callSummaryStatus = entry.getCallSummaryState();

        this.isMyContact = entry.isNameResolved();

        if (entry.getBuddyInfo() != null) {
            this.avatarJid = entry.getBuddyInfo().getJid();
        }

        if (StringUtils.isEmptyOrNull(this.displayName)) this.displayName = this.displayPhoneNumber;

        if (entry.isLocationSupported()) {
            // Location comes from the calling party for inbound calls and from the called party
            // for outbound ones. It stays empty when the entry does not support location.
            this.location = entry.isInbound() ?  entry.getFromParty().getLocation() :  entry.getToParty().getLocation();
        }
        this.callStatus = -1;
        this.isSelected = false;

        // callIntent and callId follow the same rule: from-party values for inbound calls,
        // to-party values otherwise.
        this.callIntent = entry.isInbound() ? entry.getFromParty().getPartnerAccountId() : entry.getToParty().getPartnerAccountId();
        this.callId = entry.isInbound() ? entry.getFromParty().getAccountCode() : entry.getToParty().getAccountCode();
        this.callKey = entry.getCallId();
        this.billingInfo = entry.getBillingHour();
        this.callNote = entry.getPartyNumber();
        this.startTime =  entry.getStartTime();
        this.duration =  entry.getDuration();
    }

    /**
     * Builds a call-record item from a bean; it is the only constructor that sets isCallBlocked.
     */
    public PbxCallHistoryItem(@NonNull CmmSIPCallHistoryItemBean historyItemBean) {
        this.id = historyItemBean.getId();
        this.fromCallRecord = true;
        this.missedCall = historyItemBean.isMissedCall();
        this.inBound = historyItemBean.isInBound();
        // The bean's create time is multiplied by 1000 before it is stored, so a bean value of
        // 1234 becomes 1234000.
        this.createTime = historyItemBean.getCreateTime() * 1000L;
        this.peerPhoneNumber = historyItemBean.getPeerPhoneNumber();
        this.mediaFile = historyItemBean.getRecordingFile();
        this.displayPhoneNumber = historyItemBean.getDisplayPhoneNumber();
        this.displayName = historyItemBean.getDisplayName();
        this.restricted = historyItemBean.isRestricted();
        this.recordingItem = historyItemBean.getRecordingExItem();
        // The recording's own media file is used only when the bean has no recording file.
        if (mediaFile == null && recordingItem != null) {
            this.mediaFile = recordingItem.getMediaFile();
        }

        this.spamCallType = historyItemBean.getSpamCallType();
        this.blockStatus = historyItemBean.getBlockStatus();
        this.blockCallInfo = historyItemBean.getBlockCallInfo();
        this.isCallBlocked = historyItemBean.isPhoneNumberBlocked();
        this.isMyContact = historyItemBean.isMyContact();

        if (historyItemBean.isSupportLocation()) {
            this.location = historyItemBean.isInBound() ?  historyItemBean.getFromLocation() :  historyItemBean.getToLocation();
        }
        this.callStatus = -1;
        this.isSelected = false;

        if (StringUtils.isEmptyOrNull(this.displayName)) this.displayName = this.displayPhoneNumber;

        this.fromJid = historyItemBean.getFromJid();

        if (historyItemBean.getDisplayAvatarAddrBookItem() != null) {
            this.avatarJid = historyItemBean.getDisplayAvatarAddrBookItem().getJid();
        }

        this.callSummaryId = historyItemBean.getCallSummaryId();
        this.callSummaryStatus = historyItemBean.getCallSummaryStatus();
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isAllowDelete() {
        return allowDelete;
    }

    /**
     * Takes the first rule that applies. A call record with the feature option on uses
     * canDownloadRecording. Otherwise an item with a recording item asks that item. Otherwise the
     * result is canVideoCall, unless the call failed. For example, a voicemail with canVideoCall
     * true and mail type 2 gives false.
     */
    public boolean canDownload() {
        if (fromCallRecord && PbxFeatureOptions.isPbxFeature168()) {
            return canDownloadRecording;
        } else if (recordingItem != null) {
            return recordingItem.isCanDownload();
        } else {
            return canVideoCall && !isFailedCall; // used by vm
        }
    }

    public boolean hasMediaFile() {
        return mediaFile != null && mediaFile.isFileExist();
    }

    /**
     * 2 is the only value that counts as connected; call records hold -1 and are never connected.
     */
    public boolean isConnected() {
        return callStatus == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.createTime);
        dest.writeByte(this.missedCall ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inBound ? (byte) 1 : (byte) 0);
        dest.writeString(this.peerPhoneNumber);
        dest.writeParcelable(this.mediaFile, flags);
        dest.writeByte(this.fromCallRecord ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayName);
        dest.writeString(this.displayPhoneNumber);
        dest.writeByte(this.restricted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.recordingItem, flags);
        dest.writeString(recordingId);
        dest.writeInt(recordingType);
        dest.writeByte(canDownloadRecording ? (byte) 1 : (byte) 0);
        dest.writeByte(canPlayRecording ? (byte) 1 : (byte) 0);
        dest.writeByte(canVideoCall ? (byte) 1 : (byte) 0);
        dest.writeByte(allowDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(canCall ? (byte) 1 : (byte) 0);
        dest.writeByte(isFailedCall ? (byte) 1 : (byte) 0);
        dest.writeByte(isVoicemail ? (byte) 1 : (byte) 0);
        dest.writeString(callerName);
        dest.writeInt(spamCallType);
        dest.writeInt(blockStatus);
        dest.writeString(blockCallInfo);
        dest.writeByte(isMyContact ? (byte) 1 : (byte) 0);
        dest.writeString(location);
        dest.writeInt(callStatus);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(callerLabel);
        dest.writeInt(callDirection);
        dest.writeInt(callDuration);
        dest.writeByte(isEncrypted ? (byte) 1 : (byte) 0);
        dest.writeString(callType);
        dest.writeString(fromJid);
        dest.writeString(toNumber);
        dest.writeString(avatarJid);
        dest.writeString(callSummaryId);
        dest.writeInt(callSummaryStatus);
        // Intent results are written as their protobuf bytes preceded by their length; a null list
        // is written as zero bytes.
        byte[] intentResultBytes = intentResults != null ? intentResults.toByteArray() : new byte[0];
        dest.writeInt(intentResultBytes.length);
        dest.writeByteArray(intentResultBytes);
        dest.writeString(callIntent);
        dest.writeString(callId);
        dest.writeString(callSource);
        dest.writeInt(attestLevel);
        dest.writeByte(isPeerVerified ? (byte) 1 : (byte) 0);
        dest.writeString(callKey);
        dest.writeParcelable(this.billingInfo, flags);
        dest.writeString(callNote);
        dest.writeLong(startTime);
        dest.writeLong(duration);
        dest.writeString(languageCode);
        dest.writeInt(sharedType);
        dest.writeByte(followUp ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Fields that are not written,
     * such as playPosition, isPlaying, sessionId, isSpamDismissed, isCallBlocked and lineId, keep
     * their defaults.
     */
    protected PbxCallHistoryItem(Parcel in) {
        this.id = in.readString();
        this.createTime = in.readLong();
        this.missedCall = in.readByte() != 0;
        this.inBound = in.readByte() != 0;
        this.peerPhoneNumber = in.readString();
        this.mediaFile = in.readParcelable(CmmSIPMediaFileItemBean.class.getClassLoader());
        this.fromCallRecord = in.readByte() != 0;
        this.displayName = in.readString();
        this.displayPhoneNumber = in.readString();
        this.restricted = in.readByte() != 0;
        this.recordingItem = in.readParcelable(CmmSIPRecordingItemBean.class.getClassLoader());
        this.recordingId = in.readString();
        this.recordingType = in.readInt();
        this.canDownloadRecording = in.readByte() != 0;
        this.canPlayRecording = in.readByte() != 0;
        this.canVideoCall = in.readByte() != 0;
        this.allowDelete = in.readByte() != 0;
        this.canCall = in.readByte() != 0;
        this.isFailedCall = in.readByte() != 0;
        this.isVoicemail = in.readByte() != 0;
        this.callerName = in.readString();
        this.spamCallType = in.readInt();
        this.blockStatus = in.readInt();
        this.blockCallInfo = in.readString();
        this.isMyContact = in.readByte() != 0;
        this.location = in.readString();
        this.callStatus = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.callerLabel = in.readString();
        this.callDirection = in.readInt();
        this.callDuration = in.readInt();
        this.isEncrypted = in.readByte() != 0;
        this.callType = in.readString();
        this.fromJid = in.readString();
        this.toNumber = in.readString();
        this.avatarJid = in.readString();
        this.callSummaryId = in.readString();
        this.callSummaryStatus = in.readInt();
        // The length read first sizes the array that readByteArray then fills.
        int len = in.readInt();
        byte[] intentResultBytes = new byte[len];
        in.readByteArray(intentResultBytes);
        // Parsing zero bytes gives an empty message, so a null list comes back as an empty one
        // rather than null. Only a parse failure leaves intentResults null.
        try {
            this.intentResults = PhoneProtos.CmmSIPCallIntentResultProtoList.parseFrom(intentResultBytes);
        } catch (Exception e) {
            this.intentResults = null;
        }
        this.callIntent = in.readString();
        this.callId = in.readString();
        this.callSource = in.readString();
        this.attestLevel = in.readInt();
        this.isPeerVerified = in.readByte() != 0;
        this.callKey = in.readString();
        this.billingInfo = in.readParcelable(CmmBillingHourBean.class.getClassLoader());
        this.callNote = in.readString();
        this.startTime = in.readLong();
        this.duration = in.readLong();
        this.languageCode = in.readString();
        this.sharedType = in.readInt();
        this.followUp = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild single items and arrays of items from a Parcel.
     */
    public static final Creator<PbxCallHistoryItem> CREATOR = new Creator<PbxCallHistoryItem>() {
        @Override
        public PbxCallHistoryItem createFromParcel(Parcel source) {
            return new PbxCallHistoryItem(source);
        }

        @Override
        public PbxCallHistoryItem[] newArray(int size) {
            return new PbxCallHistoryItem[size];
        }
    };
}
