/*
 * Declares the main in-meeting listener, with one callback per kind of meeting event: users
 * joining and leaving, audio and video status, host and co-host changes, chat, recording, file
 * transfer, webinars, free-meeting upgrades and companion bots. It has no default methods, so an
 * implementer must supply every callback, and adding a method here breaks every existing
 * implementer. Several callbacks hand over a handler object, such as InMeetingEventHandler or
 * IRecoverMeetingHandle, through which the receiver responds; the four nested enums carry status
 * values for audio, recording, external cameras and video.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

import java.util.List;

public interface InMeetingServiceListener extends ZmMarker {
    void onAICompanionActiveChangeNotice(boolean isActive);
    void onActiveSpeakerVideoUserChanged(long videoUserId);
    void onActiveVideoUserChanged(long userId);
    void onAllHandsLowered();
    void onAllowParticipantsRenameNotification(boolean isAllow);
    void onAllowParticipantsRequestCloudRecording(boolean isAllow);
    void onAllowParticipantsShareWhiteBoardNotification(boolean isAllow);
    void onAllowParticipantsStartVideoNotification(boolean isAllow);
    void onAllowParticipantsUnmuteSelfNotification(boolean isAllow);
    void onBotAuthorizerRelationChanged(long botUserId);
    /**
     * Passes the request type together with an ICameraControlRequestHandler, through which the
     * receiver responds to the request.
     */
    void onCameraControlRequestReceived(long userId, CameraControlRequestType cameraControlRequestType, ICameraControlRequestHandler iCameraControlRequestHandler);
    /**
     * Overloaded: this form gives a CameraControlRequestResult and the next a boolean approval
     * flag, and an implementer must provide both.
     */
    void onCameraControlRequestResult(long userId, CameraControlRequestResult cameraControlRequestResult);
    void onCameraControlRequestResult(long userId, boolean isApprove);
    void onChatMessageEditNotification(InMeetingChatMessage inMeetingChatMessage);
    void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage);
    void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType);
    void onClosedCaptionReceived(String content, long timeStamp);
    void onCloudRecordingStorageFull(long timeStampExpire);
    void onCreateCompanionRelation(long botUserId, long authorizerUserId);
    void onFileReceived(ZoomSDKFileReceiver receiver);
    void onFileSendStart(ZoomSDKFileSender sender);
    void onFileTransferProgress(ZoomSDKFileTransferInfo transferInfo);
    void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType type);
    void onFocusModeStateChanged(boolean isOn);
    void onFollowHostVideoOrderChanged(boolean isFollow);
    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String url);
    void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift);
    void onFreeMeetingUpgradeToGiftFreeTrialStart();
    void onFreeMeetingUpgradeToGiftFreeTrialStop();
    void onFreeMeetingUpgradeToProMeeting();
    void onHostAskStartVideo(long userId);
    void onHostAskUnMute(long userId);
    void onHostVideoOrderUpdated(List<Long> list);
    void onInMeetingUserAvatarPathUpdated(long userId);
    void onInvalidReclaimHostkey();
    void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler iMeetingInputUserInfoHandler);
    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler);
    void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler iRequestLocalRecordingPrivilegeHandler);
    void onLocalRecordingStatus(long userId, RecordingStatus status);
    void onLocalVideoOrderUpdated(List<Long> list);
    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);
    void onMeetingActiveVideo(long videoUserID);
    void onMeetingCoHostChange(long userID, boolean isCoHost);
    /**
     * Delivers two int codes together, a meeting error code and a separate SDK error code.
     */
    void onMeetingFail(int errorCode, int sdkErrorCode);
    void onMeetingFullToWatchLiveStream(String liveStreamUrl);
    void onMeetingHostChanged(long newUserID);
    /**
     * The leave error code is a long, unlike the int codes of onMeetingFail.
     */
    void onMeetingLeaveComplete(long errCode);
    void onMeetingLockStatus(boolean isLocked);
    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler);
    /**
     * The two booleans say whether the password and whether the display name was rejected, and the
     * handler is used to respond.
     */
    void onMeetingNeedPasswordOrDisplayName(boolean isPasswordWrong, boolean isNameWrong, InMeetingEventHandler inMeetingEventHandler);
    void onMeetingTopicChanged(String s);
    /**
     * Join and leave events deliver lists of user IDs, so one call can cover several users.
     */
    void onMeetingUserJoin(List<Long> list);
    void onMeetingUserLeave(List<Long> list);
    void onMeetingUserUpdated(long userId);
    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError);
    void onMuteOnEntryStatusChange(boolean isMutedOnEntry);
    /**
     * The audio source type arrives as a raw int rather than an enum.
     */
    void onMyAudioSourceTypeChanged(int status);
    void onParticipantProfilePictureStatusChange(boolean isOpen);
    void onPermissionRequested(String[] permissions);
    void onRecordingStatus(RecordingStatus status);
    void onRemoveCompanionRelation(long botUserId);
    void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus localRecordingRequestPrivilegeStatus);
    void onShareMeetingChatStatusChanged(boolean isStart);
    void onSilentModeChanged(boolean inSilentMode);
    /**
     * Both chat privilege callbacks pass the privilege as a raw int, while the panelist variant
     * uses an enum from InMeetingChatController.
     */
    void onSinkAllowAttendeeChatNotification(int privilege);
    void onSinkAttendeeChatPrivilegeChanged(int privilege);
    void onSinkJoin3rdPartyTelephonyAudio(String meetingBridgePhoneNumber);
    /**
     * Gives the quality both as a VideoQuality value and as a long bits-per-second figure.
     */
    void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long bitsPerSecond);
    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege);
    void onSpotlightVideoChanged(List<Long> list);
    void onSuspendParticipantsActivities();
    void onUVCCameraStatusChange(String cameraDeviceID, UVCCameraStatus status);
    void onUserAudioStatusChanged(long userId, AudioStatus audioStatus);
    void onUserAudioTypeChanged(long userId);
    void onUserConfirmRecoverMeeting(IRecoverMeetingHandle iRecoverMeetingHandle);
    void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler iMeetingArchiveConfirmHandler);
    void onUserNamesChanged(List<Long> list);
    void onUserVideoStatusChanged(long userId, VideoStatus videoStatus);
    void onVideoAlphaChannelStatusChanged(boolean b);
    void onVirtualNameTagRosterInfoUpdated(long userId);
    void onVirtualNameTagStatusChanged(boolean b, long l);
    void onWebinarNeedInputScreenName(InMeetingEventHandler inMeetingEventHandler);
    void onWebinarNeedRegister(String s);

    /**
     * A flat enum that shares its name with the InMeetingUserInfo.AudioStatus interface in the
     * same package, so code using both must qualify one of them.
     */
    public enum AudioStatus {
        Audio_Muted,
        Audio_MutedAll_ByHost,
        Audio_Muted_ByHost,
        Audio_None,
        Audio_UnMuted,
        Audio_UnMutedAll_ByHost,
        Audio_UnMuted_ByHost;
    }

    /**
     * Used by both onRecordingStatus and onLocalRecordingStatus; the latter also names the user by
     * ID.
     */
    public enum RecordingStatus {
        Recording_Connecting,
        Recording_DiskFull,
        Recording_Fail,
        Recording_Pause,
        Recording_Start,
        Recording_Stop;
    }

    public enum UVCCameraStatus {
        ATTACHED,
        CANCELED,
        DETACHED;
    }

    /**
     * Also shares its name with the InMeetingUserInfo.VideoStatus interface.
     */
    public enum VideoStatus {
        Video_Mute_ByHost,
        Video_OFF,
        Video_ON;
    }
}
