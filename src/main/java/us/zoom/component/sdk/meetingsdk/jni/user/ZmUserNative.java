/*
 * Answers per-participant meeting queries for the UserInfoAccessor interface. Each query
 * serializes the given UserInfo through toNativeBytes and hands the bytes to one private native
 * method, and the primitive, String, array, map or Object result comes back to the caller
 * unchanged. Five getters instead receive serialized protobuf bytes from native code and decode
 * them into CmmAudioStatus, CmmVideoStatus, CmmIdpIdentity, CmmShareStatus or
 * CmmLocalLiveStreamInfo, logging under LOG_TAG and returning null when decoding throws. The class
 * keeps no per-user state, so one instance can serve any user. Native results are only produced
 * once MeetingSDKMgr reports itself initialized.
 */
package us.zoom.component.sdk.meetingsdk.jni.user;

import com.belrozo.videobox.confapp.CmmUserSmartNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmAudioStatus;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmIdpIdentity;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmLocalLiveStreamInfo;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmShareStatus;
import com.belrozo.videobox.confapp.ConfAppProtos.CmmVideoStatus;

import java.util.HashMap;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoAccessor;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;

/**
 * Bridges UserInfoAccessor to native code. Every public method first checks
 * MeetingSDKMgr.INSTANCE.isInitialized(). If that is false it returns a fixed default without
 * touching native code: false, 0, "", null, or Boolean.FALSE for getUserNameTag and getExtraData. Otherwise it
 * encodes the UserInfo with ProtoUtils and passes the bytes to the matching native method. A
 * default from the guard looks the same as a real native result, so callers cannot tell "not
 * initialized" from a genuine false, 0 or empty string.
 */
public class ZmUserNative implements UserInfoAccessor {
    /**
     * Tag passed to Logger2.error by the protobuf-decoding getters when parsing throws; none of
     * the plain pass-through getters log anything.
     */
    private static final String LOG_TAG = "ZmUserNative";

    /**
     * Each native declaration takes as its first argument the bytes built by toNativeBytes; the
     * Java-side defaults in the public wrappers apply only when these methods are not reached.
     */
    private native boolean isViewOnlyUserImpl(byte[] bytes);
    private native int getAudioConnectStatusImpl(byte[] bytes);
    private native String getEmailImpl(byte[] bytes);
    /**
     * Returns serialized CmmAudioStatus bytes rather than a Java object, and getAudioStatus
     * decodes them with parseFrom on the Java side.
     */
    private native byte[] getAudioStatusObjProtoDataImpl(byte[] bytes);
    /**
     * Serialized CmmVideoStatus bytes, decoded by getVideoStatus with the same parse, log and
     * return-null pattern used for audio.
     */
    private native byte[] getVideoStatusObjProtoDataImpl(byte[] bytes);
    private native boolean isAudioUnencryptedImpl(byte[] bytes);
    private native boolean isMultiStreamParentUserImpl(byte[] bytes);
    private native boolean isMeetingAccountAdminImpl(byte[] bytes);
    private native int getInterpreterActiveLanImpl(byte[] bytes);
    private native boolean isNDIBroadcastingImpl(byte[] bytes);
    private native boolean isIdpIdentitySharingImpl(byte[] bytes);
    /**
     * Serialized CmmIdpIdentity bytes decoded by getIdpIdentity; it lacks the ObjProtoData suffix
     * of its siblings, but the wrapper handles it the same way.
     */
    private native byte[] getIdpIdentityImpl(byte[] bytes);
    private native int getSkinToneImpl(byte[] bytes);
    private native String getUserDeviceIDImpl(byte[] bytes);
    private native boolean isFailoverUserImpl(byte[] bytes);
    private native boolean isBoundTelClientUserImpl(byte[] bytes);
    private native boolean isKbLeftUserCanBeHiddenImpl(byte[] bytes);
    private native String getCMARegionImpl(byte[] bytes);
    private native boolean isSupportRequestLiveTranscriptImpl(byte[] bytes);
    private native boolean isFilteredByEnterPBOImpl(byte[] bytes);
    private native boolean isSimuliveUserImpl(byte[] bytes);
    private native boolean isCoHostImpl(byte[] bytes);
    private native boolean isInBOMeetingImpl(byte[] bytes);
    private native boolean isInterpreterImpl(byte[] bytes);
    private native String getPronounsImpl(byte[] bytes);
    private native boolean canEditCCImpl(byte[] bytes);
    private native boolean isUserInKbCryptoImpl(byte[] bytes);
    private native boolean isNoAudioClientUserImpl(byte[] bytes);
    private native String getUserFBIDImpl(byte[] bytes);
    private native long getRaiseHandTimestampImpl(byte[] bytes);
    private native boolean canActAsCoHostImpl(byte[] bytes);
    private native boolean isEmojiReactionExpiredImpl(byte[] bytes);
    private native boolean isNonVerbalFeedbackExpiredImpl(byte[] bytes);
    private native boolean isMultiStreamUserImpl(byte[] bytes);
    /**
     * Backs the public isVideoOn, so anyone tracing isVideoOn into native code must look for this
     * name instead.
     */
    private native boolean isSendingVideoImpl(byte[] bytes);
    private native boolean isBOModeratorImpl(byte[] bytes);
    private native boolean isCompanionZEUserImpl(byte[] bytes);
    private native boolean isRSGatewayImpl(byte[] bytes);
    private native boolean isOriginalHostImpl(byte[] bytes);
    /**
     * Backs isSzrUser; the capitalization differs between the Java wrapper and this declaration,
     * and the native symbol follows this declaration's spelling.
     */
    private native boolean isSZRUserImpl(byte[] bytes);
    private native boolean isVideoUnencryptedImpl(byte[] bytes);
    private native boolean isShareUnencryptedImpl(byte[] bytes);
    private native boolean isRecordingImpl(byte[] bytes);
    private native boolean beFilteredByEnterSubImpl(byte[] bytes);
    private native long getAttendeeIDImpl(byte[] bytes);
    private native long getParentUserIdImpl(byte[] bytes);
    private native boolean isInCompanionModeImpl(byte[] bytes);
    private native int getEmojiReactionTypeImpl(byte[] bytes);
    private native boolean isVirtualUserImpl(byte[] bytes);
    private native boolean isSupportGreenRoomImpl(byte[] bytes);
    private native boolean isJoiningGRImpl(byte[] bytes);
    private native boolean isInGreenRoomImpl(byte[] bytes);
    private native int getFeedbackImpl(byte[] bytes);
    private native boolean videoCanMutebyHostImpl(byte[] bytes);
    private native boolean videoCanUnmuteByHostImpl(byte[] bytes);
    /**
     * The int array is handed back by getInterpreterLans without a copy in this class; on the
     * uninitialized path the wrapper returns null, not an empty array.
     */
    private native int[] getInterpreterLansImpl(byte[] bytes);
    private native boolean inSilentModeImpl(byte[] bytes);
    private native boolean isLeavingSilentModeImpl(byte[] bytes);
    private native String getSmallPicPathImpl(byte[] bytes);
    private native String getLocalPicPathImpl(byte[] bytes);
    private native String getUserGUIDImpl(byte[] bytes);
    private native boolean canActAsCCEditorImpl(byte[] bytes);
    private native String getUserJoinedBIDImpl(byte[] bytes);
    private native boolean isSmartGalleryParentOrChildUserImpl(byte[] bytes);
    private native boolean isHostImpl(byte[] bytes);
    private native boolean getRaiseHandStateImpl(byte[] bytes);
    private native int getClientCapabilityImpl(byte[] bytes);
    private native boolean isNoHostUserImpl(byte[] bytes);
    private native boolean isH323UserImpl(byte[] bytes);
    private native boolean isRTMPUserImpl(byte[] bytes);
    private native String getUserZoomIDImpl(byte[] bytes);
    private native boolean isAnonymousJoinUserImpl(byte[] bytes);
    /**
     * Capitalized like its public wrapper IsSupportMeetingSubChat; the native side binds to this
     * exact name, so renaming it here alone breaks the call.
     */
    private native boolean IsSupportMeetingSubChatImpl(byte[] bytes);
    private native long getNodeIdImpl(byte[] bytes);
    private native boolean isSmartNameTagModeImpl(byte[] bytes);
    /**
     * Backs getSmartNameTags; the map with Integer keys and CmmUserSmartNameTag values is returned
     * as native code built it, with no copy or filtering here.
     */
    private native HashMap<Integer, CmmUserSmartNameTag> getSmartNameTagUsersImpl(byte[] bytes);
    /**
     * Declared Object, so native code decides the runtime type; because the uninitialized wrapper
     * substitutes Boolean.FALSE, a caller that casts the result must allow for a Boolean.
     */
    private native Object getUserNameTagImpl(byte[] bytes);
    private native boolean isNameBoxDisabledImpl(byte[] bytes);
    private native int getReactionCategoryImpl(byte[] bytes);
    private native String getParticipantIDImpl(byte[] bytes);
    /**
     * Serialized CmmShareStatus bytes, decoded by getShareStatus.
     */
    private native byte[] getShareStatusObjProtoDataImpl(byte[] bytes);
    private native boolean isSupportGrantLocalRecordPermissionImpl(byte[] bytes);
    private native boolean canBeAssignToLocalRecordImpl(byte[] bytes);
    private native boolean isVirtualAssistantUserImpl(byte[] bytes);
    private native long getSmartGalleryParentNodeIdImpl(byte[] bytes);
    /**
     * Serialized CmmLocalLiveStreamInfo bytes; getLocalLiveStreamInfo wraps their decoding in both
     * an Exception and a Throwable catch.
     */
    private native byte[] getLocalLiveStreamInfoImpl(byte[] bytes);
    private native boolean hasLocalLiveStreamPrivilegeImpl(byte[] bytes);
    /**
     * tokenDeviceId arrives unchanged from isParentUserAndContainsFilter.
     */
    private native boolean isParentUserAndContainsFilterImpl(byte[] bytes, String tokenDeviceId);
    private native boolean hasLocalLiveStreamPrivilegeWithTokenImpl(byte[] bytes);
    private native boolean isSupportEnableQueryWorkflowImpl(byte[] bytes);
    private native boolean isSupportMeetingQueryImpl(byte[] bytes);
    private native boolean isLocalLiveStreamingImpl(byte[] bytes);
    private native long getUniqueJoinIndexImpl(byte[] bytes);
    private native boolean isSupportProctoringModeImpl(byte[] bytes);
    private native String getSignLanguageInterpreterLanguageImpl(byte[] bytes);
    private native boolean isSignLanguageInterpreterImpl(byte[] bytes);
    private native boolean isSignLanguageInterpreterAllowedToTalkImpl(byte[] bytes);
    private native boolean isSupportPrivateChatMsgImpl(byte[] bytes);
    private native boolean isSupportEnableSummaryWorkflowImpl(byte[] bytes);
    private native String getEmojiReactionImpl(byte[] bytes);
    private native boolean isSupportStartQueryWorkflowImpl(byte[] bytes);
    private native boolean clientOSSupportRecordImpl(byte[] bytes);
    private native boolean isInAttentionModeImpl(byte[] bytes);
    private native boolean canRecordImpl(byte[] bytes);
    private native int getEmojiReactionSkinToneImpl(byte[] bytes);
    /**
     * Backs the public getNickName; the Java and native names differ, so a search for
     * getNickName's native side must use this name.
     */
    private native String getScreenNameImpl(byte[] bytes);
    private native boolean isSupportContentOnlyImpl(byte[] bytes);
    private native boolean isSupportRequestStartCMRImpl(byte[] bytes);
    private native boolean isSupportStartSummaryWorkflowImpl(byte[] bytes);
    private native boolean isSupportPersonalBOImpl(byte[] bytes);
    private native boolean isPureCallInUserImpl(byte[] bytes);
    private native boolean isH323OrSipUserImpl(byte[] bytes);
    private native boolean isNameTagHiddenImpl(byte[] bytes);
    private native boolean isSmartNameTagSupportedImpl(byte[] bytes);
    private native boolean isSmartNameTagDisabledImpl(byte[] bytes);
    private native boolean isSupportControlAICompanionImpl(byte[] bytes);
    private native boolean isAICompanionSettingMgrImpl(byte[] bytes);
    private native boolean isGuestImpl(byte[] bytes);
    private native boolean isE2EELeaderImpl(byte[] bytes);
    private native boolean clientSupportDragGroupLayoutImpl(byte[] bytes);
    private native String getConfUserIDImpl(byte[] bytes);
    private native boolean canPinMultipleVideoImpl(byte[] bytes);
    private native long getUniqueUserIDImpl(byte[] bytes);
    private native String getBotBrandNameImpl(byte[] bytes);
    private native boolean isSharingPureComputerAudioImpl(byte[] bytes);
    private native long getUserArchiveOptionImpl(byte[] bytes);
    private native boolean isImprovedCompanionUserImpl(byte[] bytes);
    private native boolean hadControlledCMRImpl(byte[] bytes);
    private native boolean isRobotUserImpl(byte[] bytes);
    private native boolean clientSupportPinMultipleVideoImpl(byte[] bytes);
    private native boolean supportSwitchCamImpl(byte[] bytes);
    private native boolean isSupportZESwitchCompanionModeImpl(byte[] bytes);
    private native String getSDKKeyImpl(byte[] bytes);
    private native boolean hasCameraImpl(byte[] bytes);
    private native int getUserAuthStatusImpl(byte[] bytes);
    private native boolean isPictureDownloadingOKImpl(byte[] bytes);
    private native boolean isViewOnlyUserCanTalkImpl(byte[] bytes);
    private native int getAudioLevelImpl(byte[] bytes);
    private native boolean isAudioMutedImpl(byte[] bytes);
    private native boolean isAudioAllowedImpl(byte[] bytes);
    private native int getBitrateImpl(byte[] bytes);
    private native boolean isBackgroundVideoImpl(byte[] bytes);
    private native boolean isBlockedAudioImpl(byte[] bytes);
    private native String getCallerIdImpl(byte[] bytes);
    private native boolean isCameraOnImpl(byte[] bytes);
    private native boolean isDeviceOnlineImpl(byte[] bytes);
    private native boolean isDialingImpl(byte[] bytes);
    private native boolean isEchoCancelledImpl(byte[] bytes);
    private native boolean isEncryptedImpl(byte[] bytes);
    private native boolean isFeatureEnabledImpl(byte[] bytes);
    private native boolean isFocusedImpl(byte[] bytes);
    private native boolean isGroupRoomImpl(byte[] bytes);
    private native boolean isHiddenImpl(byte[] bytes);
    private native String getIdentityImpl(byte[] bytes);
    private native boolean isJoinedImpl(byte[] bytes);
    private native boolean isJoiningImpl(byte[] bytes);
    private native long getJoinTimeImpl(byte[] bytes);
    private native int getKeyStateImpl(byte[] bytes);
    private native boolean isLockedImpl(byte[] bytes);
    private native boolean isLoggedInImpl(byte[] bytes);
    /**
     * The int array for getMediaCodes is passed through as returned; before initialization the
     * wrapper gives null instead.
     */
    private native int[] getMediaCodesImpl(byte[] bytes);
    private native boolean isNetworkGoodImpl(byte[] bytes);
    private native boolean isOwnerImpl(byte[] bytes);
    private native int getOrderImpl(byte[] bytes);
    private native boolean isPinnedImpl(byte[] bytes);
    private native boolean isPresenterImpl(byte[] bytes);
    private native String getQueueNameImpl(byte[] bytes);
    private native boolean isQuestionAllowedImpl(byte[] bytes);
    private native long getRoleTimeImpl(byte[] bytes);
    private native boolean isSharingImpl(byte[] bytes);
    private native boolean isTalkingImpl(byte[] bytes);
    private native boolean isUnmutedImpl(byte[] bytes);
    private native boolean isUploadingImpl(byte[] bytes);
    private native boolean isVerifiedImpl(byte[] bytes);
    private native String getVoiceIdImpl(byte[] bytes);
    private native boolean isWaitingImpl(byte[] bytes);
    private native boolean isWhiteboardActiveImpl(byte[] bytes);
    private native boolean isXConnectedImpl(byte[] bytes);
    private native boolean isXModeImpl(byte[] bytes);
    private native boolean isYieldedImpl(byte[] bytes);
    private native boolean isYourTurnImpl(byte[] bytes);
    private native boolean isZoomRoomImpl(byte[] bytes);
    private native boolean isZoomedImpl(byte[] bytes);
    private native String getNameImpl(byte[] bytes);
    /**
     * Takes the caller's filter string alongside the user bytes; this class neither trims it nor
     * checks it for null before the call.
     */
    private native boolean matchesFilterImpl(byte[] bytes, String filter);
    private native boolean isActiveImpl(byte[] bytes);
    private native boolean isBusyImpl(byte[] bytes);
    private native boolean isBridgedImpl(byte[] bytes);
    private native int getConnectionTypeImpl(byte[] bytes);
    private native long getCreateTimeImpl(byte[] bytes);
    private native long getCameraIdImpl(byte[] bytes);
    private native boolean isDisabledImpl(byte[] bytes);
    private native boolean isDeletedImpl(byte[] bytes);
    private native long getDeviceIdImpl(byte[] bytes);
    private native boolean isEmbeddedImpl(byte[] bytes);
    private native boolean isEndedImpl(byte[] bytes);
    private native String getFullNameImpl(byte[] bytes);
    /**
     * Object-typed like getUserNameTagImpl; getExtraData substitutes Boolean.FALSE for it before
     * initialization, so the caller sees a Boolean in that case.
     */
    private native Object getExtraDataImpl(byte[] bytes);
    private native int getFrameRateImpl(byte[] bytes);
    private native boolean isGrantedImpl(byte[] bytes);
    private native boolean isGhostImpl(byte[] bytes);
    private native boolean isGlobalImpl(byte[] bytes);
    private native boolean isHoldableImpl(byte[] bytes);
    private native boolean isHoldingImpl(byte[] bytes);
    private native boolean isInvitedImpl(byte[] bytes);
    private native boolean isIdleImpl(byte[] bytes);
    private native boolean isJoinedAudioImpl(byte[] bytes);
    private native boolean isJoinedVideoImpl(byte[] bytes);
    private native boolean isJumpedImpl(byte[] bytes);
    private native long getKeyIdImpl(byte[] bytes);
    private native boolean isKickedImpl(byte[] bytes);
    private native String getKeyNameImpl(byte[] bytes);
    private native boolean isLeavingImpl(byte[] bytes);
    private native String getLanguageImpl(byte[] bytes);
    private native String getMeetingIdImpl(byte[] bytes);
    private native boolean isMutedImpl(byte[] bytes);
    private native boolean isNoVideoImpl(byte[] bytes);
    private native boolean isNotifiedImpl(byte[] bytes);
    private native boolean isNewlyJoinedImpl(byte[] bytes);
    private native boolean isOnHoldImpl(byte[] bytes);
    private native int getOrientationImpl(byte[] bytes);
    private native boolean isOfflineImpl(byte[] bytes);
    private native String getPhoneNumberImpl(byte[] bytes);
    private native boolean isPausedImpl(byte[] bytes);
    private native boolean isQualityGoodImpl(byte[] bytes);
    private native boolean isQueuedImpl(byte[] bytes);
    private native boolean isQuietImpl(byte[] bytes);
    private native boolean isRemoteImpl(byte[] bytes);
    private native boolean isReadyImpl(byte[] bytes);
    private native boolean isRejoiningImpl(byte[] bytes);
    private native long getStartTimeImpl(byte[] bytes);
    private native boolean isSpeakingImpl(byte[] bytes);
    private native String getTitleImpl(byte[] bytes);
    private native boolean isTranslatingImpl(byte[] bytes);
    private native boolean isUnavailableImpl(byte[] bytes);
    private native boolean isUsingPhoneImpl(byte[] bytes);
    private native long getUpdateTimeImpl(byte[] bytes);
    private native String getVersionImpl(byte[] bytes);
    private native boolean isVisibleImpl(byte[] bytes);
    private native int getWidthImpl(byte[] bytes);
    private native String getWhiteboardNameImpl(byte[] bytes);
    private native boolean isWaitingRoomImpl(byte[] bytes);
    private native boolean isExternalImpl(byte[] bytes);
    private native int getXPositionImpl(byte[] bytes);
    private native String getXmlDataImpl(byte[] bytes);
    private native boolean isYoutubeImpl(byte[] bytes);
    private native boolean isYieldAllowedImpl(byte[] bytes);
    private native String getYTextImpl(byte[] bytes);
    private native boolean isZombieImpl(byte[] bytes);
    private native boolean isZoomEnabledImpl(byte[] bytes);
    private native boolean isZoomUserImpl(byte[] bytes);
    private native boolean hasLinkedAudioUserImpl(byte[] bytes);
    private native long getLinkedAudioUserIdImpl(byte[] bytes);
    private native boolean isNormalUserImpl(byte[] bytes);
    private native String getPrimaryNameImpl(byte[] bytes);
    private native String getSecondaryNameImpl(byte[] bytes);
    private native boolean isUserAllowedImpl(byte[] bytes);

    /**
     * Single place where a UserInfo becomes the byte form every native call expects. Each getter
     * calls it afresh, so reading five attributes of one user encodes that user five times, and
     * changing the encoding here changes the input of every native method at once.
     */
    private byte[] toNativeBytes(UserInfo userInfo) {
        return ProtoUtils.INSTANCE.encodeUserInfo(userInfo);
    }

    @Override
    public boolean isViewOnlyUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The encoding happens only after the initialization check passes, so an uninitialized SDK
        // never reaches ProtoUtils or native code, and the view-only query then reads as false.
        return isViewOnlyUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getAudioConnectStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The native int is returned untouched; since the guard also yields 0, a 0 alone does not
        // show whether native code was consulted.
        return getAudioConnectStatusImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getEmail(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // The guard returns "" rather than null, so isEmpty() on that value is safe; on the
            // initialized path whatever native code returns, null included, passes through
            // unchanged.
            return "";
        }
        return getEmailImpl(toNativeBytes(userInfo));
    }

    @Override
    public CmmAudioStatus getAudioStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Native code serializes the audio status; decoding on this side lets the structured
        // CmmAudioStatus cross the JNI boundary as a plain byte array.
        byte[] buffer = getAudioStatusObjProtoDataImpl(toNativeBytes(userInfo));
        // Stays null unless parseFrom succeeds, so a decode failure and an uninitialized SDK both
        // produce null for the caller.
        CmmAudioStatus audioStatusObj = null;
        try {
            audioStatusObj = CmmAudioStatus.parseFrom(buffer);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "getAudioStatusObjProtoData failed, e=" + e);
        }
        return audioStatusObj;
    }

    @Override
    public CmmVideoStatus getVideoStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        // Same decode pattern as getAudioStatus, applied to the video status bytes returned by
        // native code.
        byte[] buffer = getVideoStatusObjProtoDataImpl(toNativeBytes(userInfo));
        // Initialized to null so that a parse exception leaves the method returning null rather
        // than a partly built message.
        CmmVideoStatus videoStatusObj = null;
        try {
            videoStatusObj = CmmVideoStatus.parseFrom(buffer);
        } catch (Exception e) {
            // The logged text names the native getVideoStatusObjProtoData call rather than
            // getVideoStatus, and the exception is both attached and appended to the message.
            Logger2.error(LOG_TAG, e, "getVideoStatusObjProtoData failed, e=" + e);
        }
        return videoStatusObj;
    }

    @Override
    public boolean isAudioUnencrypted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // False comes back both before initialization and for a native false, so code that warns
        // about unencrypted audio shows no warning until the SDK is ready.
        return isAudioUnencryptedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isMultiStreamParentUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Returned as native code computes it; this class does not relate it to isMultiStreamUser
        // or getParentUserId, each of which makes its own encoding and native call.
        return isMultiStreamParentUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isMeetingAccountAdmin(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // A plain pass-through; the class adds no caching, so repeated checks for the same user
        // repeat the encoding and the native call.
        return isMeetingAccountAdminImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getInterpreterActiveLan(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int comes straight from native code; 0 is also the uninitialized default, so a
        // caller mapping it to a language should treat 0 as possibly meaning no data.
        return getInterpreterActiveLanImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNDIBroadcasting(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate native query from isLocalLiveStreaming and isRTMPUser; this class combines none
        // of these flags.
        return isNDIBroadcastingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isIdpIdentitySharing(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // This and getIdpIdentity are two independent round trips, so checking this first and then
        // fetching the identity encodes the user twice.
        return isIdpIdentitySharingImpl(toNativeBytes(userInfo));
    }

    @Override
    public CmmIdpIdentity getIdpIdentity(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Fetches the identity as protobuf bytes and decodes them below; the initialization check
        // above has already ruled out the uninitialized case.
        byte[] buffer = getIdpIdentityImpl(toNativeBytes(userInfo));
        CmmIdpIdentity idpIdentityObj = null;
        try {
            idpIdentityObj = CmmIdpIdentity.parseFrom(buffer);
        } catch (Exception e) {
            // On a decode failure the error is logged and null is returned, so callers must
            // null-check the identity even after isIdpIdentitySharing returned true.
            Logger2.error(LOG_TAG, e, "getIdpIdentity failed, e=" + e);
        }
        return idpIdentityObj;
    }

    @Override
    public int getSkinTone(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int skin tone passes through; it is independent of getEmojiReactionSkinTone, which
        // calls a different native method.
        return getSkinToneImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getUserDeviceID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Device id string from native code; "" before initialization, which a caller comparing
        // ids would see as equal across all users.
        return getUserDeviceIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isFailoverUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // False before initialization, so failover handling keyed on this flag simply does not run
        // until the SDK is ready.
        return isFailoverUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isBoundTelClientUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer; isPureCallInUser and isNoAudioClientUser are separate
        // queries with their own native methods.
        return isBoundTelClientUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isKbLeftUserCanBeHidden(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Returned directly; false on the uninitialized path, so such a user is treated as not
        // hideable.
        return isKbLeftUserCanBeHiddenImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getCMARegion(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Region string from native code, or "" before initialization; an empty result should not
        // be read as a real region name.
        return getCMARegionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportRequestLiveTranscript(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // A capability flag queried per user; before initialization every user appears not to
        // support it.
        return isSupportRequestLiveTranscriptImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isFilteredByEnterPBO(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; pairs with beFilteredByEnterSub, but this class computes no combination of
        // the two.
        return isFilteredByEnterPBOImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSimuliveUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Returned as native code reports it; false on the guard path.
        return isSimuliveUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isCoHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate native query from isHost and isOriginalHost; a "host or co-host" check needs
        // two calls and two encodings of the user.
        return isCoHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInBOMeeting(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native flag; false before initialization.
        return isInBOMeetingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInterpreter(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Independent of isSignLanguageInterpreter, which calls its own native method; this class
        // never derives one from the other.
        return isInterpreterImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getPronouns(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Pronouns string as returned by native code; "" before initialization.
        return getPronounsImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canEditCC(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from canActAsCCEditor; both go to distinct native methods and this class does
        // not reconcile their answers.
        return canEditCCImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isUserInKbCrypto(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back directly; false on the guard path.
        return isUserInKbCryptoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNoAudioClientUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false before initialization, so the user is then treated as having an
        // audio client.
        return isNoAudioClientUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getUserFBID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // String from native code, or "" before initialization.
        return getUserFBIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getRaiseHandTimestamp(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Timestamp from native code as a long. Before initialization each user reports 0, so when
        // sorting raised hands by this value the users tie at 0, and a native value of 500 sorts
        // after them.
        return getRaiseHandTimestampImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canActAsCoHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isCoHost; the ability and the current role come from different native
        // methods.
        return canActAsCoHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isEmojiReactionExpired(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // False before initialization, so an uninitialized SDK reports reactions as not expired.
        return isEmojiReactionExpiredImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNonVerbalFeedbackExpired(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Same pattern as isEmojiReactionExpired, with its own native method; false on the guard
        // path.
        return isNonVerbalFeedbackExpiredImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isMultiStreamUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; independent of isMultiStreamParentUser at this layer.
        return isMultiStreamUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVideoOn(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Delegates to isSendingVideoImpl; isCameraOn and isJoinedVideo call other native methods,
        // so none of the three is derived from another here.
        return isSendingVideoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isBOModerator(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag returned directly; false before initialization.
        return isBOModeratorImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isCompanionZEUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isInCompanionMode and isImprovedCompanionUser; each is its own native
        // query.
        return isCompanionZEUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRSGateway(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isRSGatewayImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isOriginalHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Distinct from isHost; both are answered by native code, and this class does not check
        // them against each other.
        return isOriginalHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSzrUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Calls the native method spelled isSZRUserImpl; the result is returned unchanged.
        return isSZRUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVideoUnencrypted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Same guard-then-delegate shape as isAudioUnencrypted, with a video-specific native
        // method.
        return isVideoUnencryptedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isShareUnencrypted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Share-path counterpart of the audio and video unencrypted checks; false before
        // initialization.
        return isShareUnencryptedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRecording(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Per-user recording flag from native code; separate from canRecord and
        // clientOSSupportRecord.
        return isRecordingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean beFilteredByEnterSub(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; see isFilteredByEnterPBO for the related but separately computed flag.
        return beFilteredByEnterSubImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getAttendeeID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The attendee id is a long from native code; 0 before initialization, so a map keyed on
        // it would merge all users into a single 0 entry.
        return getAttendeeIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getParentUserId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // 0 before initialization, so comparing one user's getParentUserId with another user's
        // getNodeId gives 0 == 0, a false match, until the SDK is ready.
        return getParentUserIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInCompanionMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag returned directly; false on the guard path.
        return isInCompanionModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getEmojiReactionType(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // An int reaction type; 0 is both the uninitialized default and a value native code may
        // return.
        return getEmojiReactionTypeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVirtualUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate native query from isVirtualAssistantUser and isRobotUser.
        return isVirtualUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportGreenRoom(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag; before initialization every user appears not to support it.
        return isSupportGreenRoomImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isJoiningGR(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Independent of isInGreenRoom; a user can be checked in either state, and this class does
        // not enforce that only one is true.
        return isJoiningGRImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInGreenRoom(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer; false before initialization.
        return isInGreenRoomImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getFeedback(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int feedback value passes through; 0 on the guard path.
        return getFeedbackImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean videoCanMutebyHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Lowercase "by" in this name differs from videoCanUnmuteByHost; both the interface and
        // the native method use this spelling, so it must stay as is.
        return videoCanMutebyHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean videoCanUnmuteByHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Counterpart of videoCanMutebyHost with its own native method; false before
        // initialization.
        return videoCanUnmuteByHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public int[] getInterpreterLans(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Null rather than an empty array before initialization, so a for-each over the result
            // without a null check throws NullPointerException.
            return null;
        }
        return getInterpreterLansImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean inSilentMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag for silent mode; isLeavingSilentMode is queried separately.
        return inSilentModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isLeavingSilentMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // False before initialization; this class does not combine it with inSilentMode.
        return isLeavingSilentModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getSmallPicPath(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Path string from native code; "" names no file, so a caller should test isEmpty() before
        // opening it.
        return getSmallPicPathImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getLocalPicPath(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Same as getSmallPicPath but from its own native method; "" on the guard path.
        return getLocalPicPathImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getUserGUID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // GUID string as returned by native code; "" before initialization makes every user look
        // alike.
        return getUserGUIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canActAsCCEditor(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; see canEditCC for the related native query.
        return canActAsCCEditorImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getUserJoinedBID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // String from native code; "" before initialization.
        return getUserJoinedBIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSmartGalleryParentOrChildUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag returned directly; related ids come from getSmartGalleryParentNodeId.
        return isSmartGalleryParentOrChildUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isCoHost and isOriginalHost; false before initialization.
        return isHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean getRaiseHandState(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Boolean raise-hand state; getRaiseHandTimestamp is a separate call, so reading both
        // encodes the user twice.
        return getRaiseHandStateImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getClientCapability(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Returned as a raw int. If a caller tests bits of it, every test fails before
        // initialization, since 0 & 4 is 0.
        return getClientCapabilityImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNoHostUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back unchanged.
        return isNoHostUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isH323User(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isH323OrSipUser, which has its own native method; the two are not
        // reconciled here.
        return isH323UserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRTMPUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer; false on the guard path.
        return isRTMPUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getUserZoomID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // String from native code, or "" before initialization.
        return getUserZoomIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isAnonymousJoinUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization, so the user then looks non-anonymous.
        return isAnonymousJoinUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean IsSupportMeetingSubChat(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The capitalized method name matches its native counterpart; the result passes through.
        return IsSupportMeetingSubChatImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getNodeId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long node id from native code; 0 before initialization, so equality checks between
        // users all succeed at 0.
        return getNodeIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSmartNameTagMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // One of three smart name tag queries, alongside isSmartNameTagSupported and
        // isSmartNameTagDisabled; each calls its own native method.
        return isSmartNameTagModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public HashMap<Integer, CmmUserSmartNameTag> getSmartNameTags(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Null before initialization, so calling get on the result without a null check throws
            // NullPointerException.
            return null;
        }
        // Delegates to getSmartNameTagUsersImpl and returns its HashMap as is; changes a caller
        // makes to it are not copied back to native code by this class.
        return getSmartNameTagUsersImpl(toNativeBytes(userInfo));
    }

    @Override
    public Object getUserNameTag(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns Boolean.FALSE rather than null, so a null check alone does not reveal the
            // uninitialized case; check the type with instanceof before casting.
            return Boolean.FALSE;
        }
        // The Object from native code is returned uncast; its runtime type is whatever the native
        // side produces.
        return getUserNameTagImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNameBoxDisabled(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isNameBoxDisabledImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getReactionCategory(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int category passes through; 0 on the guard path.
        return getReactionCategoryImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getParticipantID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Participant id string; "" before initialization.
        return getParticipantIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public CmmShareStatus getShareStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Share status arrives as protobuf bytes, following the same pattern as getAudioStatus and
        // getVideoStatus.
        byte[] buffer = getShareStatusObjProtoDataImpl(toNativeBytes(userInfo));
        CmmShareStatus shareStatusObj = null;
        try {
            // A parse failure leaves shareStatusObj null; the exception is logged, not rethrown.
            shareStatusObj = CmmShareStatus.parseFrom(buffer);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "getShareStatusObjProtoData failed, e=" + e);
        }
        return shareStatusObj;
    }

    @Override
    public boolean isSupportGrantLocalRecordPermission(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag from native code; false before initialization.
        return isSupportGrantLocalRecordPermissionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canBeAssignToLocalRecord(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false on the guard path, so no user is assignable to local recording until
        // the SDK is ready.
        return canBeAssignToLocalRecordImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVirtualAssistantUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate native query from isVirtualUser.
        return isVirtualAssistantUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getSmartGalleryParentNodeId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // 0 before initialization; compared against getNodeId of another user, that gives a false
        // 0 == 0 match.
        return getSmartGalleryParentNodeIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public CmmLocalLiveStreamInfo getLocalLiveStreamInfo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The native call happens outside both try blocks, so an exception thrown by the native
        // method itself is not caught here.
        byte[] buffer = getLocalLiveStreamInfoImpl(toNativeBytes(userInfo));
        try {
            // The inner try turns a parse Exception into a logged null; the outer catch then
            // covers any Throwable raised during parsing or logging.
            try {
                return CmmLocalLiveStreamInfo.parseFrom(buffer);
            } catch (Exception e) {
                // Logged with the exception attached before returning null from inside the inner
                // catch.
                Logger2.error(LOG_TAG, e, "getLocalLiveStreamInfo failed, e=" + e);
                return null;
            }
        } catch (Throwable e) {
            // Errors raised while parsing or logging are swallowed.
        }
        // Reached only when the outer Throwable catch fires, because both inner paths return
        // directly.
        return null;
    }

    @Override
    public boolean hasLocalLiveStreamPrivilege(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from hasLocalLiveStreamPrivilegeWithToken and isLocalLiveStreaming; each has
        // its own native method.
        return hasLocalLiveStreamPrivilegeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isParentUserAndContainsFilter(UserInfo userInfo, String tokenDeviceId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The device id string is forwarded beside the user bytes; before initialization it is
        // ignored and false is returned.
        return isParentUserAndContainsFilterImpl(toNativeBytes(userInfo), tokenDeviceId);
    }

    @Override
    public boolean hasLocalLiveStreamPrivilegeWithToken(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Takes only the user bytes, like the other single-argument queries.
        return hasLocalLiveStreamPrivilegeWithTokenImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportEnableQueryWorkflow(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag; false before initialization.
        return isSupportEnableQueryWorkflowImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportMeetingQuery(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; independent of isSupportEnableQueryWorkflow and
        // isSupportStartQueryWorkflow.
        return isSupportMeetingQueryImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isLocalLiveStreaming(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag returned directly.
        return isLocalLiveStreamingImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getUniqueJoinIndex(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long join index from native code; 0 before initialization, so users sorted by it tie
        // there.
        return getUniqueJoinIndexImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportProctoringMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag; false on the guard path.
        return isSupportProctoringModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getSignLanguageInterpreterLanguage(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Language string from native code; "" before initialization, which also covers a user
        // with no sign language role.
        return getSignLanguageInterpreterLanguageImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSignLanguageInterpreter(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isInterpreter; false before initialization.
        return isSignLanguageInterpreterImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSignLanguageInterpreterAllowedToTalk(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native answer passed through; this class does not first check isSignLanguageInterpreter.
        return isSignLanguageInterpreterAllowedToTalkImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportPrivateChatMsg(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag; false before initialization, so private chat looks unsupported for
        // every user.
        return isSupportPrivateChatMsgImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportEnableSummaryWorkflow(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; see isSupportStartSummaryWorkflow for the separately queried sibling.
        return isSupportEnableSummaryWorkflowImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getEmojiReaction(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Reaction string from native code; "" before initialization. getEmojiReactionType and
        // getEmojiReactionSkinTone are separate calls.
        return getEmojiReactionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportStartQueryWorkflow(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag returned directly.
        return isSupportStartQueryWorkflowImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean clientOSSupportRecord(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from canRecord and isRecording.
        return clientOSSupportRecordImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInAttentionMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isInAttentionModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canRecord(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; independent of clientOSSupportRecord at this layer.
        return canRecordImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getEmojiReactionSkinTone(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // An int skin tone specific to emoji reactions; 0 before initialization.
        return getEmojiReactionSkinToneImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getNickName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Reads the native screen name; getName, getFullName, getPrimaryName and getSecondaryName
        // each call other native methods, and this class does not reconcile them.
        return getScreenNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportContentOnly(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag; false before initialization.
        return isSupportContentOnlyImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportRequestStartCMR(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; hadControlledCMR is a separate query.
        return isSupportRequestStartCMRImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportStartSummaryWorkflow(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Counterpart to isSupportEnableSummaryWorkflow with its own native method.
        return isSupportStartSummaryWorkflowImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportPersonalBO(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag; false on the guard path.
        return isSupportPersonalBOImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isPureCallInUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isNoAudioClientUser and isBoundTelClientUser.
        return isPureCallInUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isH323OrSipUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Combined H323 or SIP check done in native code, not built from isH323User here.
        return isH323OrSipUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNameTagHidden(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization, so name tags read as not hidden.
        return isNameTagHiddenImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSmartNameTagSupported(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Support check for smart name tags; isSmartNameTagMode and isSmartNameTagDisabled are
        // separate calls.
        return isSmartNameTagSupportedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSmartNameTagDisabled(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // False before initialization, which reads as "not disabled", while
        // isSmartNameTagSupported reads as "not supported" for the same reason.
        return isSmartNameTagDisabledImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportControlAICompanion(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag passed back unchanged.
        return isSupportControlAICompanionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isAICompanionSettingMgr(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false before initialization.
        return isAICompanionSettingMgrImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isGuest(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path, so every user looks like a non-guest before
        // initialization.
        return isGuestImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isE2EELeader(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isE2EELeaderImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean clientSupportDragGroupLayout(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag; clientSupportPinMultipleVideo and canPinMultipleVideo are separate
        // queries.
        return clientSupportDragGroupLayoutImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getConfUserID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Conference user id string; "" before initialization.
        return getConfUserIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canPinMultipleVideo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from clientSupportPinMultipleVideo; both use distinct native methods.
        return canPinMultipleVideoImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getUniqueUserID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long id from native code; 0 on the guard path, so users keyed on it collide before
        // initialization.
        return getUniqueUserIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getBotBrandName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Brand name string; "" before initialization.
        return getBotBrandNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSharingPureComputerAudio(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; separate from isSharing.
        return isSharingPureComputerAudioImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getUserArchiveOption(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long option value passed through; 0 before initialization.
        return getUserArchiveOptionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isImprovedCompanionUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isCompanionZEUser and isInCompanionMode.
        return isImprovedCompanionUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean hadControlledCMR(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; related support is reported by isSupportRequestStartCMR.
        return hadControlledCMRImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRobotUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isRobotUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean clientSupportPinMultipleVideo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag; compare canPinMultipleVideo, which is queried separately.
        return clientSupportPinMultipleVideoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean supportSwitchCam(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; hasCamera is a separate query.
        return supportSwitchCamImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportZESwitchCompanionMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Capability flag passed back unchanged.
        return isSupportZESwitchCompanionModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getSDKKey(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // String from native code; "" before initialization.
        return getSDKKeyImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean hasCamera(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isCameraOn; having a camera and its state are distinct native queries.
        return hasCameraImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getUserAuthStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int status passes through; 0 is both the guard value and a possible native value.
        return getUserAuthStatusImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isPictureDownloadingOK(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // False before initialization, so picture loading looks incomplete until the SDK is ready.
        return isPictureDownloadingOKImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isViewOnlyUserCanTalk(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isViewOnlyUser; a caller checking both encodes the user twice.
        return isViewOnlyUserCanTalkImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getAudioLevel(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Returns 0 before initialization, so a test such as level > 0 reads an uninitialized SDK
        // as silence.
        return getAudioLevelImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isAudioMuted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Distinct from isMuted and isUnmuted; isMuted is not computed here as !isUnmuted.
        return isAudioMutedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isAudioAllowed(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path, so audio reads as not allowed before
        // initialization.
        return isAudioAllowedImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getBitrate(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // 0 before initialization; combined with getFrameRate, an integer bitrate / frameRate
        // throws ArithmeticException when the rate is 0.
        return getBitrateImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isBackgroundVideo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back unchanged.
        return isBackgroundVideoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isBlockedAudio(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isAudioAllowed; false before initialization.
        return isBlockedAudioImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getCallerId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Caller id string; "" before initialization.
        return getCallerIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isCameraOn(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isVideoOn and hasCamera.
        return isCameraOnImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isDeviceOnline(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Distinct from isOffline; the two are separate native queries, so both can read false
        // before initialization.
        return isDeviceOnlineImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isDialing(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isDialingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isEchoCancelled(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isEchoCancelledImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isEncrypted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // General encryption flag, separate from the audio, video and share unencrypted checks.
        return isEncryptedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isFeatureEnabled(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Takes only the user bytes; no feature identifier is passed to native code.
        return isFeatureEnabledImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isFocused(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isFocusedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isGroupRoom(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; isZoomRoom is a separate query.
        return isGroupRoomImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isHidden(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isNameTagHidden; false before initialization.
        return isHiddenImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getIdentity(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Identity string; "" before initialization. getIdpIdentity returns a decoded message
        // instead.
        return getIdentityImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isJoined(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isJoining and isNewlyJoined; this class keeps no snapshot tying their
        // answers together.
        return isJoinedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isJoining(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isJoiningImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getJoinTime(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long join time. With now = 5000 and the guard value 0, now - joinTime gives 5000, not
        // a real duration, so check initialization first.
        return getJoinTimeImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getKeyState(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int key state passes through; 0 before initialization.
        return getKeyStateImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isLocked(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag returned directly.
        return isLockedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isLoggedIn(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false before initialization, so users read as logged out.
        return isLoggedInImpl(toNativeBytes(userInfo));
    }

    @Override
    public int[] getMediaCodes(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Null before initialization; reading length on the result without a null check throws
        // NullPointerException.
        return getMediaCodesImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNetworkGood(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isQualityGood; false before initialization, so the network reads as not
        // good.
        return isNetworkGoodImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isOwner(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isOwnerImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getOrder(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int order from native code; before initialization every user returns 0 and sorting
        // by it yields ties.
        return getOrderImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isPinned(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isPinnedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isPresenter(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isSharing and isHost.
        return isPresenterImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getQueueName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Queue name string; "" before initialization.
        return getQueueNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isQuestionAllowed(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isQuestionAllowedImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getRoleTime(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long time value from native code; 0 on the guard path, with the same subtraction
        // caveat as getJoinTime.
        return getRoleTimeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSharing(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isSharingPureComputerAudio and getShareStatus, each of which calls
        // different native code.
        return isSharingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isTalking(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Distinct from isSpeaking; the two use different native methods.
        return isTalkingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isUnmuted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // See isAudioMuted and isMuted; this is a third, independent native query.
        return isUnmutedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isUploading(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isUploadingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVerified(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false on the guard path.
        return isVerifiedImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getVoiceId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Voice id string; "" before initialization.
        return getVoiceIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isWaiting(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isWaitingRoom and isQueued.
        return isWaitingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isWhiteboardActive(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; getWhiteboardName is queried separately.
        return isWhiteboardActiveImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isXConnected(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer; isXMode is a separate call.
        return isXConnectedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isXMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isXModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isYielded(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isYieldAllowed; false on the guard path.
        return isYieldedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isYourTurn(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isYourTurnImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isZoomRoom(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isGroupRoom; false before initialization.
        return isZoomRoomImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isZoomed(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag returned directly.
        return isZoomedImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Name string from native code; "" before initialization. getNickName and getFullName come
        // from other native methods.
        return getNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean matchesFilter(UserInfo userInfo, String filter) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The user bytes and the caller's filter string go to native code together; before
        // initialization the filter is never examined and false is returned.
        return matchesFilterImpl(toNativeBytes(userInfo), filter);
    }

    @Override
    public boolean isActive(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isIdle; both read false before initialization.
        return isActiveImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isBusy(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back unchanged.
        return isBusyImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isBridged(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false on the guard path.
        return isBridgedImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getConnectionType(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int type passes through; 0 before initialization.
        return getConnectionTypeImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getCreateTime(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long from native code; 0 before initialization, with the same subtraction caveat as
        // getJoinTime.
        return getCreateTimeImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getCameraId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long camera id; 0 on the guard path, so every user shares id 0 before initialization.
        return getCameraIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isDisabled(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isDisabledImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isDeleted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false on the guard path.
        return isDeletedImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getDeviceId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long device id, distinct from the String returned by getUserDeviceID; 0 before
        // initialization.
        return getDeviceIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isEmbedded(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back unchanged.
        return isEmbeddedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isEnded(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false before initialization.
        return isEndedImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getFullName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Full name string; "" before initialization.
        return getFullNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public Object getExtraData(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns Boolean.FALSE, not null, like getUserNameTag; callers should check the type
            // before casting.
            return Boolean.FALSE;
        }
        // The native Object is returned uncast; its runtime type is whatever native code produces.
        return getExtraDataImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getFrameRate(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // 0 before initialization; see getBitrate for the divide-by-zero risk when the two are
        // combined.
        return getFrameRateImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isGranted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isGrantedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isGhost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isGhostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isGlobal(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isGlobalImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isHoldable(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isHolding and isOnHold; each calls its own native method.
        return isHoldableImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isHolding(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Distinct from isOnHold; false before initialization.
        return isHoldingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInvited(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back unchanged.
        return isInvitedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isIdle(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isActive; false before initialization.
        return isIdleImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isJoinedAudio(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from getAudioConnectStatus, which returns an int status instead.
        return isJoinedAudioImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isJoinedVideo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isVideoOn and isCameraOn.
        return isJoinedVideoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isJumped(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isJumpedImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getKeyId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long key id; 0 before initialization.
        return getKeyIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isKicked(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isKickedImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getKeyName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Key name string; "" before initialization.
        return getKeyNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isLeaving(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isLeavingSilentMode and isRejoining.
        return isLeavingImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getLanguage(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Language string; "" before initialization.
        return getLanguageImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getMeetingId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Meeting id string; "" before initialization, so users then appear to share one empty
        // meeting id.
        return getMeetingIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isMuted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The third mute-related query, after isAudioMuted and isUnmuted; none is derived from
        // another in this class.
        return isMutedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNoVideo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isVideoOn; both read false before initialization, although the names
        // suggest opposites.
        return isNoVideoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNotified(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isNotifiedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNewlyJoined(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isJoined; false before initialization.
        return isNewlyJoinedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isOnHold(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; see isHolding and isHoldable.
        return isOnHoldImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getOrientation(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int orientation passes through; 0 before initialization.
        return getOrientationImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isOffline(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isDeviceOnline; both return false before initialization, so neither state
        // can be inferred then.
        return isOfflineImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getPhoneNumber(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Phone number string; "" before initialization.
        return getPhoneNumberImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isPaused(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag returned directly.
        return isPausedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isQualityGood(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isNetworkGood; false on the guard path.
        return isQualityGoodImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isQueued(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false before initialization.
        return isQueuedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isQuiet(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back unchanged.
        return isQuietImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRemote(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isRemoteImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isReady(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isReadyImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRejoining(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isLeaving and isJoining.
        return isRejoiningImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getStartTime(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long start time; 0 before initialization, with the same subtraction caveat as
        // getJoinTime.
        return getStartTimeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSpeaking(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Distinct from isTalking; each calls its own native method.
        return isSpeakingImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getTitle(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Title string; "" before initialization.
        return getTitleImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isTranslating(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isTranslatingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isUnavailable(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through; false before initialization.
        return isUnavailableImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isUsingPhone(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back unchanged.
        return isUsingPhoneImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getUpdateTime(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long update time; before initialization every user reports 0, so no user looks more
        // recently updated than another.
        return getUpdateTimeImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getVersion(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Version string; "" before initialization.
        return getVersionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVisible(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization, so users read as not visible.
        return isVisibleImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getWidth(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int width passes through; 0 on the guard path, so any ratio computed with it as a
        // divisor must check for 0.
        return getWidthImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getWhiteboardName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Whiteboard name string; "" before initialization.
        return getWhiteboardNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isWaitingRoom(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isWaiting and isInGreenRoom.
        return isWaitingRoomImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isExternal(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag passed back unchanged.
        return isExternalImpl(toNativeBytes(userInfo));
    }

    @Override
    public int getXPosition(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The int position passes through; 0 before initialization.
        return getXPositionImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getXmlData(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // XML text as native code returns it; "" before initialization, which a parser would
        // reject as empty input.
        return getXmlDataImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isYoutube(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false on the guard path.
        return isYoutubeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isYieldAllowed(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isYielded; false before initialization.
        return isYieldAllowedImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getYText(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // String from native code; "" before initialization.
        return getYTextImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isZombie(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Pass-through of the native answer.
        return isZombieImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isZoomEnabled(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isZoomEnabledImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isZoomUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Separate from isZoomRoom and isZoomEnabled.
        return isZoomUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean hasLinkedAudioUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Check this before getLinkedAudioUserId; the two are separate native calls and each
        // encodes the user again.
        return hasLinkedAudioUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public long getLinkedAudioUserId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // A long user id; 0 both before initialization and whenever native code returns 0, so
        // hasLinkedAudioUser is needed to tell no link from a real id.
        return getLinkedAudioUserIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNormalUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag; false before initialization.
        return isNormalUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getPrimaryName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Primary name string; "" before initialization. getSecondaryName is a separate native
        // call.
        return getPrimaryNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getSecondaryName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Secondary name string; "" on the guard path.
        return getSecondaryNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isUserAllowed(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The last pass-through: encode the user, ask native code, return its boolean unchanged.
        return isUserAllowedImpl(toNativeBytes(userInfo));
    }
}
