/*
 * Listener contract for the old-style conference events: one method per event, each a default that
 * returns false. An implementer overrides only the events it wants and returns true for those it
 * handled. ZmConfCallback calls every registered listener in turn and ORs the answers, so
 * returning true does not keep the event from later listeners. Arguments arrive as the dispatcher
 * received them; for the user events the dispatcher adds its own instance type as the first
 * argument.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * Old-style conference callback an outer component registers with a ZmConfCallback. Every method returns true
 * when the listener handled the event; the user events carry the conference instance type first.
 */
public interface IZmConfCallback {
    /**
     * The false default means a listener that ignores this event never makes the dispatcher report
     * it handled.
     */
    default boolean OnConnectingMMR() {
        return false;
    }

    default boolean OnPTInvitationSent(String name) {
        return false;
    }

    /**
     * All six values arrive untouched. ip and e164num are plain strings, so any format check is
     * the listener's task.
     */
    default boolean OnPTInviteRoomSystemResult(boolean result, String name, String ip, String e164num, int type, int encryptedType) {
        return false;
    }

    default boolean OnPTNotify_LoginSuccess(int type) {
        return false;
    }

    default boolean OnRequestPassword() {
        return false;
    }

    default boolean OnRequestWaitingForHost() {
        return false;
    }

    default boolean OnVerifyPasswordResult(boolean success) {
        return false;
    }

    default boolean OnWaitingRoomPresetAudioStatusChanged() {
        return false;
    }

    default boolean OnWaitingRoomPresetVideoStatusChanged() {
        return false;
    }

    /**
     * savedPath is handed over without any check that the file exists; with success false a
     * listener should not rely on it.
     */
    default boolean downloadResourceFileDone(boolean success, String requestID, String savedPath) {
        return false;
    }

    /**
     * complete and total are doubles passed through. Example: 512 and 2048 give the fraction 0.25,
     * but a listener dividing by a total of 0 gets NaN or infinity rather than an exception.
     */
    default boolean downloadResourceFileProgress(String requestID, double complete, double total) {
        return false;
    }

    default boolean joinConf_ConfirmMultiVanityURLs() {
        return false;
    }

    default boolean joinConf_ConfirmUnreliableVanityURL() {
        return false;
    }

    default boolean joinConf_VerifyMeetingInfo(int type) {
        return false;
    }

    default boolean joinConf_VerifyMeetingInfoResult(int type, int result) {
        return false;
    }

    default boolean notifyCallTimeout() {
        return false;
    }

    /**
     * All eight arguments arrive in this order. The dispatcher checks none of the strings, so any
     * of them may be null as the caller gave it.
     */
    default boolean notifyChatMessageReceived(boolean isSelfSend, String msgID, long sender, String senderDisplayName, long receiver, String receiverDisplayName, String content, long time) {
        return false;
    }

    /**
     * percentage is an int passed without clamping, so values outside 0 to 100 reach the listener
     * as they are.
     */
    default boolean notifyWaitingRoomVideoDownloadProgress(int percentage) {
        return false;
    }

    /**
     * Both arrays are the very references every other listener receives. A listener that writes
     * into them changes what later listeners read, and parsing is left to each listener.
     */
    default boolean onActivateCTAItemListChanged(byte[] newActiveItemsBytes, byte[] newDeactiveItemsBytes) {
        return false;
    }

    /**
     * Same shared, unparsed byte array rule as the CTA list event.
     */
    default boolean onActivateDocumentItemListChanged(byte[] activeItemsBytes) {
        return false;
    }

    default boolean onActivateSpeakerItemListChanged(byte[] activeItemsBytes) {
        return false;
    }

    default boolean onAnnotateOnAttendeeStartDraw() {
        return false;
    }

    default boolean onAnnotateShutDown(long renderInfo) {
        return false;
    }

    default boolean onAnnotateStartedUp(boolean isMyselfAnnotation, long renderViewHandle) {
        return false;
    }

    default boolean onBacksplashDownloadResult(boolean success) {
        return false;
    }

    default boolean onCMARegionStatusChanged(String region, int status) {
        return false;
    }

    default boolean onChangeWebinarRoleReceive(boolean isPromote) {
        return false;
    }

    default boolean onChatMessageDeletedBy(String msgID, int deleteBy) {
        return false;
    }

    default boolean onCheckCMRPrivilege(int result, boolean hasCMREdit, String detailLink, boolean isOverUsed, long latestOverusedDate, long gracePeriodDate) {
        return false;
    }

    default boolean onCheckIfMeBelongsToSession(boolean isBelongTo, String sessionID, boolean isNewSession) {
        return false;
    }

    default boolean onClinicalNoteStatusChanged(long instanceId, String sessionId, String noticeId, int status, int controlReason) {
        return false;
    }

    default boolean onClosedCaptionMessageReceived(String msgId, String content, long time) {
        return false;
    }

    /**
     * contentBytes is shared, not copied, between listeners, as in every byte-array event here.
     */
    default boolean onCommonDisclaimerReceived(byte[] contentBytes) {
        return false;
    }

    default boolean onCommonNoticeDeleted(byte[] contentBytes) {
        return false;
    }

    /**
     * Returning true does not stop the lifecycle handler. The dispatcher still passes eStatus to
     * it, when one is set, after all listeners have run.
     */
    default boolean onConfStatusChanged(int eStatus) {
        return false;
    }

    /**
     * Same rule as onConfStatusChanged: the lifecycle handler still receives cmd and ret whatever
     * a listener returns.
     */
    default boolean onConfStatusChanged2(int cmd, long ret) {
        return false;
    }

    default boolean onCustom3DAvatarAllElementsInAvatarDownloaded(boolean result, int type, int index) {
        return false;
    }

    default boolean onCustom3DAvatarAllElementsInDefaultComponentDownloaded(boolean result) {
        return false;
    }

    default boolean onCustom3DAvatarElementDownloaded(boolean result, int type, int index, int category) {
        return false;
    }

    default boolean onCustom3DAvatarElementThumbDownloaded(int type, int index, int category) {
        return false;
    }

    /**
     * cmd and ret are both ints here, while onConfStatusChanged2 takes ret as a long.
     */
    default boolean onDeviceStatusChanged(int cmd, int ret) {
        return false;
    }

    default boolean onDownLoadTempVBStatus(int status) {
        return false;
    }

    default boolean onEmojiReactionReceived(long senderID, String emojiContent, int emojiType) {
        return false;
    }

    /**
     * The dispatcher makes no length check on the three arrays, and every listener gets the same
     * array references.
     */
    default boolean onEmojiReactionReceivedInWebinar(String[] emojis, int[] counts, int[] reactionCategory) {
        return false;
    }

    default boolean onFaceMakeupDataDownloaded(boolean result, int type, int index, int category) {
        return false;
    }

    default boolean onGalleryPlusTransparencyChanged(long senderId, int transparency) {
        return false;
    }

    default boolean onGalleryPlusWallpaperChanged(long senderId, String wallPaperId) {
        return false;
    }

    default boolean onGetPtUserZappStatus(int state) {
        return false;
    }

    default boolean onHostBindTelNotification(long operatorHandle, long boundHandle, boolean isBound) {
        return false;
    }

    default boolean onIdpVerifyResult(long userID, int verifyError) {
        return false;
    }

    default boolean onIndicatorAppStatusUpdated(byte[] contentBytes) {
        return false;
    }

    default boolean onIndicatorTabDeleted(String tabID) {
        return false;
    }

    default boolean onIndicatorTabReceived(byte[] contentBytes) {
        return false;
    }

    default boolean onJumpToExternalURL(String externalURL) {
        return false;
    }

    /**
     * confInstType is filled in by the dispatcher from its own instance type, not by its caller.
     * One listener registered with several dispatchers can therefore tell which one sent the
     * event. The other four values pass through.
     */
    default boolean onKBUserEvent(int confInstType, int action, long userId, long uniqueUserId, int flag) {
        return false;
    }

    default boolean onLaunchConfParamReady() {
        return false;
    }

    default boolean onLeaveCompanionModeReqReceived(long senderID) {
        return false;
    }

    default boolean onLeaveCompanionModeRspReceived(boolean isAgree, long senderID) {
        return false;
    }

    default boolean onLeavingSilentModeStatusChanged(long userID, boolean isLeavingSilentMode) {
        return false;
    }

    /**
     * Unlike most events, this one arrives as a CCMessage object rather than bytes, and the same
     * instance goes to every listener.
     */
    default boolean onLiveTranscriptionClosedCaptionMessageReceived(ConfAppProtos.CCMessage message, int type) {
        return false;
    }

    default boolean onLocalRecordPermissionReqReceived(String requestID, long senderID) {
        return false;
    }

    default boolean onMsgAppInit() {
        return false;
    }

    default boolean onMyRosterCompleted() {
        return false;
    }

    default boolean onMyVideoDeviceRunStarted(long renderInfo, int eRunType, String deviceID) {
        return false;
    }

    default boolean onNeedPromptBiometricDisclaimer() {
        return false;
    }

    /**
     * reason is an int code passed without a range check.
     */
    default boolean onPTAskToLeave(int reason) {
        return false;
    }

    default boolean onPbxCompliantMeetingCallStatusChanged(int status) {
        return false;
    }

    default boolean onProctoringModeContextChanged(byte[] contextBytes) {
        return false;
    }

    default boolean onPromoteConfirmReceive(boolean agree, long userID) {
        return false;
    }

    default boolean onRealtimeClosedCaptionMessageReceived(String content) {
        return false;
    }

    default boolean onReceiveLiveURL(String liveURL) {
        return false;
    }

    default boolean onReceiveSwitchClinicalNoteRequestMsg(String reqId, long senderId, int switchAction) {
        return false;
    }

    default boolean onReceiveSwitchClinicalNoteResponseMsg(boolean isTimeOut, boolean isDecline, int switchAction) {
        return false;
    }

    default boolean onRecvCTAUpdateMessage(String ctaID, int updateAction) {
        return false;
    }

    default boolean onRecvDocumentUpdateMessage(String docID, int updateAction) {
        return false;
    }

    default boolean onRecvMoveGRConfirm(int action, boolean isOK) {
        return false;
    }

    /**
     * The indication carries the sponsor's user ID; the matching onRecvMoveGRConfirm carries an
     * isOK flag instead.
     */
    default boolean onRecvMoveGRIndication(long sponsorUserID, int action) {
        return false;
    }

    default boolean onRecvSpeakerUpdateMessage(String speakerID, int updateAction) {
        return false;
    }

    default boolean onRequestCTAUrlResult(boolean success, String destURL) {
        return false;
    }

    default boolean onRequestLocalLiveStreamPrivilegeReceived(byte[] paramBytes) {
        return false;
    }

    default boolean onRequestRealNameAuthSMS(int result) {
        return false;
    }

    /**
     * destURL is passed even when success is false, so a listener should test success before using
     * it.
     */
    default boolean onRequestResourceUrlResult(boolean success, String destURL) {
        return false;
    }

    default boolean onRequestUserConfirm() {
        return false;
    }

    default boolean onSessionBrandingAppearanceInfoResult(boolean success) {
        return false;
    }

    default boolean onSetSessionBrandingAppearanceResult(boolean success) {
        return false;
    }

    default boolean onSettingStatusChanged() {
        return false;
    }

    default boolean onShareMeetingChatInfoChanged() {
        return false;
    }

    default boolean onShareMeetingChatStart() {
        return false;
    }

    default boolean onShareMeetingChatStop() {
        return false;
    }

    default boolean onShareRenderEvent(int type, long sourceId) {
        return false;
    }

    default boolean onSimuliveMasterVideoPlayerChanged(int oriJoinIndex, int nowJoinIndex) {
        return false;
    }

    default boolean onSimuliveWebinarAutoReplyStatusChanged(boolean isAutoReply, String replyText) {
        return false;
    }

    default boolean onStartCMRRequestReceived(String requestID, long senderID) {
        return false;
    }

    default boolean onStartCMRRequestResponseReceived(boolean isTimeout, boolean isDecline) {
        return false;
    }

    default boolean onStartLiveTranscriptRequestReceived(long fromUserID, boolean isAnonymous) {
        return false;
    }

    default boolean onSuspendMeetingReceived(long senderID, long suspendFeatures) {
        return false;
    }

    default boolean onToastStatusUpdated(byte[] contentBytes) {
        return false;
    }

    default boolean onToggleZappFeature(int state) {
        return false;
    }

    default boolean onUpgradeThisFreeMeeting(int result) {
        return false;
    }

    /**
     * title and description only reach listeners here; unlike the ToS privacy event, this one is
     * not also sent to a lifecycle handler.
     */
    default boolean onUserConfirmRecoverMeeting(String title, String description) {
        return false;
    }

    default boolean onUserConfirmStartArchive(String title, String description) {
        return false;
    }

    /**
     * The dispatcher also hands title and description to its lifecycle handler. Whatever that
     * handler does, only the listeners' answers decide the dispatcher's result.
     */
    default boolean onUserConfirmTosPrivacy(String title, String description) {
        return false;
    }

    /**
     * confInstType is prepended by the dispatcher, as in onKBUserEvent; action, userId,
     * uniqueUserId and flag follow unchanged.
     */
    default boolean onUserEvent(int confInstType, int action, long userId, long uniqueUserId, int flag) {
        return false;
    }

    /**
     * confInstType comes first, added by the dispatcher; isMyself is passed as the caller gave it.
     */
    default boolean onUserStatusChanged(int confInstType, int cmd, long userID, int userAction, boolean isMyself) {
        return false;
    }

    default boolean onVerifyMyGuestRoleResult(boolean isSuccess, boolean isGuest) {
        return false;
    }

    /**
     * Seven values arrive in order; the IDs are longs and command and reason are int codes passed
     * unchecked.
     */
    default boolean onVideoFECCCmd(int command, long commander, long executive, long receiver, long cameraIndex, int reason, long userInfo) {
        return false;
    }

    default boolean onVideoFECCGroupChanged(boolean isControlled, boolean isAdded, long userID, boolean isSuccess, int error) {
        return false;
    }

    default boolean onVideoFaceAttributeStatusChanged(int status) {
        return false;
    }

    /**
     * Four values arrive together, and nothing here separates a progress report from a final one.
     */
    default boolean onVideoLayoutDownload(String layoutID, String xmlPath, int retCode, int progress) {
        return false;
    }

    default boolean onVideoRenderEvent(int type, long userID) {
        return false;
    }

    /**
     * The four ints are passed as given, with no check that curPageIndex lies within totalPageNum.
     */
    default boolean onWBPageChanged(int curPageIndex, int totalPageNum, int pageOp, int pageID) {
        return false;
    }

    default boolean onWebinarLiteRegRequired() {
        return false;
    }

    default boolean onWebinarNeedInputScreenName() {
        return false;
    }

    default boolean onWebinarNeedRegister(boolean needApproval) {
        return false;
    }

    default boolean onZoomStreamingServiceSwitchChanged(boolean isNewSwitch) {
        return false;
    }
}
