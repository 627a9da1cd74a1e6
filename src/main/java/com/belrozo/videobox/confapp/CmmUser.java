/*
 * Wraps one native participant object, reached through the long handle given at construction, and
 * exposes its attributes through getters that pass that handle to a matching private native
 * method. Most getters return the native value unchanged. Five of them (audio status, video
 * status, IdP identity, share status and local live stream info) receive a serialized protocol
 * buffer as bytes and parse it, returning null when the bytes are null, empty or fail to parse.
 * getZmUserInfo instead asks the meeting SDK container to build user info from the current
 * conference instance, this user's unique id and the handle.
 */
package com.belrozo.videobox.confapp;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.container.SdkComponents;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

/**
 * One meeting participant as the conference native app knows it, bound to its native object by handle.
 * Proto results travel as bytes; bytes that do not parse give null.
 */
public class CmmUser {

    /**
     * Set once and final, so every call on this instance reaches the same native participant; it
     * is the first argument of every native method below.
     */
    private final long mNativeHandle;

    /**
     * The handle is stored without any check, so a zero or stale value is only passed on to native
     * code on the next call.
     */
    public CmmUser(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * The same value that getZmUserInfo passes to the SDK as its last argument.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Node ids come from separate native calls; getSourceNodeId, getDestNodeId, getParentUserId
     * and getSmartGalleryParentNodeId are not derived from this one in Java.
     */
    public long getNodeId() {
        return getNodeIdImpl(mNativeHandle);
    }

    public String getScreenName() {
        return getScreenNameImpl(mNativeHandle);
    }

    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        // Serialized CmmAudioStatus bytes from the native side, parsed below and not kept.
        byte[] bytes = getAudioStatusObjImpl(mNativeHandle);
        try {
            // A null or zero-length array short-circuits to null before parseFrom runs, so an
            // empty message is reported as null rather than as a default instance; for example,
            // new byte[0] gives null, while bytes of a valid message give a parsed object.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CmmAudioStatus.parseFrom(bytes);
        } catch (Exception e) {
            // Any exception thrown while parsing is swallowed and also gives null, so a caller
            // cannot tell malformed bytes from absent status and must check for null.
            return null;
        }
    }

    public boolean inSilentMode() {
        return inSilentModeImpl(mNativeHandle);
    }

    public boolean isHost() {
        return isHostImpl(mNativeHandle);
    }

    public boolean isBOModerator() {
        return isBOModeratorImpl(mNativeHandle);
    }

    public String getUserGUID() {
        return getUserGUIDImpl(mNativeHandle);
    }

    public boolean isCoHost() {
        return isCoHostImpl(mNativeHandle);
    }

    /**
     * The join index comes from its own native call and is not the same value as getUniqueUserID
     * or getNodeId.
     */
    public long getUniqueJoinIndex() {
        return getUniqueJoinIndexImpl(mNativeHandle);
    }

    public String getConfUserID() {
        return getConfUserIDImpl(mNativeHandle);
    }

    /**
     * Read as one native flag, not combined from isHost and isCoHost in Java, so its value comes
     * only from the native side.
     */
    public boolean isHostCoHost() {
        return isHostCoHostImpl(mNativeHandle);
    }

    public boolean isViewOnlyUserCanTalk() {
        return isViewOnlyUserCanTalkImpl(mNativeHandle);
    }

    public String getSmallPicPath() {
        return getSmallPicPathImpl(mNativeHandle);
    }

    public String getEmail() {
        return getEmailImpl(mNativeHandle);
    }

    public boolean isSupportPrivateChatMsg() {
        return isSupportPrivateChatMsgImpl(mNativeHandle);
    }

    public boolean isMeetingAccountAdmin() {
        return isMeetingAccountAdminImpl(mNativeHandle);
    }

    public boolean isPureCallInUser() {
        return isPureCallInUserImpl(mNativeHandle);
    }

    public boolean isInBOMeeting() {
        return isInBOMeetingImpl(mNativeHandle);
    }

    public boolean isH323User() {
        return isH323UserImpl(mNativeHandle);
    }

    /**
     * Only the raised state is read here; when it was raised comes from the separate
     * getRaiseHandTimestamp call.
     */
    public boolean getRaiseHandState() {
        return getRaiseHandStateImpl(mNativeHandle);
    }

    public boolean isMultiStreamUser() {
        return isMultiStreamUserImpl(mNativeHandle);
    }

    public boolean isSendingVideo() {
        return isSendingVideoImpl(mNativeHandle);
    }

    public boolean isViewOnlyUser() {
        return isViewOnlyUserImpl(mNativeHandle);
    }

    public boolean isInterpreter() {
        return isInterpreterImpl(mNativeHandle);
    }

    public long getParentUserId() {
        return getParentUserIdImpl(mNativeHandle);
    }

    public boolean isFailoverUser() {
        return isFailoverUserImpl(mNativeHandle);
    }

    public boolean isSignLanguageInterpreter() {
        return isSignLanguageInterpreterImpl(mNativeHandle);
    }

    public boolean isSignLanguageInterpreterAllowedToTalk() {
        return isSignLanguageInterpreterAllowedToTalkImpl(mNativeHandle);
    }

    public ConfAppProtos.CmmVideoStatus getVideoStatusObj() {
        // Video status follows the same rule as getAudioStatusObj, with CmmVideoStatus as the
        // message type.
        byte[] bytes = getVideoStatusObjImpl(mNativeHandle);
        try {
            // Null for null or empty bytes, so an all-default status is never returned for an
            // empty payload.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CmmVideoStatus.parseFrom(bytes);
        } catch (Exception e) {
            // A parse failure is turned into null, as with the audio status.
            return null;
        }
    }

    public boolean isVirtualAssistantUser() {
        return isVirtualAssistantUserImpl(mNativeHandle);
    }

    public long getAttendeeID() {
        return getAttendeeIDImpl(mNativeHandle);
    }

    public boolean isUnencrypted() {
        return isUnencryptedImpl(mNativeHandle);
    }

    public boolean hasLocalLiveStreamPrivilege() {
        return hasLocalLiveStreamPrivilegeImpl(mNativeHandle);
    }

    /**
     * This id is also the one getZmUserInfo passes to the SDK, which costs a native call each time
     * it is read.
     */
    public long getUniqueUserID() {
        return getUniqueUserIDImpl(mNativeHandle);
    }

    /** This user as the meeting SDK's user info, in the current conference instance. */
    public UserInfo getZmUserInfo() {
        // The container is fetched from the singleton on every call, and its meeting component
        // supplies the current conference instance info, so the result reflects the conference
        // that is current at call time.
        SdkComponents sdk = MeetingSDKMgr.INSTANCE.getSdkContainer();
        // Arguments go in this order: conference instance info, unique user id from a fresh native
        // read, then the raw handle.
        return sdk.getUser().createUserInfoForMeeting(sdk.getMeeting().getCurrentConfInstInfo(), getUniqueUserID(), mNativeHandle);
    }

    public boolean hasCamera() {
        return hasCameraImpl(mNativeHandle);
    }

    public boolean isInCompanionMode() {
        return isInCompanionModeImpl(mNativeHandle);
    }

    public boolean isCompanionZEUser() {
        return isCompanionZEUserImpl(mNativeHandle);
    }

    public boolean isRTMPUser() {
        return isRTMPUserImpl(mNativeHandle);
    }

    /**
     * Returned as a raw int code; no mapping to named states happens here.
     */
    public int getAudioConnectStatus() {
        return getAudioConnectStatusImpl(mNativeHandle);
    }

    public boolean isIdpIdentitySharing() {
        return isIdpIdentitySharingImpl(mNativeHandle);
    }

    public String getCMARegion() {
        return getCMARegionImpl(mNativeHandle);
    }

    public String getLocalPicPath() {
        return getLocalPicPathImpl(mNativeHandle);
    }

    /**
     * Unlike the proto-backed getters, the native method returns a CmmUserNameTag object directly,
     * with no byte parsing and no null mapping in Java.
     */
    public CmmUserNameTag getUserNameTag() {
        return getUserNameTagImpl(mNativeHandle);
    }

    /**
     * Raw int from the native side, passed on without range checks.
     */
    public int getUserAuthStatus() {
        return getUserAuthStatusImpl(mNativeHandle);
    }

    /**
     * Feedback for this one participant as a raw int code; counts across the conference come from
     * CmmFeedbackMgr instead.
     */
    public int getFeedback() {
        return getFeedbackImpl(mNativeHandle);
    }

    public boolean canEditCC() {
        return canEditCCImpl(mNativeHandle);
    }

    public ConfAppProtos.CmmIdpIdentity getIdpIdentity() {
        // Serialized CmmIdpIdentity bytes, parsed with the same null rules as the status getters.
        byte[] bytes = getIdpIdentityImpl(mNativeHandle);
        try {
            // Null or empty bytes give null instead of an empty identity message.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CmmIdpIdentity.parseFrom(bytes);
        } catch (Exception e) {
            // A parse failure also gives null, so null covers both absent and unreadable identity
            // data.
            return null;
        }
    }

    public String getUserDeviceId() {
        return getUserDeviceIdImpl(mNativeHandle);
    }

    public String getPronouns() {
        return getPronounsImpl(mNativeHandle);
    }

    public boolean isSimuliveUser() {
        return isSimuliveUserImpl(mNativeHandle);
    }

    public boolean isInAttentionMode() {
        return isInAttentionModeImpl(mNativeHandle);
    }

    public boolean isSupportProctoringMode() {
        return isSupportProctoringModeImpl(mNativeHandle);
    }

    public boolean isSharingPureComputerAudio() {
        return isSharingPureComputerAudioImpl(mNativeHandle);
    }

    public boolean isVirtualUser() {
        return isVirtualUserImpl(mNativeHandle);
    }

    public boolean isRSGateway() {
        return isRSGatewayImpl(mNativeHandle);
    }

    public boolean isSZRUser() {
        return isSZRUserImpl(mNativeHandle);
    }

    public boolean isSupportRequestLiveTranscript() {
        return isSupportRequestLiveTranscriptImpl(mNativeHandle);
    }

    public String getSignLanguageInterpreterLanguage() {
        return getSignLanguageInterpreterLanguageImpl(mNativeHandle);
    }

    public String getUserZoomID() {
        return getUserZoomIDImpl(mNativeHandle);
    }

    public String getSDKKey() {
        return getSDKKeyImpl(mNativeHandle);
    }

    public boolean isNameBoxDisabled() {
        return isNameBoxDisabledImpl(mNativeHandle);
    }

    /**
     * Role comes back as a raw int; it is read separately from isHost, isCoHost and isHostCoHost.
     */
    public int getRole() {
        return getRoleImpl(mNativeHandle);
    }

    /**
     * Active language as a raw int code, not the string form that
     * getSignLanguageInterpreterLanguage returns.
     */
    public int getInterpreterActiveLan() {
        return getInterpreterActiveLanImpl(mNativeHandle);
    }

    public boolean isVirtualNameTagEnabled() {
        return isVirtualNameTagEnabledImpl(mNativeHandle);
    }

    public boolean isImprovedCompanionUser() {
        return isImprovedCompanionUserImpl(mNativeHandle);
    }

    public boolean isLocalLiveStreaming() {
        return isLocalLiveStreamingImpl(mNativeHandle);
    }

    public ConfAppProtos.CmmShareStatus getShareStatusObj() {
        // Serialized CmmShareStatus bytes from the native side.
        byte[] bytes = getShareStatusObjImpl(mNativeHandle);
        try {
            // Null for null or empty bytes, parsed otherwise.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CmmShareStatus.parseFrom(bytes);
        } catch (Exception e) {
            // Parse errors are swallowed into null, as with the other proto getters.
            return null;
        }
    }

    public long getSourceNodeId() {
        return getSourceNodeIdImpl(mNativeHandle);
    }

    public long getDestNodeId() {
        return getDestNodeIdImpl(mNativeHandle);
    }

    public String getUserFBID() {
        return getUserFBIDImpl(mNativeHandle);
    }

    /**
     * Read independently of getRaiseHandState, so the two values come from two separate native
     * calls.
     */
    public long getRaiseHandTimestamp() {
        return getRaiseHandTimestampImpl(mNativeHandle);
    }

    public boolean isParentUser() {
        return isParentUserImpl(mNativeHandle);
    }

    public boolean isFilteredByEnterPBO() {
        return isFilteredByEnterPBOImpl(mNativeHandle);
    }

    public boolean isInGreenRoom() {
        return isInGreenRoomImpl(mNativeHandle);
    }

    public boolean isSupportStartSummaryWorkflow() {
        return isSupportStartSummaryWorkflowImpl(mNativeHandle);
    }

    public boolean isSupportControlAICompanion() {
        return isSupportControlAICompanionImpl(mNativeHandle);
    }

    public boolean isSupportEnableSummaryWorkflow() {
        return isSupportEnableSummaryWorkflowImpl(mNativeHandle);
    }

    public boolean isSupportEnableQueryWorkflow() {
        return isSupportEnableQueryWorkflowImpl(mNativeHandle);
    }

    public boolean isSupportZESwitchCompanionMode() {
        return isSupportZESwitchCompanionModeImpl(mNativeHandle);
    }

    public boolean videoCanMuteByHost() {
        return videoCanMuteByHostImpl(mNativeHandle);
    }

    /**
     * A separate native answer; it is not computed here from isCoHost or the role.
     */
    public boolean canActAsCoHost() {
        return canActAsCoHostImpl(mNativeHandle);
    }

    public boolean canBeAssignToLocalRecord() {
        return canBeAssignToLocalRecordImpl(mNativeHandle);
    }

    /**
     * Each recording check (canRecord, clientOSSupportRecord, canBeAssignToLocalRecord) is its own
     * native call, and nothing here combines them.
     */
    public boolean canRecord() {
        return canRecordImpl(mNativeHandle);
    }

    public boolean clientOSSupportRecord() {
        return clientOSSupportRecordImpl(mNativeHandle);
    }

    public boolean canPinMultipleVideo() {
        return canPinMultipleVideoImpl(mNativeHandle);
    }

    /**
     * Returned as a raw long; any interpretation of the value is left to callers.
     */
    public long getClientCapability() {
        return getClientCapabilityImpl(mNativeHandle);
    }

    public boolean isSmartGalleryParentOrChildUser() {
        return isSmartGalleryParentOrChildUserImpl(mNativeHandle);
    }

    /**
     * A separate native read from getParentUserId, even though both return a long.
     */
    public long getSmartGalleryParentNodeId() {
        return getSmartGalleryParentNodeIdImpl(mNativeHandle);
    }

    public boolean isUserInKbCrypto() {
        return isUserInKbCryptoImpl(mNativeHandle);
    }

    public ConfAppProtos.CmmLocalLiveStreamInfo getLocalLiveStreamInfo() {
        // Serialized CmmLocalLiveStreamInfo bytes, parsed with the same null rules as the status
        // getters.
        byte[] bytes = getLocalLiveStreamInfoImpl(mNativeHandle);
        try {
            // Null or empty bytes give null, so an info message with only default fields is never
            // produced from an empty payload.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CmmLocalLiveStreamInfo.parseFrom(bytes);
        } catch (Exception e) {
            // A parse failure gives null as well.
            return null;
        }
    }

    /**
     * Each native method takes the handle as its only argument and is bound at run time to a
     * loaded native library; calling one before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    private native long getNodeIdImpl(long handle);

    private native String getScreenNameImpl(long handle);

    /**
     * Supplies the bytes that getAudioStatusObj parses; the other byte-array natives feed the
     * video, IdP identity, share and live stream getters in the same way.
     */
    private native byte[] getAudioStatusObjImpl(long handle);

    private native boolean inSilentModeImpl(long handle);

    private native boolean isHostImpl(long handle);

    private native boolean isBOModeratorImpl(long handle);

    private native String getUserGUIDImpl(long handle);

    private native boolean isCoHostImpl(long handle);

    private native long getUniqueJoinIndexImpl(long handle);

    private native String getConfUserIDImpl(long handle);

    private native boolean isHostCoHostImpl(long handle);

    private native boolean isViewOnlyUserCanTalkImpl(long handle);

    private native String getSmallPicPathImpl(long handle);

    private native String getEmailImpl(long handle);

    private native boolean isSupportPrivateChatMsgImpl(long handle);

    private native boolean isSupportStartSummaryWorkflowImpl(long handle);

    private native boolean isSupportControlAICompanionImpl(long handle);

    private native boolean isSupportEnableSummaryWorkflowImpl(long handle);

    private native boolean isSupportEnableQueryWorkflowImpl(long handle);

    private native boolean isMeetingAccountAdminImpl(long handle);

    private native boolean isPureCallInUserImpl(long handle);

    private native boolean isInBOMeetingImpl(long handle);

    private native boolean isH323UserImpl(long handle);

    private native boolean getRaiseHandStateImpl(long handle);

    private native boolean isMultiStreamUserImpl(long handle);

    private native boolean isSendingVideoImpl(long handle);

    private native boolean isViewOnlyUserImpl(long handle);

    private native boolean isInterpreterImpl(long handle);

    private native long getParentUserIdImpl(long handle);

    private native boolean isFailoverUserImpl(long handle);

    private native boolean isSignLanguageInterpreterImpl(long handle);

    private native boolean isSignLanguageInterpreterAllowedToTalkImpl(long handle);

    private native byte[] getVideoStatusObjImpl(long handle);

    private native boolean isVirtualAssistantUserImpl(long handle);

    private native long getAttendeeIDImpl(long handle);

    private native boolean isUnencryptedImpl(long handle);

    private native boolean hasLocalLiveStreamPrivilegeImpl(long handle);

    private native long getUniqueUserIDImpl(long handle);

    private native boolean hasCameraImpl(long handle);

    private native boolean isInCompanionModeImpl(long handle);

    private native boolean isCompanionZEUserImpl(long handle);

    private native boolean isRTMPUserImpl(long handle);

    private native int getAudioConnectStatusImpl(long handle);

    private native boolean isIdpIdentitySharingImpl(long handle);

    private native String getCMARegionImpl(long handle);

    private native String getLocalPicPathImpl(long handle);

    /**
     * Returns an object built on the native side instead of bytes, so no parsing step sits between
     * it and getUserNameTag.
     */
    private native CmmUserNameTag getUserNameTagImpl(long handle);

    private native int getUserAuthStatusImpl(long handle);

    private native int getFeedbackImpl(long handle);

    private native boolean canEditCCImpl(long handle);

    private native byte[] getIdpIdentityImpl(long handle);

    private native String getUserDeviceIdImpl(long handle);

    private native String getPronounsImpl(long handle);

    private native boolean isSimuliveUserImpl(long handle);

    private native boolean isInAttentionModeImpl(long handle);

    private native boolean isSupportProctoringModeImpl(long handle);

    private native boolean isSharingPureComputerAudioImpl(long handle);

    private native boolean isVirtualUserImpl(long handle);

    private native boolean isRSGatewayImpl(long handle);

    private native boolean isSZRUserImpl(long handle);

    private native boolean isSupportRequestLiveTranscriptImpl(long handle);

    private native String getSignLanguageInterpreterLanguageImpl(long handle);

    private native String getUserZoomIDImpl(long handle);

    private native String getSDKKeyImpl(long handle);

    private native boolean isNameBoxDisabledImpl(long handle);

    private native int getRoleImpl(long handle);

    private native int getInterpreterActiveLanImpl(long handle);

    private native boolean isVirtualNameTagEnabledImpl(long handle);

    private native boolean isImprovedCompanionUserImpl(long handle);

    private native boolean isLocalLiveStreamingImpl(long handle);

    private native byte[] getShareStatusObjImpl(long handle);

    private native long getSourceNodeIdImpl(long handle);

    private native long getDestNodeIdImpl(long handle);

    private native String getUserFBIDImpl(long handle);

    private native long getRaiseHandTimestampImpl(long handle);

    private native boolean isParentUserImpl(long handle);

    private native boolean isFilteredByEnterPBOImpl(long handle);

    private native boolean isInGreenRoomImpl(long handle);

    private native boolean isSupportZESwitchCompanionModeImpl(long handle);

    private native boolean videoCanMuteByHostImpl(long handle);

    private native boolean canActAsCoHostImpl(long handle);

    private native boolean canBeAssignToLocalRecordImpl(long handle);

    private native boolean canRecordImpl(long handle);

    private native boolean clientOSSupportRecordImpl(long handle);

    private native boolean canPinMultipleVideoImpl(long handle);

    private native long getClientCapabilityImpl(long handle);

    private native boolean isSmartGalleryParentOrChildUserImpl(long handle);

    private native long getSmartGalleryParentNodeIdImpl(long handle);

    private native boolean isUserInKbCryptoImpl(long handle);

    /**
     * Supplies the bytes for getLocalLiveStreamInfo, which maps null or empty bytes to null.
     */
    private native byte[] getLocalLiveStreamInfoImpl(long handle);
}
