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
 * touching native code: false, 0, "", null, or Boolean.FALSE for getUserNameTag. Otherwise it
 * encodes the UserInfo with ProtoUtils and passes the bytes to the matching native method. A
 * default from the guard looks the same as a real native result, so callers cannot tell "not
 * initialized" from a genuine false, 0 or empty string.
 */
public class ZmUserNative implements UserInfoAccessor {
    private static final String LOG_TAG = "ZmUserNative";

    /**
     * The native names, parameter lists and return types must stay exactly as declared. The JVM
     * binds each one to native code by name and signature, so renaming one, even only changing its
     * case, breaks that binding for the method.
     */
    private native boolean isViewOnlyUserImpl(byte[] bytes);
    private native int getAudioConnectStatusImpl(byte[] bytes);
    private native String getEmailImpl(byte[] bytes);
    /**
     * The byte[] returns here are serialized protobuf messages that the public getters decode with
     * parseFrom. The native side and the ConfAppProtos classes must therefore agree on the message
     * layout.
     */
    private native byte[] getAudioStatusObjProtoDataImpl(byte[] bytes);
    private native byte[] getVideoStatusObjProtoDataImpl(byte[] bytes);
    private native boolean isAudioUnencryptedImpl(byte[] bytes);
    private native boolean isMultiStreamParentUserImpl(byte[] bytes);
    private native boolean isMeetingAccountAdminImpl(byte[] bytes);
    private native int getInterpreterActiveLanImpl(byte[] bytes);
    private native boolean isNDIBroadcastingImpl(byte[] bytes);
    private native boolean isIdpIdentitySharingImpl(byte[] bytes);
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
    private native boolean isSendingVideoImpl(byte[] bytes);
    private native boolean isBOModeratorImpl(byte[] bytes);
    private native boolean isCompanionZEUserImpl(byte[] bytes);
    private native boolean isRSGatewayImpl(byte[] bytes);
    private native boolean isOriginalHostImpl(byte[] bytes);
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
    private native boolean IsSupportMeetingSubChatImpl(byte[] bytes);
    private native long getNodeIdImpl(byte[] bytes);
    private native boolean isSmartNameTagModeImpl(byte[] bytes);
    /**
     * These two hand back Java objects built in native code rather than primitives, strings or
     * protobuf bytes. The map's key type is Integer.
     */
    private native HashMap<Integer, CmmUserSmartNameTag> getSmartNameTagUsersImpl(byte[] bytes);
    private native Object getUserNameTagImpl(byte[] bytes);
    private native boolean isNameBoxDisabledImpl(byte[] bytes);
    private native int getReactionCategoryImpl(byte[] bytes);
    private native String getParticipantIDImpl(byte[] bytes);
    private native byte[] getShareStatusObjProtoDataImpl(byte[] bytes);
    private native boolean isSupportGrantLocalRecordPermissionImpl(byte[] bytes);
    private native boolean canBeAssignToLocalRecordImpl(byte[] bytes);
    private native boolean isVirtualAssistantUserImpl(byte[] bytes);
    private native long getSmartGalleryParentNodeIdImpl(byte[] bytes);
    private native byte[] getLocalLiveStreamInfoImpl(byte[] bytes);
    private native boolean hasLocalLiveStreamPrivilegeImpl(byte[] bytes);
    /**
     * This is the only native call with a second argument; tokenDeviceId arrives unchanged from
     * isParentUserAndContainsFilter.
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

    /**
     * Runs on every accessor call, so the whole UserInfo is re-encoded each time and nothing is
     * cached here. Reading ten fields of one user costs ten encodes and ten native calls.
     */
    private byte[] toNativeBytes(UserInfo userInfo) {
        return ProtoUtils.INSTANCE.encodeBuddyInfo(userInfo);
    }

    /**
     * false before initialization, the same as a native false, so "not initialized" reads as "not
     * view-only".
     */
    @Override
    public boolean isViewOnlyUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isViewOnlyUserImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization. A caller cannot tell this from a native result of 0.
     */
    @Override
    public int getAudioConnectStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAudioConnectStatusImpl(toNativeBytes(userInfo));
    }

    /**
     * The guard returns "", never null. After initialization whatever native code returns, null
     * included, is passed through unchecked.
     */
    @Override
    public String getEmail(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getEmailImpl(toNativeBytes(userInfo));
    }

    /**
     * Decodes the native audio status bytes into CmmAudioStatus. Returns null before
     * initialization and also when parseFrom throws; callers must handle null in both cases.
     */
    @Override
    public CmmAudioStatus getAudioStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // An empty buffer parses to a message whose fields all hold their defaults, so an empty
        // native answer gives a non-null object here, not null.
        byte[] buffer = getAudioStatusObjProtoDataImpl(toNativeBytes(userInfo));
        CmmAudioStatus audioStatusObj = null;
        try {
            audioStatusObj = CmmAudioStatus.parseFrom(buffer);
        } catch (Exception e) {
            // The exception is logged with its stack trace under LOG_TAG, and the method still
            // returns normally with null.
            Logger2.error(LOG_TAG, e, "getAudioStatusObjProtoData failed, e=" + e);
        }
        return audioStatusObj;
    }

    /**
     * Same pattern as getAudioStatus: null before initialization or on any parse exception,
     * otherwise a CmmVideoStatus decoded from the native bytes.
     */
    @Override
    public CmmVideoStatus getVideoStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        // The buffer comes straight from native code and is only checked by parseFrom; malformed
        // bytes end in the catch below.
        byte[] buffer = getVideoStatusObjProtoDataImpl(toNativeBytes(userInfo));
        CmmVideoStatus videoStatusObj = null;
        try {
            videoStatusObj = CmmVideoStatus.parseFrom(buffer);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "getVideoStatusObjProtoData failed, e=" + e);
        }
        return videoStatusObj;
    }

    @Override
    public boolean isAudioUnencrypted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAudioUnencryptedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isMultiStreamParentUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMultiStreamParentUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isMeetingAccountAdmin(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingAccountAdminImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization; the int is passed through from native code without mapping.
     */
    @Override
    public int getInterpreterActiveLan(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getInterpreterActiveLanImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNDIBroadcasting(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNDIBroadcastingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isIdpIdentitySharing(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isIdpIdentitySharingImpl(toNativeBytes(userInfo));
    }

    /**
     * Same pattern as getAudioStatus for CmmIdpIdentity: null before initialization or when
     * decoding throws.
     */
    @Override
    public CmmIdpIdentity getIdpIdentity(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] buffer = getIdpIdentityImpl(toNativeBytes(userInfo));
        CmmIdpIdentity idpIdentityObj = null;
        try {
            idpIdentityObj = CmmIdpIdentity.parseFrom(buffer);
        } catch (Exception e) {
            // The log text names getIdpIdentity, while the audio, video and share getters log the
            // native method's name instead.
            Logger2.error(LOG_TAG, e, "getIdpIdentity failed, e=" + e);
        }
        return idpIdentityObj;
    }

    /**
     * 0 before initialization; the native int is returned unchanged.
     */
    @Override
    public int getSkinTone(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSkinToneImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization; the native string is otherwise returned as is.
     */
    @Override
    public String getUserDeviceID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getUserDeviceIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isFailoverUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isFailoverUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isBoundTelClientUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isBoundTelClientUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isKbLeftUserCanBeHidden(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isKbLeftUserCanBeHiddenImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getCMARegion(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getCMARegionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportRequestLiveTranscript(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportRequestLiveTranscriptImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isFilteredByEnterPBO(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isFilteredByEnterPBOImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSimuliveUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSimuliveUserImpl(toNativeBytes(userInfo));
    }

    /**
     * false before initialization, the same answer as for a user who is not a co-host.
     */
    @Override
    public boolean isCoHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCoHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInBOMeeting(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInBOMeetingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInterpreter(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInterpreterImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getPronouns(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getPronounsImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canEditCC(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canEditCCImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isUserInKbCrypto(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isUserInKbCryptoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNoAudioClientUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNoAudioClientUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getUserFBID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getUserFBIDImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization. The long comes from native code, and this class does not interpret
     * its unit or epoch.
     */
    @Override
    public long getRaiseHandTimestamp(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getRaiseHandTimestampImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canActAsCoHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canActAsCoHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isEmojiReactionExpired(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEmojiReactionExpiredImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNonVerbalFeedbackExpired(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNonVerbalFeedbackExpiredImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isMultiStreamUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMultiStreamUserImpl(toNativeBytes(userInfo));
    }

    /**
     * false before initialization, whatever the user is actually sending.
     */
    @Override
    public boolean isVideoOn(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSendingVideoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isBOModerator(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isBOModeratorImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isCompanionZEUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCompanionZEUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRSGateway(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRSGatewayImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isOriginalHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isOriginalHostImpl(toNativeBytes(userInfo));
    }

    /**
     * The public name is isSzrUser but the native method is isSZRUserImpl. The two differ in case,
     * so search for both when tracing calls.
     */
    @Override
    public boolean isSzrUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSZRUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVideoUnencrypted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isVideoUnencryptedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isShareUnencrypted(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareUnencryptedImpl(toNativeBytes(userInfo));
    }

    /**
     * false before initialization; a recording user reads as not recording until the SDK is up.
     */
    @Override
    public boolean isRecording(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRecordingImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean beFilteredByEnterSub(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return beFilteredByEnterSubImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization. A native ID of 0 and the uninitialized default look the same to
     * callers.
     */
    @Override
    public long getAttendeeID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAttendeeIDImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization, the same value as any native result of 0.
     */
    @Override
    public long getParentUserId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getParentUserIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInCompanionMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInCompanionModeImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization, the same as a native type value of 0.
     */
    @Override
    public int getEmojiReactionType(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getEmojiReactionTypeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVirtualUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isVirtualUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportGreenRoom(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportGreenRoomImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isJoiningGR(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isJoiningGRImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInGreenRoom(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInGreenRoomImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization; the native int is returned unchanged.
     */
    @Override
    public int getFeedback(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getFeedbackImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean videoCanMutebyHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return videoCanMutebyHostImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean videoCanUnmuteByHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return videoCanUnmuteByHostImpl(toNativeBytes(userInfo));
    }

    /**
     * Before initialization this returns null rather than an empty array, so callers that iterate
     * the result need a null check.
     */
    @Override
    public int[] getInterpreterLans(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getInterpreterLansImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean inSilentMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return inSilentModeImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isLeavingSilentMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLeavingSilentModeImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization; the path string is not checked against the file system here.
     */
    @Override
    public String getSmallPicPath(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSmallPicPathImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization; the returned path is not verified to exist.
     */
    @Override
    public String getLocalPicPath(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getLocalPicPathImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization. An empty GUID therefore does not prove the user has none.
     */
    @Override
    public String getUserGUID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getUserGUIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canActAsCCEditor(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canActAsCCEditorImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getUserJoinedBID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getUserJoinedBIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSmartGalleryParentOrChildUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSmartGalleryParentOrChildUserImpl(toNativeBytes(userInfo));
    }

    /**
     * false before initialization. Callers must not read this as proof that the user is not the
     * host.
     */
    @Override
    public boolean isHost(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isHostImpl(toNativeBytes(userInfo));
    }

    /**
     * Despite the get prefix, this is a boolean; false before initialization, the same as a native
     * false.
     */
    @Override
    public boolean getRaiseHandState(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getRaiseHandStateImpl(toNativeBytes(userInfo));
    }

    /**
     * The int comes from native code and is passed on without interpretation; 0 before
     * initialization.
     */
    @Override
    public int getClientCapability(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getClientCapabilityImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNoHostUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNoHostUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isH323User(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isH323UserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRTMPUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRTMPUserImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization; otherwise the native string unchanged.
     */
    @Override
    public String getUserZoomID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getUserZoomIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isAnonymousJoinUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAnonymousJoinUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean IsSupportMeetingSubChat(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return IsSupportMeetingSubChatImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization; callers using the node ID as a key should treat 0 with care.
     */
    @Override
    public long getNodeId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getNodeIdImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSmartNameTagMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSmartNameTagModeImpl(toNativeBytes(userInfo));
    }

    /**
     * Returns null before initialization rather than an empty map. After initialization the map
     * comes straight from native code and is not copied here.
     */
    @Override
    public HashMap<Integer, CmmUserSmartNameTag> getSmartNameTags(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getSmartNameTagUsersImpl(toNativeBytes(userInfo));
    }

    /**
     * The fallback is Boolean.FALSE, not null, because the declared type is Object. Callers must
     * check the runtime type before casting, since this class fixes no concrete type for the
     * native result.
     */
    @Override
    public Object getUserNameTag(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return Boolean.FALSE;
        }
        return getUserNameTagImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNameBoxDisabled(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNameBoxDisabledImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization; the category int is not mapped here.
     */
    @Override
    public int getReactionCategory(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getReactionCategoryImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization; otherwise passed through from native code.
     */
    @Override
    public String getParticipantID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getParticipantIDImpl(toNativeBytes(userInfo));
    }

    /**
     * Same pattern as getAudioStatus for CmmShareStatus: null before initialization or when
     * parseFrom throws.
     */
    @Override
    public CmmShareStatus getShareStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Empty bytes give a default CmmShareStatus rather than null; only an exception from
        // parseFrom yields null after initialization.
        byte[] buffer = getShareStatusObjProtoDataImpl(toNativeBytes(userInfo));
        CmmShareStatus shareStatusObj = null;
        try {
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
        return isSupportGrantLocalRecordPermissionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canBeAssignToLocalRecord(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canBeAssignToLocalRecordImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isVirtualAssistantUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isVirtualAssistantUserImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization. The value is a long node ID passed through from native code.
     */
    @Override
    public long getSmartGalleryParentNodeId(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSmartGalleryParentNodeIdImpl(toNativeBytes(userInfo));
    }

    /**
     * Decodes the native CmmLocalLiveStreamInfo bytes. Returns null before initialization, when
     * parseFrom throws an Exception (logged), and after any other Throwable (not logged).
     */
    @Override
    public CmmLocalLiveStreamInfo getLocalLiveStreamInfo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] buffer = getLocalLiveStreamInfoImpl(toNativeBytes(userInfo));
        // Unlike getAudioStatus, getVideoStatus, getIdpIdentity and getShareStatus, this getter
        // wraps the parse in a second try that catches Throwable. It therefore only ever returns a
        // parsed message or null and never throws to its caller.
        try {
            try {
                return CmmLocalLiveStreamInfo.parseFrom(buffer);
            } catch (Exception e) {
                Logger2.error(LOG_TAG, e, "getLocalLiveStreamInfo failed, e=" + e);
                return null;
            }
        } catch (Throwable e) {
            // Errors raised while parsing or logging are swallowed.
        }
        // Reached only when the outer catch has swallowed a Throwable; every other path returns
        // from inside the try blocks.
        return null;
    }

    @Override
    public boolean hasLocalLiveStreamPrivilege(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasLocalLiveStreamPrivilegeImpl(toNativeBytes(userInfo));
    }

    /**
     * tokenDeviceId reaches native code unchanged; this class does no null or empty check on it.
     * Returns false before initialization.
     */
    @Override
    public boolean isParentUserAndContainsFilter(UserInfo userInfo, String tokenDeviceId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isParentUserAndContainsFilterImpl(toNativeBytes(userInfo), tokenDeviceId);
    }

    @Override
    public boolean hasLocalLiveStreamPrivilegeWithToken(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasLocalLiveStreamPrivilegeWithTokenImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportEnableQueryWorkflow(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportEnableQueryWorkflowImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportMeetingQuery(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportMeetingQueryImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isLocalLiveStreaming(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLocalLiveStreamingImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization; the long is returned exactly as native code gives it.
     */
    @Override
    public long getUniqueJoinIndex(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUniqueJoinIndexImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportProctoringMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportProctoringModeImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization; the language string is not validated here.
     */
    @Override
    public String getSignLanguageInterpreterLanguage(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSignLanguageInterpreterLanguageImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSignLanguageInterpreter(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSignLanguageInterpreterImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSignLanguageInterpreterAllowedToTalk(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSignLanguageInterpreterAllowedToTalkImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportPrivateChatMsg(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportPrivateChatMsgImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportEnableSummaryWorkflow(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportEnableSummaryWorkflowImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization; otherwise the native string unchanged.
     */
    @Override
    public String getEmojiReaction(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getEmojiReactionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportStartQueryWorkflow(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportStartQueryWorkflowImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean clientOSSupportRecord(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clientOSSupportRecordImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isInAttentionMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInAttentionModeImpl(toNativeBytes(userInfo));
    }

    /**
     * false before initialization, the same as a native refusal.
     */
    @Override
    public boolean canRecord(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canRecordImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization, the same as a native value of 0.
     */
    @Override
    public int getEmojiReactionSkinTone(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getEmojiReactionSkinToneImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization. A blank screen name can come from the guard as well as from native
     * code.
     */
    @Override
    public String getNickName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getScreenNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportContentOnly(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportContentOnlyImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportRequestStartCMR(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportRequestStartCMRImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportStartSummaryWorkflow(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportStartSummaryWorkflowImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportPersonalBO(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportPersonalBOImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isPureCallInUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPureCallInUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isH323OrSipUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isH323OrSipUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isNameTagHidden(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNameTagHiddenImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSmartNameTagSupported(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSmartNameTagSupportedImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSmartNameTagDisabled(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSmartNameTagDisabledImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportControlAICompanion(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportControlAICompanionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isAICompanionSettingMgr(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAICompanionSettingMgrImpl(toNativeBytes(userInfo));
    }

    /**
     * false before initialization, the same as a native false.
     */
    @Override
    public boolean isGuest(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isGuestImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isE2EELeader(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isE2EELeaderImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean clientSupportDragGroupLayout(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clientSupportDragGroupLayoutImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization, the same as a native empty ID.
     */
    @Override
    public String getConfUserID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getConfUserIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean canPinMultipleVideo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canPinMultipleVideoImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization. A native ID of 0 and the guard's default cannot be told apart.
     */
    @Override
    public long getUniqueUserID(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUniqueUserIDImpl(toNativeBytes(userInfo));
    }

    @Override
    public String getBotBrandName(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getBotBrandNameImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSharingPureComputerAudio(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSharingPureComputerAudioImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization. The long option value is passed through without decoding here.
     */
    @Override
    public long getUserArchiveOption(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUserArchiveOptionImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isImprovedCompanionUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isImprovedCompanionUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean hadControlledCMR(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hadControlledCMRImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isRobotUser(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRobotUserImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean clientSupportPinMultipleVideo(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return clientSupportPinMultipleVideoImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean supportSwitchCam(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return supportSwitchCamImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isSupportZESwitchCompanionMode(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSupportZESwitchCompanionModeImpl(toNativeBytes(userInfo));
    }

    /**
     * "" before initialization; the native string is otherwise returned without change.
     */
    @Override
    public String getSDKKey(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSDKKeyImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean hasCamera(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasCameraImpl(toNativeBytes(userInfo));
    }

    /**
     * 0 before initialization; the status int is passed through from native code.
     */
    @Override
    public int getUserAuthStatus(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUserAuthStatusImpl(toNativeBytes(userInfo));
    }

    @Override
    public boolean isPictureDownloadingOK(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPictureDownloadingOKImpl(toNativeBytes(userInfo));
    }

    /**
     * false before initialization, the same as a native false.
     */
    @Override
    public boolean isViewOnlyUserCanTalk(UserInfo userInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isViewOnlyUserCanTalkImpl(toNativeBytes(userInfo));
    }
}
