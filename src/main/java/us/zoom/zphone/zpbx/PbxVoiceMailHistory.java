/*
 * Models one voicemail history row; rows with mailType 2 report isFaxMail. fromProto copies a
 * PBXVoiceMailHistoryProto into fields and looks up the caller's buddy by JID at once, while other
 * fields are filled later by setters or lazy lookups. Display data is derived on demand and
 * cached: getDisplayNumber formats and keeps the number, and resolveContactName and
 * resolveDisplayName run a phone search on the JID and number and store the outcome in
 * contactName, displayName and cachedSpam. Those caches use null for not yet resolved, so
 * isKnownBuddy and isSpamSuspected trigger a lookup on first use, and updateDisplayName clears
 * contactName to force a new one.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.CloudContactSearchHelper;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.utils.pbx.PbxNumberUtils;
import us.zoom.zimmsg.module.MessengerModule;

public class PbxVoiceMailHistory implements PbxHistoryEntry {

    /**
     * Prepended to the formatted number in getDisplayNumber when that number is a valid extension
     * and the partner account is in the organization.
     */
    private String accountCode;

    private String id;
    private long createTime;
    private long deleteTime;
    private String phoneNumber;
    private String userName;
    private boolean allowDelete;
    private boolean restricted;
    private boolean trashed;
    private String forwardExtensionId;
    private String forwardExtensionName;
    private int forwardExtensionLevel;
    private int spamCallType;
    private int blockStatus;
    private boolean changeStatusPending;
    private boolean deletePending;
    private boolean allowPlay;
    private boolean allowDownload;
    private boolean allowShare;
    private String transcriptLanguage;
    private String encryptionMetadata;

    private List<CmmSIPMediaFileItemBean> mediaFiles;

    private int maskPIIFlag;
    /**
     * Calculated from phone number
     */
    private String displayNumber;
    /**
     * Indicate can be resolved from phone number
     */
    private Boolean cachedSpam;
    /**
     * resolveDisplayName falls back to userName when this is empty; a search with no match never
     * clears it, so an earlier found name survives.
     */
    private String displayName;
    private ZmBuddyMetaInfo buddyInfo;
    private boolean unread;
    private boolean advancedEncrypted;

    private boolean flagged;
    private boolean pendingReview;
    private boolean followUp;
    private int peerAttestLevel;
    private int mailType;
    private String fromJid;
    private boolean enableFXO;

    private boolean anonymous;

    /**
     * Null means no lookup yet; resolveContactName stores an empty string after a search without a
     * match, and both resolve methods store the anonymous label, which is empty when there is no
     * context. Any non-null value stops further searches until clearContactName.
     */
    private String contactName;

    private boolean fromVip;

    private String partnerAccountId;

    private PhoneProtos.CmmSIPCallIntentResultProtoList intentResults;

    private int shareType;

    private String shareByName;

    public int getShareType() {
        return shareType;
    }

    public int getSpamCallType() {
        return spamCallType;
    }

    public String getTranscriptLanguage() {
        return transcriptLanguage;
    }

    public boolean hasBuddyInfo() {
        return buddyInfo != null;
    }

    public boolean hasContactName() {
        return contactName != null;
    }

    public boolean isAdvancedEncrypted() {
        return advancedEncrypted;
    }

    public boolean isAllowDownload() {
        return allowDownload;
    }

    public boolean isAllowPlay() {
        return allowPlay;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isChangeStatusPending() {
        return changeStatusPending;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isDeletePending() {
        return deletePending;
    }

    /**
     * True only after a finished lookup found no match, a case hasContactName reports the same as
     * a found name.
     */
    public boolean isEmptyContactName() {
        return contactName != null && contactName.length() == 0;
    }

    public boolean isEnableFXO() {
        return enableFXO;
    }

    public boolean isFollowUp() {
        return followUp;
    }

    public boolean isBlockStatus50() {
        return blockStatus == 50;
    }

    public boolean isFromVip() {
        return fromVip;
    }

    public boolean isPendingReview() {
        return pendingReview;
    }

    /**
     * Needs cachedSpam resolved to true and a buddy; the buddy comes from fromProto's JID lookup
     * or resolveBuddy, not from resolveDisplayName.
     */
    public boolean isKnownBuddy() {
        if (cachedSpam == null) {
            resolveDisplayName();
        }
        return cachedSpam != null && cachedSpam && buddyInfo != null;
    }

    /**
     * May run a contact search on first use. Also true without any lookup hit when the display
     * name is non-empty but PbxUtils.formatPhoneNumber yields an empty or null result for it.
     */
    public boolean isSpamSuspected() {
        if (cachedSpam == null) {
            resolveDisplayName();
        }
        // Short-circuit evaluation means formatPhoneNumber runs only when cachedSpam is not true.
        return (cachedSpam != null && cachedSpam) ||
                (!StringUtils.isEmptyOrNull(displayName) && StringUtils.isEmptyOrNull(
                        PbxUtils.formatPhoneNumber(displayName)));
    }

    /**
     * Reads the organization from CmmSipApi on each call and scans its members in order, returning
     * true at the first matching partner account id; a null organization or an empty member list
     * gives false.
     */
    public boolean isPartnerAccountInOrg() {
        PhoneProtos.OrganizationExProto org = CmmSipApi.getOrganization();

        if (org != null) {
            List<PhoneProtos.OrgMemberExProto> members = org.getMembersList();
            if (!CollectionUtils.isEmpty(members)) {

                for (PhoneProtos.OrgMemberExProto proto : members) {
                    if (StringUtils.isSameString(partnerAccountId, proto.getPartnerAccountId())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    public boolean isBlockStatus3() {
        return blockStatus == 3;
    }

    public boolean isBlockStatus2Or5() {
        return blockStatus == 2 ||
                blockStatus == 5;
    }

    public boolean isSpamType() {
        return spamCallType == 2 ||
                spamCallType == 3;
    }

    public boolean isBlockStatus5() {
        return blockStatus == 5;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isTrashed() {
        return trashed;
    }

    public void setMediaFiles(List<CmmSIPMediaFileItemBean> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isFaxMail() {
        return mailType == 2;
    }

    /**
     * Always recomputes, unlike getDisplayNumber, and never adds the account-code prefix.
     */
    public void updateDisplayNumber() {
        if (anonymous) {
            displayNumber = "";
        } else {
            displayNumber = PbxUtils.formatPhoneNumber(phoneNumber);
        }
    }

    public void setForwardExtensionId(String forwardExtensionId) {
        this.forwardExtensionId = forwardExtensionId;
    }

    public void setForwardExtensionName(String forwardExtensionName) {
        this.forwardExtensionName = forwardExtensionName;
    }

    public void setChangeStatusPending(boolean changeStatusPending) {
        this.changeStatusPending = changeStatusPending;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getDeleteTime() {
        return deleteTime;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public boolean isAllowDelete() {
        return allowDelete;
    }

    @Override
    public boolean isRestricted() {
        return restricted;
    }

    /**
     * Sets fromJid and phoneNumber before resolveBuddyByJid, which reads fromJid directly and
     * phoneNumber through getNumberText. Display name, contact name, note, flagged, pendingReview
     * and pinned are not set here and keep their defaults.
     */
    public static PbxVoiceMailHistory fromProto(PhoneProtos.PBXVoiceMailHistoryProto proto) {
        PbxVoiceMailHistory pbxVoiceMailHistory = new PbxVoiceMailHistory();
        pbxVoiceMailHistory.setChangeStatusPending(proto.getIsChangeStatusPending());
        pbxVoiceMailHistory.setCreateTime(proto.getCreateTime());
        pbxVoiceMailHistory.setDeleteTime(proto.getDeleteTime());
        pbxVoiceMailHistory.setTrashed(proto.getIsTrashedVoiceMail());
        pbxVoiceMailHistory.setDeletePending(proto.getIsDeletePending());
        pbxVoiceMailHistory.setId(proto.getId());
        pbxVoiceMailHistory.setPhoneNumber(proto.getFromPhoneNumber());
        pbxVoiceMailHistory.setUserName(proto.getFromUserName());
        pbxVoiceMailHistory.setUnread(proto.getIsUnread());
        pbxVoiceMailHistory.setForwardExtensionId(proto.getForwardExtensionId());
        pbxVoiceMailHistory.setForwardExtensionName(proto.getForwardExtensionName());
        pbxVoiceMailHistory.setMaskPIIFlag(proto.getMaskPIIFlag());
        pbxVoiceMailHistory.setForwardExtensionLevel(proto.getForwardExtensionLevel());
        pbxVoiceMailHistory.setRestricted(proto.getIsRestricted());
        pbxVoiceMailHistory.setAllowPlay(proto.getIsAllowPlay());
        pbxVoiceMailHistory.setAllowDownload(proto.getIsAllowDownload());
        pbxVoiceMailHistory.setAllowDelete(proto.getIsAllowDelete());
        pbxVoiceMailHistory.setSpamCallType(proto.getSpamCallType());
        pbxVoiceMailHistory.setBlockStatus(proto.getBlockStatus());
        pbxVoiceMailHistory.setPeerAttestLevel(proto.getPeerAttestLevel());
        pbxVoiceMailHistory.setMailType(proto.getMailType());
        pbxVoiceMailHistory.setFromJid(proto.getFromJid());

        pbxVoiceMailHistory.setAllowShare(proto.getIsAllowShare());
        pbxVoiceMailHistory.setShareByName(proto.getShareByName());
        pbxVoiceMailHistory.setShareType(proto.getShareType());
        pbxVoiceMailHistory.setFollowUp(proto.getIsFollowUp());
        pbxVoiceMailHistory.setEnableFXO(proto.getIsEnableFXO());
        pbxVoiceMailHistory.setAdvancedEncrypted(proto.getIsAdvanceEncrypted());
        pbxVoiceMailHistory.setEncryptionMetadata(proto.getEncryptionMetadata());

        pbxVoiceMailHistory.setFromVip(proto.getIsFromVip());
        pbxVoiceMailHistory.setTranscriptLanguage(proto.getTranscriptLanguage());
        pbxVoiceMailHistory.setAnonymous(proto.getIsAnonymous());
        pbxVoiceMailHistory.resolveBuddyByJid(pbxVoiceMailHistory.getFromJid());

        List<PhoneProtos.CmmSIPMediaFileItemProto> mediaFileItemProtoList = proto.getMediaFileList();
        if (mediaFileItemProtoList != null) {
            int size = mediaFileItemProtoList.size();
            List<CmmSIPMediaFileItemBean> mediaFiles = new ArrayList<>(size);
            // The list is attached before it is filled; it is the same object, so the items added
            // below are visible through getMediaFiles.
            pbxVoiceMailHistory.setMediaFiles(mediaFiles);
            for (int i = 0; i < size; i++) {
                mediaFiles.add(CmmSIPMediaFileItemBean.protoToMediaFileItemBean(mediaFileItemProtoList.get(i)));
            }
        }
        PhoneProtos.CmmSIPCallIntentResultProtoList intentResults = proto.getIntentResults();
        // An empty result list is not stored, leaving intentResults null, which hasIntentResult
        // treats as no match.
        if (intentResults != null && intentResults.getIntentResultsCount() > 0) {
            pbxVoiceMailHistory.setIntentResults(intentResults);
        }

        pbxVoiceMailHistory.setPartnerAccountId(proto.getPartnerAccountId());
        pbxVoiceMailHistory.setAccountCode(proto.getAccountCode());

        return pbxVoiceMailHistory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTrashed(boolean trashed) {
        this.trashed = trashed;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setDeletePending(boolean deletePending) {
        this.deletePending = deletePending;
    }

    public void setFromVip(boolean fromVip) {
        this.fromVip = fromVip;
    }

    public void setAllowPlay(boolean allowPlay) {
        this.allowPlay = allowPlay;
    }

    public void setMaskPIIFlag(int maskPIIFlag) {
        this.maskPIIFlag = maskPIIFlag;
    }

    public String getNumberOrPhone() {
        return phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public int getForwardExtensionLevel() {
        return forwardExtensionLevel;
    }

    public PhoneProtos.CmmSIPCallIntentResultProtoList getIntentResults() {
        return intentResults;
    }

    public int getMailType() {
        return mailType;
    }

    public int getMaskPIIFlag() {
        return maskPIIFlag;
    }

    public List<CmmSIPMediaFileItemBean> getMediaFiles() {
        return mediaFiles;
    }

    public String getPartnerAccountId() {
        return partnerAccountId;
    }

    public int getPeerAttestLevel() {
        return peerAttestLevel;
    }

    /**
     * Same value as getNumberOrPhone; the resolve methods pass it to the phone search as the
     * number key.
     */
    public String getNumberText() {
        return getNumberOrPhone();
    }

    public String getNote() {
        return note;
    }

    public String getShareByName() {
        return shareByName;
    }

    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }

    public void setAllowDownload(boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setFollowUp(boolean followUp) {
        this.followUp = followUp;
    }

    public void setPendingReview(boolean pendingReview) {
        this.pendingReview = pendingReview;
    }

    public void setEnableFXO(boolean enableFXO) {
        this.enableFXO = enableFXO;
    }

    public void setAdvancedEncrypted(boolean advancedEncrypted) {
        this.advancedEncrypted = advancedEncrypted;
    }

    public void setFromJid(String fromJid) {
        this.fromJid = fromJid;
    }

    public void setSpamCallType(int spamCallType) {
        this.spamCallType = spamCallType;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public void setPeerAttestLevel(int peerAttestLevel) {
        this.peerAttestLevel = peerAttestLevel;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareByName(String shareByName) {
        this.shareByName = shareByName;
    }

    public void setEncryptionMetadata(String encryptionMetadata) {
        this.encryptionMetadata = encryptionMetadata;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTranscriptLanguage(String transcriptLanguage) {
        this.transcriptLanguage = transcriptLanguage;
    }

    public void setForwardExtensionLevel(int forwardExtensionLevel) {
        this.forwardExtensionLevel = forwardExtensionLevel;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void clearBuddyInfo() {
        buddyInfo = null;
    }

    public void clearContactName() {
        contactName = null;
    }

    /**
     * Picks a label by block status first, then spam type: status 3 gives the system-blocked
     * labels, status 2 or 5 the blocked labels, and any other status a label only when spam is
     * suspected. For example blockStatus 3, spamCallType 2 and a suspected caller give the
     * system-blocked-spam string. Null means no label applies, and every branch also returns null
     * without a context. isSpamSuspected may run a contact search the first time.
     */
    public String getBlockedText() {
        Context context = ZmBaseApplication.getContext();
        if (isBlockStatus3()) {
            if (isSpamType() && isSpamSuspected()) {
                if (context != null) {
                    return context.getString((spamCallType == 2) ? R.string.zm_sip_history_system_blocked_spam_183009 : R.string.zm_sip_history_system_blocked_maybe_spam_183009);
                }
            } else if (context != null) {
                return context.getString(R.string.zm_sip_history_system_blocked_183009);
            }
        } else if (isBlockStatus2Or5()) {
            // Status 5 is tested before the spam type, so a suspected call with status 5 gets the
            // threat label even when spamCallType is 2 or 3.
            if (isBlockStatus5() && isSpamSuspected()) {
                if (context != null) {
                    return context.getString(R.string.zm_sip_history_blocked_threat_359118);
                }
            } else if (isSpamType() && isSpamSuspected()) {
                if (context != null) {
                    return context.getString((spamCallType == 2) ? R.string.zm_sip_history_blocked_spam_183009 : R.string.zm_sip_history_blocked_maybe_spam_183009);
                }
            } else if (context != null) {
                return context.getString(R.string.zm_sip_history_blocked_183009);
            }
        } else if (isSpamSuspected()) {
            // Status 50 wins over the spam type here; otherwise spamCallType 2 or 3 picks the
            // label and any other type returns null.
            if (isBlockStatus50() && context != null) {
                return context.getString(R.string.zm_sip_history_threat_359118);
            }
            if (isBlockStatus5() && context != null) {
                return context.getString(R.string.zm_sip_history_blocked_threat_359118);
            }
            if (spamCallType == 2) {
                if (context != null) {
                    return context.getString(R.string.zm_sip_history_spam_183009);
                }
            } else if (spamCallType == 3) {
                if (context != null) {
                    return context.getString(R.string.zm_sip_history_maybe_spam_183009);
                }
            }
        }
        return null;
    }

    public ZmBuddyMetaInfo getBuddyInfo() {
        return buddyInfo;
    }

    /**
     * Anonymous rows always get an empty number, which also overwrites the cache. Otherwise the
     * number is formatted once and cached; if the result is a valid extension and the partner
     * account is in the organization, accountCode is prepended, so code 12 and extension 345 give
     * 12345. A non-empty cache is returned as is on later calls.
     */
    public String getDisplayNumber() {
        if (anonymous) {
            String str = "";
            displayNumber = str;
            return str;
        } else if (TextUtils.isEmpty(displayNumber)) {
            displayNumber = PbxUtils.formatPhoneNumber(phoneNumber);
            if (PbxNumberUtils.isValidExtension(displayNumber) && isPartnerAccountInOrg()) {
                displayNumber = accountCode + displayNumber;
            }

        }
        return displayNumber;
    }

    public String getEncryptionMetadata() {
        return encryptionMetadata;
    }

    public String getForwardExtensionId() {
        return forwardExtensionId;
    }

    public String getForwardExtensionName() {
        return forwardExtensionName;
    }

    public String getFromJid() {
        return fromJid;
    }

    /**
     * Searches only while contactName is null and FXO is off. Returns true when it assigns the
     * anonymous label or finds a name that differs from displayName, in which case displayName is
     * replaced and cachedSpam set true. Every other path, including a found name equal to the
     * current one, ends with cachedSpam equal to enableFXO.
     */
    public boolean resolveContactName() {
        if (contactName == null && !enableFXO) {
            if (isAnonymous()) {
                Context context = ZmBaseApplication.getContext();
                String name = "";
                if (context != null) {
                    name = context.getString(R.string.zm_sip_anonymous_display_name_778065);
                }
                contactName = name;
                if (!StringUtils.isEmptyOrNull(name)) {
                    displayName = contactName;
                }
                return true;
            }
            // Passes false as the third search argument, where resolveDisplayName passes true.
            ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().searchMatchedItem(getFromJid(), getNumberText(), false);
            contactName = (result != null && result.hasDisplayName()) ? result.getDisplayName() : null;
            if (!TextUtils.isEmpty(contactName)) {
                if (!StringUtils.isSameString(displayName, contactName)) {
                    // result is not null here, because a non-empty contactName came from it.
                    CloudContactSearchHelper.MatchedItem item = result.getCloudContact();
                    if (item != null && item.hasFeed()) {
                        // do update item for this call
                        String phone = getNumberText();
                        String jid = item.getJid();
                        // For a cloud-contact match with a feed, the call history is given the new
                        // name and JID for this number.
                        CallHistoryManager.getInstance().updateCallerIdentity(phone, contactName, jid, trashed);
                    }
                    displayName = contactName;
                    cachedSpam = true;
                    return true;
                }
            } else if (contactName == null) {
                // An empty string marks the search as done without a match, so it is not repeated
                // until clearContactName.
                contactName = "";
            }
        }
        cachedSpam = enableFXO;
        return false;
    }

    /**
     * Searches only while buddyInfo is null and returns true only when this call filled it, so an
     * already known buddy gives false.
     */
    public boolean resolveBuddy() {
        if (buddyInfo == null) {
            ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().searchMatchedItem(getFromJid(), getNumberText(), false);
            if (result != null) {
                buddyInfo = result.getBuddyMetaInfo();
            }
            if (buddyInfo != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike resolveContactName, the search path never stores contactName, so each call with
     * contactName null and FXO off searches again. A found name that differs from displayName
     * replaces it and sets cachedSpam true; no match sets it false; a name equal to the current
     * one leaves it unchanged. FXO forces cachedSpam true, and an empty displayName falls back to
     * userName.
     */
    public String resolveDisplayName() {
        if (contactName == null && !enableFXO) {
            if (anonymous) {
                Context context = ZmBaseApplication.getContext();
                String name = "";
                if (context != null) {
                    name = context.getString(R.string.zm_sip_anonymous_display_name_778065);
                }
                contactName = name;
                if (!StringUtils.isEmptyOrNull(name)) {
                    displayName = contactName;
                }
                // Returns before the userName fallback, so an empty label with no context leaves
                // displayName as it was, possibly null.
                return displayName;
            }
            ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().searchMatchedItem(getFromJid(), getNumberText(), true);
            String name = (result != null && result.hasDisplayName()) ? result.getDisplayName() : null;
            if (!TextUtils.isEmpty(name)) {
                if (!StringUtils.isSameString(displayName, name)) {
                    CloudContactSearchHelper.MatchedItem item = result.getCloudContact();
                    if (item != null && item.hasFeed()) {
                        // do update item for this call
                        String phone = getNumberText();
                        String jid = item.getJid();
                        CallHistoryManager.getInstance().updateCallerIdentity(phone, name, jid, trashed);
                    }
                    displayName = name;
                    cachedSpam = true;
                }
            } else {
                cachedSpam = false;
            }
        }
        if (enableFXO) {
            cachedSpam = true;
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = userName;
        }
        return displayName;
    }

    public void setPartnerAccountId(String partnerAccountId) {
        this.partnerAccountId = partnerAccountId;
    }

    /**
     * True when any intent id appears in checkIds; null or empty inputs give false. Each contains
     * call scans checkIds, so cost grows with both list sizes.
     */
    public boolean hasIntentResult(List<String> checkIds) {

        if (checkIds == null || checkIds.isEmpty() || intentResults == null || intentResults.getIntentResultsCount() == 0) {
            return false;
        }
        List<PhoneProtos.CmmSIPCallIntentResultProto> intents = intentResults.getIntentResultsList();

        for (PhoneProtos.CmmSIPCallIntentResultProto intent : intents) {
            String id = intent.getId();
            if (checkIds.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or empty JID leaves buddyInfo unchanged. The last argument is false only when the JID
     * equals the user's own JID read from the messenger.
     */
    public void resolveBuddyByJid(String fromJid) {
        if (!StringUtils.isEmptyOrNull(fromJid)) {
            boolean isMine = StringUtils.isSameString(MessengerModule.getInstance().getMessenger().getMySelfJid(), fromJid);
            buddyInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoInternal(fromJid, getNumberText(), !isMine);
        }
    }

    public void setIntentResults(PhoneProtos.CmmSIPCallIntentResultProtoList intentResults) {
        this.intentResults = intentResults;
    }

    /**
     * Set only through setNote; fromProto does not fill it.
     */
    private String note;

    public String getPeerPhoneNumber() {
        return phoneNumber;
    }

    /** The format of the voicemail's media file (1 voice, 2 video); 0 without a file. */
    public int getMediaType() {
        // Only the first media file is consulted.
        return CollectionUtils.isEmpty(mediaFiles) ? 0 : mediaFiles.get(0).getMediaFileFormat();
    }

    /** The owner type of the voicemail's media file (2: shared to this user); 0 without a file. */
    public int getOwnerType() {
        return CollectionUtils.isEmpty(mediaFiles) ? 0 : mediaFiles.get(0).getOwnerType();
    }

    /** The caller is a buddy whose profile is already loaded, so its vCard needs no refresh. */
    public boolean isVCardRefreshed() {
        return buddyInfo != null && buddyInfo.isPropertyInit();
    }

    /** A transcript in another language was asked for in this session. */
    public boolean isTranscriptRequested() {
        return CallHistoryManager.getInstance().isTranscriptRequested(id);
    }

    public String getPeerJid() {
        return fromJid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return buddyInfo;
    }

    /** A pinned row was put into the list out of paging order (a jump to one voicemail). */
    private boolean pinned;

    /**
     * Stored and read only through its accessor pair; fromProto leaves it false.
     */
    private boolean needUpdateDisplayName;

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean needUpdateDisplayName() {
        return needUpdateDisplayName;
    }

    public void setNeedUpdateDisplayName(boolean needUpdateDisplayName) {
        this.needUpdateDisplayName = needUpdateDisplayName;
    }

    /** Looks the name up again, as after a contact change. */
    public void updateDisplayName() {
        // Clearing contactName reopens the search; displayName is not cleared, so it keeps its old
        // value when the new search finds nothing.
        clearContactName();
        resolveDisplayName();
    }
}
