/*
 * Implements the SDK's in-meeting listener callbacks with empty bodies, so an instance reacts to
 * no meeting event at all. Code that needs only a few events can extend this class and override
 * just those methods instead of writing out the whole interface. No state is kept and no method
 * calls another, so the order in which callbacks arrive has no effect here. Handler objects passed
 * in, such as those that wait for user info, a password or a camera-control answer, are neither
 * stored nor answered by this class.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.sdk.CameraControlRequestResult;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.ICameraControlRequestHandler;
import us.zoom.sdk.IMeetingArchiveConfirmHandler;
import us.zoom.sdk.IMeetingInputUserInfoHandler;
import us.zoom.sdk.IRecoverMeetingHandle;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

/**
 * The class is concrete and stateless, so it can be registered as it is. A subclass that overrides
 * one callback leaves all the others as no-ops.
 */
public class InMeetingServiceListenerImpl implements InMeetingServiceListener {

    public void onUserNameChanged(long userId, String userName) {

    }

    public void onUserRemoved(long userId) {

    }

    public void onHostOnlyModeChanged(boolean isAllowed) {

    }

    public void onUserHandRaised(long userId) {

    }

    public void onMeetingSecurityChanged(boolean needEnableWatermark) {

    }

    @Override
    public void onAICompanionActiveChangeNotice(boolean isActive) {

    }

    @Override
    public void onActiveSpeakerVideoUserChanged(long videoUserId) {

    }

    @Override
    public void onActiveVideoUserChanged(long userId) {

    }

    @Override
    public void onAllHandsLowered() {

    }

    @Override
    public void onAllowParticipantsRenameNotification(boolean isAllow) {

    }

    @Override
    public void onAllowParticipantsRequestCloudRecording(boolean isAllow) {

    }

    @Override
    public void onAllowParticipantsShareWhiteBoardNotification(boolean isAllow) {

    }

    @Override
    public void onAllowParticipantsStartVideoNotification(boolean isAllow) {

    }

    @Override
    public void onAllowParticipantsUnmuteSelfNotification(boolean isAllow) {

    }

    @Override
    public void onBotAuthorizerRelationChanged(long botUserId) {

    }

    /**
     * The request handler is dropped when this returns, so by default nothing responds to the
     * camera-control request. A subclass that wants to approve or decline must use the handler
     * inside its override.
     */
    @Override
    public void onCameraControlRequestReceived(long userId, CameraControlRequestType cameraControlRequestType,
            ICameraControlRequestHandler iCameraControlRequestHandler) {

    }

    /**
     * This is one of two overloads of the result callback, told apart by the second parameter's
     * type: a result enum here and a plain boolean in the next one. Both are present and both are
     * empty.
     */
    @Override
    public void onCameraControlRequestResult(long userId, CameraControlRequestResult cameraControlRequestResult) {

    }

    @Override
    public void onCameraControlRequestResult(long userId, boolean isApprove) {

    }

    @Override
    public void onChatMessageEditNotification(InMeetingChatMessage inMeetingChatMessage) {

    }

    @Override
    public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

    }

    /**
     * Neither the message id string nor the delete type is read, so a null or unknown id has no
     * effect here.
     */
    @Override
    public void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType) {

    }

    @Override
    public void onClosedCaptionReceived(String content, long timeStamp) {

    }

    @Override
    public void onCloudRecordingStorageFull(long timeStampExpire) {

    }

    @Override
    public void onCreateCompanionRelation(long botUserId, long authorizerUserId) {

    }

    /**
     * The receiver, sender and transfer-info objects in these three callbacks are ignored, so no
     * transfer is accepted, tracked or reported by default.
     */
    @Override
    public void onFileReceived(ZoomSDKFileReceiver receiver) {

    }

    @Override
    public void onFileSendStart(ZoomSDKFileSender sender) {

    }

    @Override
    public void onFileTransferProgress(ZoomSDKFileTransferInfo transferInfo) {

    }

    @Override
    public void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType type) {

    }

    @Override
    public void onFocusModeStateChanged(boolean isOn) {

    }

    @Override
    public void onFollowHostVideoOrderChanged(boolean isFollow) {

    }

    @Override
    public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String url) {

    }

    @Override
    public void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift) {

    }

    @Override
    public void onFreeMeetingUpgradeToGiftFreeTrialStart() {

    }

    @Override
    public void onFreeMeetingUpgradeToGiftFreeTrialStop() {

    }

    @Override
    public void onFreeMeetingUpgradeToProMeeting() {

    }

    @Override
    public void onHostAskStartVideo(long userId) {

    }

    @Override
    public void onHostAskUnMute(long userId) {

    }

    /**
     * The list argument is never read, so a null, empty or duplicate-filled list passes without
     * error. The same holds for every other List<Long> callback in this class.
     */
    @Override
    public void onHostVideoOrderUpdated(List<Long> list) {

    }

    @Override
    public void onInMeetingUserAvatarPathUpdated(long userId) {

    }

    @Override
    public void onInvalidReclaimHostkey() {

    }

    /**
     * The user-info handler is not used, so by default no name or email is supplied when joining
     * asks for one.
     */
    @Override
    public void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler iMeetingInputUserInfoHandler) {

    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {

    }

    /**
     * The privilege handler is left unanswered, so a request for local-recording privilege gets no
     * decision from this default.
     */
    @Override
    public void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler iRequestLocalRecordingPrivilegeHandler) {

    }

    @Override
    public void onLocalRecordingStatus(long userId, RecordingStatus status) {

    }

    @Override
    public void onLocalVideoOrderUpdated(List<Long> list) {

    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {

    }

    @Override
    public void onMeetingActiveVideo(long videoUserID) {

    }

    @Override
    public void onMeetingCoHostChange(long userID, boolean isCoHost) {

    }

    /**
     * Both the meeting error code and the SDK error code are discarded. A subclass must read them
     * itself to report why a meeting failed.
     */
    @Override
    public void onMeetingFail(int errorCode, int sdkErrorCode) {

    }

    @Override
    public void onMeetingFullToWatchLiveStream(String liveStreamUrl) {

    }

    @Override
    public void onMeetingHostChanged(long newUserID) {

    }

    /**
     * The leave error code is ignored.
     */
    @Override
    public void onMeetingLeaveComplete(long errCode) {

    }

    @Override
    public void onMeetingLockStatus(boolean isLocked) {

    }

    @Override
    public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {

    }

    /**
     * Neither boolean nor the event handler is read, so this default never resubmits a password or
     * display name.
     */
    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean isPasswordWrong, boolean isNameWrong, InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onMeetingTopicChanged(String s) {

    }

    @Override
    public void onMeetingUserJoin(List<Long> list) {

    }

    @Override
    public void onMeetingUserLeave(List<Long> list) {

    }

    @Override
    public void onMeetingUserUpdated(long userId) {

    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

    }

    @Override
    public void onMuteOnEntryStatusChange(boolean isMutedOnEntry) {

    }

    @Override
    public void onMyAudioSourceTypeChanged(int status) {

    }

    @Override
    public void onParticipantProfilePictureStatusChange(boolean isOpen) {

    }

    /**
     * The permissions array is never touched, so a null or empty array is harmless.
     */
    @Override
    public void onPermissionRequested(String[] permissions) {

    }

    @Override
    public void onRecordingStatus(RecordingStatus status) {

    }

    @Override
    public void onRemoveCompanionRelation(long botUserId) {

    }

    @Override
    public void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus localRecordingRequestPrivilegeStatus) {

    }

    @Override
    public void onShareMeetingChatStatusChanged(boolean isStart) {

    }

    @Override
    public void onSilentModeChanged(boolean inSilentMode) {

    }

    @Override
    public void onSinkAllowAttendeeChatNotification(int privilege) {

    }

    @Override
    public void onSinkAttendeeChatPrivilegeChanged(int privilege) {

    }

    @Override
    public void onSinkJoin3rdPartyTelephonyAudio(String meetingBridgePhoneNumber) {

    }

    @Override
    public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long bitsPerSecond) {

    }

    @Override
    public void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege) {

    }

    @Override
    public void onSpotlightVideoChanged(List<Long> list) {

    }

    @Override
    public void onSuspendParticipantsActivities() {

    }

    @Override
    public void onUVCCameraStatusChange(String cameraDeviceID, UVCCameraStatus status) {

    }

    @Override
    public void onUserAudioStatusChanged(long userId, AudioStatus audioStatus) {

    }

    @Override
    public void onUserAudioTypeChanged(long userId) {

    }

    /**
     * The recover and archive handles received here and in the next callback are not used, so by
     * default no confirmation is given.
     */
    @Override
    public void onUserConfirmRecoverMeeting(IRecoverMeetingHandle iRecoverMeetingHandle) {

    }

    @Override
    public void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler iMeetingArchiveConfirmHandler) {

    }

    @Override
    public void onUserNamesChanged(List<Long> list) {

    }

    @Override
    public void onUserVideoStatusChanged(long userId, VideoStatus videoStatus) {

    }

    @Override
    public void onVideoAlphaChannelStatusChanged(boolean b) {

    }

    @Override
    public void onVirtualNameTagRosterInfoUpdated(long userId) {

    }

    @Override
    public void onVirtualNameTagStatusChanged(boolean b, long l) {

    }

    /**
     * The screen-name handler and, in the next callback, the registration string are both ignored.
     */
    @Override
    public void onWebinarNeedInputScreenName(InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onWebinarNeedRegister(String s) {

    }
}
