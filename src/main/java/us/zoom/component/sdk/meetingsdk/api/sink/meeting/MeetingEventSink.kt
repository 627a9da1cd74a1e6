/*
 * Declares the callbacks for meeting-instance events. Each one first receives the ConfInstInfo of
 * the meeting it belongs to, then that event's own arguments. Every method has an empty default
 * body, so an implementer overrides only what it reacts to, and any other call is a no-op
 * returning Unit. The methods fall into two blocks, and many signatures match pairwise across
 * them. Nothing in the interface forwards one method to another, so a sink sees an event only
 * through the exact method that is invoked. There is no shared state and no required call order.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.meeting

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Meeting event callbacks. Every method has an empty default body, so a sink only overrides the events it needs.
 */
interface MeetingEventSink {
    /**
     * Status-only overload. A call with one Int after confInstInfo resolves here, while a call
     * with an Int and a Long resolves to the three-argument OnConfStatusChanged below. Overriding
     * one overload leaves the other as an empty no-op.
     */
    fun OnConfStatusChanged(confInstInfo: ConfInstInfo, eStatus: Int) {}
    /**
     * Same parameter list as onDownloadResourceFileDone. The two are not linked, so a sink
     * interested in this event must override whichever is called, or both. All three extra
     * parameters are non-null types, so a Kotlin override can read savedPath without a null check.
     */
    fun onFileDownloadResult(confInstInfo: ConfInstInfo, success: Boolean, requestID: String, savedPath: String) {}
    fun onChatMessageDeleted(confInstInfo: ConfInstInfo, msgID: String, deleteBy: Int) {}
    /**
     * contentBytes is a raw byte array with no format stated in the signature, so the override
     * owns decoding it. An empty array is a legal argument as far as the type goes.
     */
    fun onBinaryContentReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}

    fun onRegionStatusChanged(confInstInfo: ConfInstInfo, region: String, status: Int) {}
    fun onPromotionChanged(confInstInfo: ConfInstInfo, isPromote: Boolean) {}
    fun onConfInfoUpdated(confInstInfo: ConfInstInfo) {}
    /**
     * Shares its single-ByteArray shape with onActiveItemsReceived,
     * onActivateDocumentItemListChanged and onActivateSpeakerItemListChanged. A handler shared
     * between them cannot tell from its arguments which event fired.
     */
    fun onActiveItemsUpdated(confInstInfo: ConfInstInfo, activeItemsBytes: ByteArray) {}
    fun onTextContentReceived(confInstInfo: ConfInstInfo, content: String) {}
    /**
     * percentage is a plain Int with no range check in the signature. Values below 0 or above 100
     * reach the override unchanged. Same parameter list as
     * onNotifyWaitingRoomVideoDownloadProgress.
     */
    fun onProgressUpdated(confInstInfo: ConfInstInfo, percentage: Int) {}
    fun onSessionStatusChanged(confInstInfo: ConfInstInfo, status: Int) {}
    fun onRenderInfoChanged(confInstInfo: ConfInstInfo, renderInfo: Long) {}
    fun onStateChanged(confInstInfo: ConfInstInfo, status: Int) {}
    fun onNotified(confInstInfo: ConfInstInfo) {}
    /**
     * Overload distinguished by its Long ret. OnConfStatusChanged(info, 3, 0L) lands here, while
     * OnConfStatusChanged(info, 3) lands on the status-only form. The cmd/ret pair mirrors
     * onCommandResultReceived and onDeviceStatusChanged, except that those take ret as Int.
     */
    fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {}
    /**
     * complete and total are Doubles, so a fraction comes from one division: 512.0 over 2048.0
     * gives 0.25. A total of 0.0 gives NaN or Infinity under floating-point rules, not an
     * exception, so check it before dividing.
     */
    fun onProgressReported(confInstInfo: ConfInstInfo, requestID: String, complete: Double, total: Double) {}
    fun onMessageBytesReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun onConfirmed(confInstInfo: ConfInstInfo) {}
    /**
     * Same shape as onGalleryPlusTransparencyChanged: a Long sender followed by an Int
     * transparency with no declared range.
     */
    fun onTransparencyChanged(confInstInfo: ConfInstInfo, senderId: Long, transparency: Int) {}
    fun onSessionEnded(confInstInfo: ConfInstInfo) {}
    fun onCtaUpdated(confInstInfo: ConfInstInfo, ctaID: String, updateAction: Int) {}
    fun onStateUpdated(confInstInfo: ConfInstInfo, state: Int) {}
    fun onResultReceived(confInstInfo: ConfInstInfo, result: Boolean) {}
    fun onCompleted(confInstInfo: ConfInstInfo) {}
    fun onCleared(confInstInfo: ConfInstInfo) {}
    fun onSuccessReported(confInstInfo: ConfInstInfo, success: Boolean) {}
    fun onDismissed(confInstInfo: ConfInstInfo) {}
    fun onSenderNotified(confInstInfo: ConfInstInfo, senderID: Long) {}
    /**
     * Nine positional parameters: sender and receiver are both Long, and the four Strings sit next
     * to each other. Swapped arguments therefore still compile, and named arguments avoid that.
     * The list matches onNotifyChatMessageReceived exactly.
     */
    fun onChatMessageReceived(confInstInfo: ConfInstInfo, isSelfSend: Boolean, msgID: String, sender: Long,
                              senderDisplayName: String, receiver: Long, receiverDisplayName: String, content: String, time: Long) {}
    fun onItemResultReceived(confInstInfo: ConfInstInfo, result: Boolean, type: Int, index: Int, category: Int) {}
    fun onTabSelected(confInstInfo: ConfInstInfo, tabID: String) {}
    fun onExternalUrlOpened(confInstInfo: ConfInstInfo, externalURL: String) {}
    fun onSpeakerChanged(confInstInfo: ConfInstInfo, speakerID: Int) {}
    fun onParamsReceived(confInstInfo: ConfInstInfo, paramBytes: ByteArray) {}
    fun onLiveUrlChanged(confInstInfo: ConfInstInfo, liveURL: String) {}
    fun onContentBytesUpdated(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun onContentBytesChanged(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun onReset(confInstInfo: ConfInstInfo) {}
    /**
     * Same msgId, content and time list as onNotifyClosedCaptionMessageReceived. time is a Long
     * whose unit the signature does not state.
     */
    fun onMessageReceived(confInstInfo: ConfInstInfo, msgId: String, content: String, time: Long) {}
    fun onAgreementReplied(confInstInfo: ConfInstInfo, isAgree: Boolean, senderID: Long) {}
    fun onSilentModeChanged(confInstInfo: ConfInstInfo, userID: Long, isLeavingSilentMode: Boolean) {}
    fun onContextReceived(confInstInfo: ConfInstInfo, contextBytes: ByteArray) {}
    fun onAicOptionChanged(confInstInfo: ConfInstInfo, senderID: Long, aicOption: Long) {}
    fun onOperationFinished(confInstInfo: ConfInstInfo, success: Boolean) {}
    fun onRequestFinished(confInstInfo: ConfInstInfo, success: Boolean) {}
    fun onRefreshed(confInstInfo: ConfInstInfo) {}
    fun onSenderChanged(confInstInfo: ConfInstInfo, senderID: Long) {}
    /**
     * message is nullable; elsewhere only the same argument of
     * onNotifyLiveTranscriptionClosedCaptionMessageReceived is. An override must therefore handle
     * null before reading it. type arrives alongside as a separate Int.
     */
    fun onCcMessageReceived(confInstInfo: ConfInstInfo, message: ConfAppProtos.CCMessage?, type: Int) {}
    fun onRequestAcknowledged(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {}
    fun onEnableChanged(confInstInfo: ConfInstInfo, enable: Boolean) {}
    fun onRequestCanceled(confInstInfo: ConfInstInfo, reqId: String, senderID: Long) {}
    fun onRequestFailed(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {}
    fun onFeatureStateChanged(confInstInfo: ConfInstInfo, state: Int) {}
    fun onSettingChanged(confInstInfo: ConfInstInfo, settingOption: Int) {}
    fun onSummaryEnabledChanged(confInstInfo: ConfInstInfo, summaryEnabled: Boolean) {}
    /**
     * Two byte arrays arrive in a fixed order, newActiveItemsBytes then newDeactiveItemsBytes.
     * Both are ByteArray, so swapping them compiles without complaint. Matches
     * onActivateCTAItemListChanged.
     */
    fun onActiveItemsReplaced(confInstInfo: ConfInstInfo, newActiveItemsBytes: ByteArray, newDeactiveItemsBytes: ByteArray) {}
    fun onTypeChanged(confInstInfo: ConfInstInfo, type: Int) {}
    fun onSenderUpdated(confInstInfo: ConfInstInfo, senderID: Long) {}
    /**
     * Two adjacent Booleans: positional true, false means timeout = true and agree = false, and
     * swapping them compiles silently. onDeclineTimeout, onDeclineHandled and onTimeoutDeclined
     * share this shape, but their second flag is named for decline. A handler shared with them
     * must not read that flag as agreement.
     */
    fun onTimeoutAgreed(confInstInfo: ConfInstInfo, timeout: Boolean, agree: Boolean) {}
    fun onDeclineTimeout(confInstInfo: ConfInstInfo, isTimeout: Boolean, isDecline: Boolean) {}
    fun onActiveItemsReceived(confInstInfo: ConfInstInfo, activeItemsBytes: ByteArray) {}
    fun onDeclineHandled(confInstInfo: ConfInstInfo, timeout: Boolean, decline: Boolean) {}
    fun onSponsorActionReceived(confInstInfo: ConfInstInfo, sponsorUserID: Long, action: Int) {}
    fun onFeaturesSuspended(confInstInfo: ConfInstInfo, senderID: Long, suspendFeatures: Long) {}
    fun onSpeakerUpdated(confInstInfo: ConfInstInfo, speakerID: String, updateAction: Int) {}
    /**
     * curPageIndex and totalPageNum are independent Ints, and nothing in the signature keeps the
     * index below the total. Bound-check before indexing pages. Matches onAnnotationPageChanged.
     */
    fun onPageChanged(confInstInfo: ConfInstInfo, renderInfo: Long, curPageIndex: Int, totalPageNum: Int, pageOp: Int, pageID: Int) {}
    fun onSwitchRequested(confInstInfo: ConfInstInfo, reqId: String, senderId: Long, switchAction: Int) {}
    @Deprecated(message = "No longer used")
    fun onLegacyResultReceived(confInstInfo: ConfInstInfo, requestID: String, result: Int) {}
    fun onResultChanged(confInstInfo: ConfInstInfo, result: Int) {}
    fun onContentChunkReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    /**
     * Matches onAnnotationStartedUp position for position. The middle Long is named
     * renderViewHandle here and renderInfo there.
     */
    fun onAnnotationChanged(confInstInfo: ConfInstInfo, isMyselfAnnotation: Boolean, renderViewHandle: Long, shareSourceId: Long) {}
    fun onSwitchDeclined(confInstInfo: ConfInstInfo, isTimeOut: Boolean, isDecline: Boolean, switchAction: Int) {}
    fun onUrlResultReceived(confInstInfo: ConfInstInfo, success: Boolean, destURL: String) {}
    fun onCleaned(confInstInfo: ConfInstInfo) {}
    /**
     * Seven parameters, including two Long dates whose unit is not stated in the signature, and a
     * non-null detailLink. Matches onCheckCMRPrivilege.
     */
    fun onCmrUsageReported(confInstInfo: ConfInstInfo, result: Int, hasCMREdit: Boolean, detailLink: String, isOverUsed: Boolean, latestOverusedDate: Long, gracePeriodDate: Long) {}
    fun onPrepared(confInstInfo: ConfInstInfo) {}
    /**
     * Deprecated like onLegacyResultReceived. Its single Int type has the same shape as
     * onTypeChanged, onLoginSuccess and onVerifyMeetingInfo, which are not deprecated.
     */
    @Deprecated(message = "No longer used")
    fun onLegacyTypeChanged(confInstInfo: ConfInstInfo, type: Int) {}
    fun onSessionChanged(confInstInfo: ConfInstInfo, isBelongTo: Boolean, sessionID: String, isNewSession: Boolean) {}
    fun onSourceChanged(confInstInfo: ConfInstInfo, type: Int, sourceId: Long) {}
    /**
     * Deprecated. Its type-then-result Int pair matches onVerifyMeetingInfoResult, so two Ints in
     * a row can be swapped without a compile error.
     */
    @Deprecated(message = "No longer used")
    fun onLegacyTypeResult(confInstInfo: ConfInstInfo, type: Int, result: Int) {}
    /**
     * instanceId is a Long while sessionId and noticeId are adjacent Strings that can be swapped
     * unnoticed. Matches onClinicalNoteStatusChanged.
     */
    fun onNoticeStatusChanged(confInstInfo: ConfInstInfo, instanceId: Long, sessionId: String, noticeId: String, status: Int, controlReason: Int) {}
    fun onJoinIndexChanged(confInstInfo: ConfInstInfo, oriJoinIndex: Int, nowJoinIndex: Int) {}
    fun onIndexResultReceived(confInstInfo: ConfInstInfo, result: Boolean, type: Int, index: Int) {}
    fun onAutoReplyChanged(confInstInfo: ConfInstInfo, isAutoReply: Boolean, replyText: String) {}
    fun onCategoryResultReceived(confInstInfo: ConfInstInfo, result: Boolean, type: Int, index: Int, category: Int) {}
    fun onCategoryChanged(confInstInfo: ConfInstInfo, type: Int, index: Int, category: Int) {}
    /**
     * Same cmd/ret Int pair as onDeviceStatusChanged. It differs from the three-argument
     * OnConfStatusChanged only in ret being Int rather than Long.
     */
    fun onCommandResultReceived(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {}
    fun onEmojiReceived(confInstInfo: ConfInstInfo, senderID: Long, emojiContent: String, emojiType: Int) {}
    /**
     * emojis, counts and reactionCategory are separate arrays, and the signature does not make
     * their sizes equal. If emojis has size 2 and counts has size 3, index 2 exists only in
     * counts, so iterate to the smallest size when reading them together. Matches
     * onEmojiReactionReceivedInWebinar.
     */
    fun onReactionsUpdated(confInstInfo: ConfInstInfo, emojis: Array<String>, counts: IntArray, reactionCategory: IntArray) {}
    fun onWallPaperChanged(confInstInfo: ConfInstInfo, senderId: Long, wallPaperId: String) {}
    fun onUserBindingChanged(confInstInfo: ConfInstInfo, operatorUserID: Long, boundUserID: Long, isBound: Boolean) {}
    fun onUserVerifyFailed(confInstInfo: ConfInstInfo, userID: Long, verifyError: Int) {}
    fun onInitialized(confInstInfo: ConfInstInfo) {}
    fun onDeviceRunStateChanged(confInstInfo: ConfInstInfo, renderInfo: Long, eRunType: Int, deviceID: String) {}
    fun onNameChanged(confInstInfo: ConfInstInfo, name: String) {}
    /**
     * name, ip and e164num are three Strings in a row, followed by two Ints. Positional mix-ups
     * compile. Matches onPTInviteRoomSystemResult.
     */
    fun onDialOutResultReceived(confInstInfo: ConfInstInfo, result: Boolean, name: String, ip: String, e164num: String, type: Int, encryptedType: Int) {}
    fun onUserAgreed(confInstInfo: ConfInstInfo, agree: Boolean, userID: Long) {}
    /**
     * Here reqId comes last, while most request-bearing methods in this interface put the request
     * ID right after confInstInfo. Matches onQueryRequestResponseReceived.
     */
    fun onAnswerReceived(confInstInfo: ConfInstInfo, isTimeOut: Boolean, answerContent: String, timestamp: Long, errorMsg: String, errorCode: Int, reqId: String) {}
    fun onExpectedSettingReceived(confInstInfo: ConfInstInfo, reqId: String, senderID: Long, expectSetting: Int) {}
    fun onAicSwitchRequested(confInstInfo: ConfInstInfo, requestID: String, senderID: Long, aicOption: Long, switchAction: Int) {}
    fun onSwitchAgreed(confInstInfo: ConfInstInfo, isTimeout: Boolean, isAgree: Boolean, switchAction: Int) {}
    fun onDocUpdated(confInstInfo: ConfInstInfo, docID: String, updateAction: Int) {}
    fun onActionConfirmed(confInstInfo: ConfInstInfo, action: Int, isOK: Boolean) {}
    fun onUrlOpened(confInstInfo: ConfInstInfo, success: Boolean, destURL: String) {}
    fun onRequestReceived(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {}
    fun onAnonymousChanged(confInstInfo: ConfInstInfo, fromUserID: Long, isAnonymous: Boolean) {}
    fun onGuestResultReceived(confInstInfo: ConfInstInfo, isSuccess: Boolean, isGuest: Boolean) {}
    /**
     * After command come five Longs (commander, executive, receiver, cameraIndex, userInfo), with
     * an Int reason between the last two. Named arguments guard against reordering. Matches
     * onVideoFECCCmd.
     */
    fun onCameraCommandReceived(confInstInfo: ConfInstInfo, command: Int, commander: Long, executive: Long, receiver: Long, cameraIndex: Long, reason: Int, userInfo: Long) {}
    /**
     * Three of the five event arguments are Booleans: isControlled, isAdded and isSuccess. error
     * is an Int. Matches onVideoFECCGroupChanged.
     */
    fun onControlChanged(confInstInfo: ConfInstInfo, isControlled: Boolean, isAdded: Boolean, userID: Long, isSuccess: Boolean, error: Int) {}
    fun onStatusReceived(confInstInfo: ConfInstInfo, status: Int) {}
    /**
     * retCode and progress are adjacent Ints, as are layoutID and xmlPath as Strings. Matches
     * onVideoLayoutDownload.
     */
    fun onLayoutSaved(confInstInfo: ConfInstInfo, layoutID: String, xmlPath: String, retCode: Int, progress: Int) {}
    fun onUserTypeChanged(confInstInfo: ConfInstInfo, type: Int, userID: Long) {}
    fun onNewSwitchChanged(confInstInfo: ConfInstInfo, isNewSwitch: Boolean) {}
    fun OnMyAudioLevelChanged(confInstInfo: ConfInstInfo, level: Int, isMic: Boolean) {}
    fun OnPTAskToLeave(confInstInfo: ConfInstInfo, reason: Int) {}
    fun OnReqDeleteAICompanionAssetsResuleReceived(confInstInfo: ConfInstInfo, action: Long, success: Boolean) {}
    fun OnRequestUserConfirm(confInstInfo: ConfInstInfo) {}
    /**
     * This method and the two below it share the title-and-description shape, so one dialog helper
     * can serve all three overrides. Only the method name tells them apart.
     */
    fun OnUserConfirmRecoverMeeting(confInstInfo: ConfInstInfo, title: String, description: String) {}
    fun OnUserConfirmStartArchive(confInstInfo: ConfInstInfo, title: String, description: String) {}
    fun OnUserConfirmTosPrivacy(confInstInfo: ConfInstInfo, title: String, description: String) {}
    /**
     * Reports one user with a single cmd and action. onUserListChanged and
     * onBatchUserStatusChanged carry the same fields as arrays or lists.
     */
    fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {}
    /**
     * userCMD applies to the whole batch, while the four per-user fields come as parallel arrays
     * whose sizes nothing here ties together. It uses primitive LongArray, IntArray and
     * BooleanArray. onBatchUserStatusChanged carries the same fields as boxed Lists, so code
     * shared by both needs a conversion such as toList().
     */
    fun onUserListChanged(confInstInfo: ConfInstInfo, userCMD: Int, userIDArray: LongArray, uniqueUserIDArray: LongArray, userActionArray: IntArray, isMyselfArray: BooleanArray) {}
    fun onStatusResultReceived(confInstInfo: ConfInstInfo, success: Boolean) {}
    fun onTimeoutDeclined(confInstInfo: ConfInstInfo, isTimeout: Boolean, isDecline: Boolean) {}
    /**
     * Same single-Boolean shape as onWebinarNeedRegister.
     */
    fun onApprovalRequired(confInstInfo: ConfInstInfo, needApproval: Boolean) {}
    /**
     * onStarted through onHidden form five opposite pairs of argument-free events, each with its
     * own empty default. An override that sets state from one member of a pair must also override
     * its partner, or that state never reverts.
     */
    fun onStarted(confInstInfo: ConfInstInfo) {}
    fun onStopped(confInstInfo: ConfInstInfo) {}
    fun onPaused(confInstInfo: ConfInstInfo) {}
    fun onResumed(confInstInfo: ConfInstInfo) {}
    fun onMuted(confInstInfo: ConfInstInfo) {}
    fun onUnmuted(confInstInfo: ConfInstInfo) {}
    fun onLocked(confInstInfo: ConfInstInfo) {}
    fun onUnlocked(confInstInfo: ConfInstInfo) {}
    fun onVisible(confInstInfo: ConfInstInfo) {}
    fun onHidden(confInstInfo: ConfInstInfo) {}

    // Meeting events as ZmMeetingUISink delivers them (names of its native callbacks).
    fun onDownloadResourceFileDone(confInstInfo: ConfInstInfo, success: Boolean, requestID: String, savedPath: String) {}
    /**
     * Same Double complete/total pair as onProgressReported, with the same floating-point
     * behaviour when total is 0.0.
     */
    fun onDownloadResourceFileProgress(confInstInfo: ConfInstInfo, requestID: String, complete: Double, total: Double) {}
    fun onNotifyCallTimeout(confInstInfo: ConfInstInfo) {}
    fun onNotifyChatMessageReceived(confInstInfo: ConfInstInfo, isSelfSend: Boolean, msgID: String, sender: Long, senderDisplayName: String, receiver: Long, receiverDisplayName: String, content: String, time: Long) {}
    fun onNotifyClosedCaptionMessageReceived(confInstInfo: ConfInstInfo, msgId: String, content: String, time: Long) {}
    /**
     * message is nullable here too. type is an independent Int.
     */
    fun onNotifyLiveTranscriptionClosedCaptionMessageReceived(confInstInfo: ConfInstInfo, message: ConfAppProtos.CCMessage?, type: Int) {}
    fun onNotifyRealtimeClosedCaptionMessageReceived(confInstInfo: ConfInstInfo, content: String) {}
    fun onNotifyWaitingRoomVideoDownloadProgress(confInstInfo: ConfInstInfo, percentage: Int) {}
    /**
     * Argument order is newActiveItemsBytes then newDeactiveItemsBytes, as in
     * onActiveItemsReplaced.
     */
    fun onActivateCTAItemListChanged(confInstInfo: ConfInstInfo, newActiveItemsBytes: ByteArray, newDeactiveItemsBytes: ByteArray) {}
    fun onActivateDocumentItemListChanged(confInstInfo: ConfInstInfo, activeItemsBytes: ByteArray) {}
    fun onActivateSpeakerItemListChanged(confInstInfo: ConfInstInfo, activeItemsBytes: ByteArray) {}
    fun onAnnotationDrawStart(confInstInfo: ConfInstInfo) {}
    /**
     * The index and total page count are not checked against each other, as in onPageChanged.
     */
    fun onAnnotationPageChanged(confInstInfo: ConfInstInfo, renderInfo: Long, curPageIndex: Int, totalPageNum: Int, pageOp: Int, pageID: Int) {}
    fun onAnnotationShutDown(confInstInfo: ConfInstInfo, renderInfo: Long) {}
    fun onAnnotationStartedUp(confInstInfo: ConfInstInfo, isMyselfAnnotation: Boolean, renderInfo: Long, shareSourceId: Long) {}
    fun onBacksplashDownloadResult(confInstInfo: ConfInstInfo, success: Boolean) {}
    /**
     * Lists of boxed Long, Int and Boolean rather than the primitive arrays of onUserListChanged.
     * Nothing here keeps the four lists the same size.
     */
    fun onBatchUserStatusChanged(confInstInfo: ConfInstInfo, userCMD: Int, userIDArray: List<Long>, uniqueUserIDArray: List<Long>, userActionArray: List<Int>, isMyselfArray: List<Boolean>) {}
    fun onCMARegionStatusChanged(confInstInfo: ConfInstInfo, region: String, status: Int) {}
    fun onChangeWebinarRoleReceive(confInstInfo: ConfInstInfo, isPromote: Boolean) {}
    /**
     * Two Long dates with no unit in the signature, matching onCmrUsageReported.
     */
    fun onCheckCMRPrivilege(confInstInfo: ConfInstInfo, result: Int, hasCMREdit: Boolean, detailLink: String, isOverUsed: Boolean, latestOverusedDate: Long, gracePeriodDate: Long) {}
    fun onCheckIfMeBelongsToSession(confInstInfo: ConfInstInfo, isBelongTo: Boolean, sessionID: String, isNewSession: Boolean) {}
    fun onClinicalNoteStatusChanged(confInstInfo: ConfInstInfo, instanceId: Long, sessionId: String, noticeId: String, status: Int, controlReason: Int) {}
    fun onCommonDisclaimerReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun onCommonNoticeDeleted(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun onConfirmMultiVanityURLs(confInstInfo: ConfInstInfo) {}
    fun onConfirmUnreliableVanityURL(confInstInfo: ConfInstInfo) {}
    fun onConnectingMMR(confInstInfo: ConfInstInfo) {}
    fun onCustom3DAvatarAllElementsInAvatarDownloaded(confInstInfo: ConfInstInfo, result: Boolean, type: Int, index: Int) {}
    fun onCustom3DAvatarAllElementsInDefaultComponentDownloaded(confInstInfo: ConfInstInfo, result: Boolean) {}
    fun onCustom3DAvatarDataUpdated(confInstInfo: ConfInstInfo) {}
    fun onCustom3DAvatarElementDataUpdated(confInstInfo: ConfInstInfo) {}
    fun onCustom3DAvatarElementDownloaded(confInstInfo: ConfInstInfo, result: Boolean, type: Int, index: Int, category: Int) {}
    fun onCustom3DAvatarElementThumbDownloaded(confInstInfo: ConfInstInfo, type: Int, index: Int, category: Int) {}
    /**
     * The cmd/ret Int pair matches onCommandResultReceived.
     */
    fun onDeviceStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {}
    fun onDownLoadTempVBStatus(confInstInfo: ConfInstInfo, status: Int) {}
    fun onEmojiReactionReceived(confInstInfo: ConfInstInfo, senderID: Long, emojiContent: String, emojiType: Int) {}
    /**
     * Three independent arrays with no guaranteed matching size, as in onReactionsUpdated.
     */
    fun onEmojiReactionReceivedInWebinar(confInstInfo: ConfInstInfo, emojis: Array<String>, counts: IntArray, reactionCategory: IntArray) {}
    fun onFaceMakeupDataDownloaded(confInstInfo: ConfInstInfo, result: Boolean, type: Int, index: Int, category: Int) {}
    fun onGalleryPlusTransparencyChanged(confInstInfo: ConfInstInfo, senderId: Long, transparency: Int) {}
    fun onGalleryPlusWallpaperChanged(confInstInfo: ConfInstInfo, senderId: Long, wallPaperId: String) {}
    fun onGetPtUserZappStatus(confInstInfo: ConfInstInfo, state: Int) {}
    fun onHostBindTelNotification(confInstInfo: ConfInstInfo, operatorUserID: Long, boundUserID: Long, isBound: Boolean) {}
    fun onIdpVerifyResult(confInstInfo: ConfInstInfo, userID: Long, verifyError: Int) {}
    fun onIndicatorAppStatusUpdated(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun onIndicatorTabDeleted(confInstInfo: ConfInstInfo, tabID: String) {}
    fun onIndicatorTabReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun onJumpToExternalURL(confInstInfo: ConfInstInfo, externalURL: String) {}
    fun onLaunchConfParamReady(confInstInfo: ConfInstInfo) {}
    fun onLeaveCompanionModeReqReceived(confInstInfo: ConfInstInfo, senderID: Long) {}
    fun onLeaveCompanionModeRspReceived(confInstInfo: ConfInstInfo, isAgree: Boolean, senderID: Long) {}
    fun onLeavingSilentModeStatusChanged(confInstInfo: ConfInstInfo, userID: Long, isLeavingSilentMode: Boolean) {}
    fun onLocalRecordPermissionReqReceived(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {}
    fun onLoginSuccess(confInstInfo: ConfInstInfo, type: Int) {}
    fun onMsgAppInit(confInstInfo: ConfInstInfo) {}
    fun onMyRosterCompleted(confInstInfo: ConfInstInfo) {}
    fun onMyVideoDeviceRunStarted(confInstInfo: ConfInstInfo, renderInfo: Long, eRunType: Int, deviceID: String) {}
    fun onNeedPromptBiometricDisclaimer(confInstInfo: ConfInstInfo) {}
    fun onPTInvitationSent(confInstInfo: ConfInstInfo, name: String) {}
    /**
     * Three adjacent Strings, then two Ints. Matches onDialOutResultReceived.
     */
    fun onPTInviteRoomSystemResult(confInstInfo: ConfInstInfo, result: Boolean, name: String, ip: String, e164num: String, type: Int, encryptedType: Int) {}
    fun onPbxCompliantMeetingCallStatusChanged(confInstInfo: ConfInstInfo, status: Int) {}
    fun onPresetAudioStatusChanged(confInstInfo: ConfInstInfo) {}
    fun onPresetVideoStatusChanged(confInstInfo: ConfInstInfo) {}
    fun onProctoringModeContextChanged(confInstInfo: ConfInstInfo, contextBytes: ByteArray) {}
    fun onPromoteConfirmReceive(confInstInfo: ConfInstInfo, agree: Boolean, userID: Long) {}
    /**
     * reqId trails six other arguments, as in onAnswerReceived.
     */
    fun onQueryRequestResponseReceived(confInstInfo: ConfInstInfo, isTimeOut: Boolean, answerContent: String, timestamp: Long, errorMsg: String, errorCode: Int, reqId: String) {}
    fun onQuerySwitchStatusChanged(confInstInfo: ConfInstInfo, enable: Boolean) {}
    fun onReceiveChangeQueryPrivilegeSettingReqMsg(confInstInfo: ConfInstInfo, reqId: String, senderID: Long, expectSetting: Int) {}
    /**
     * Two Booleans in timeout-then-decline order. Swapping them compiles silently.
     */
    fun onReceiveChangeQueryPrivilegeSettingRspMsg(confInstInfo: ConfInstInfo, timeout: Boolean, decline: Boolean) {}
    fun onReceiveLiveURL(confInstInfo: ConfInstInfo, liveURL: String) {}
    fun onReceiveRequestToEnableAICMsg(confInstInfo: ConfInstInfo, senderID: Long, aicOption: Long) {}
    fun onReceiveRequestToEnableQueryMsg(confInstInfo: ConfInstInfo, senderID: Long) {}
    fun onReceiveRequestToEnableSummaryMsg(confInstInfo: ConfInstInfo, senderID: Long) {}
    fun onReceiveRequestToStartQueryMsg(confInstInfo: ConfInstInfo, reqId: String, senderID: Long) {}
    fun onReceiveRequestToStartSummaryMsg(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {}
    fun onReceiveStartQueryResponseMsg(confInstInfo: ConfInstInfo, timeout: Boolean, agree: Boolean) {}
    fun onReceiveStartSummaryRspMsg(confInstInfo: ConfInstInfo, isTimeout: Boolean, isDecline: Boolean) {}
    fun onReceiveSwitchAICRequestMsg(confInstInfo: ConfInstInfo, requestID: String, senderID: Long, aicOption: Long, switchAction: Int) {}
    fun onReceiveSwitchAICResponseMsg(confInstInfo: ConfInstInfo, isTimeout: Boolean, isAgree: Boolean, switchAction: Int) {}
    fun onReceiveSwitchClinicalNoteRequestMsg(confInstInfo: ConfInstInfo, reqId: String, senderId: Long, switchAction: Int) {}
    fun onReceiveSwitchClinicalNoteResponseMsg(confInstInfo: ConfInstInfo, isTimeOut: Boolean, isDecline: Boolean, switchAction: Int) {}
    fun onRecvCTAUpdateMessage(confInstInfo: ConfInstInfo, ctaID: String, updateAction: Int) {}
    fun onRecvDocumentUpdateMessage(confInstInfo: ConfInstInfo, docID: String, updateAction: Int) {}
    fun onRecvMoveGRConfirm(confInstInfo: ConfInstInfo, action: Int, isOK: Boolean) {}
    fun onRecvMoveGRIndication(confInstInfo: ConfInstInfo, sponsorUserID: Long, action: Int) {}
    fun onRecvSpeakerUpdateMessage(confInstInfo: ConfInstInfo, speakerID: String, updateAction: Int) {}
    fun onRequestCTAUrlResult(confInstInfo: ConfInstInfo, success: Boolean, destURL: String) {}
    fun onRequestLocalLiveStreamPrivilegeReceived(confInstInfo: ConfInstInfo, paramBytes: ByteArray) {}
    fun onRequestPassword(confInstInfo: ConfInstInfo) {}
    /**
     * Same String-then-Int shape as the deprecated onLegacyResultReceived.
     */
    fun onRequestRealNameAuthSMS(confInstInfo: ConfInstInfo, requestID: String, result: Int) {}
    fun onRequestResourceUrlResult(confInstInfo: ConfInstInfo, success: Boolean, destURL: String) {}
    fun onRequestWaitingForHost(confInstInfo: ConfInstInfo) {}
    fun onSessionBrandingAppearanceInfoResult(confInstInfo: ConfInstInfo, success: Boolean) {}
    fun onSetSessionBrandingAppearanceResult(confInstInfo: ConfInstInfo, success: Boolean) {}
    fun onSettingStatusChanged(confInstInfo: ConfInstInfo, settingOption: Int) {}
    fun onShareMeetingChatInfoChanged(confInstInfo: ConfInstInfo) {}
    fun onShareMeetingChatStart(confInstInfo: ConfInstInfo) {}
    fun onShareMeetingChatStop(confInstInfo: ConfInstInfo) {}
    fun onShareRenderEvent(confInstInfo: ConfInstInfo, type: Int, sourceId: Long) {}
    fun onSimuliveMasterVideoPlayerChanged(confInstInfo: ConfInstInfo, oriJoinIndex: Int, nowJoinIndex: Int) {}
    fun onSimuliveWebinarAutoReplyStatusChanged(confInstInfo: ConfInstInfo, isAutoReply: Boolean, replyText: String) {}
    fun onStartCMRRequestReceived(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {}
    fun onStartCMRRequestResponseReceived(confInstInfo: ConfInstInfo, isTimeout: Boolean, isDecline: Boolean) {}
    fun onStartLiveTranscriptRequestReceived(confInstInfo: ConfInstInfo, fromUserID: Long, isAnonymous: Boolean) {}
    fun onSummaryFeatureOnStatusChanged(confInstInfo: ConfInstInfo, summaryEnabled: Boolean) {}
    fun onSuspendMeetingReceived(confInstInfo: ConfInstInfo, senderID: Long, suspendFeatures: Long) {}
    fun onToastStatusUpdated(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {}
    fun onToggleZappFeature(confInstInfo: ConfInstInfo, state: Int) {}
    fun onUpgradeThisFreeMeeting(confInstInfo: ConfInstInfo, result: Int) {}
    fun onVerifyMeetingInfo(confInstInfo: ConfInstInfo, type: Int) {}
    /**
     * type and result are both Int, so their order is not checked by the compiler. Matches
     * onLegacyTypeResult.
     */
    fun onVerifyMeetingInfoResult(confInstInfo: ConfInstInfo, type: Int, result: Int) {}
    fun onVerifyMyGuestRoleResult(confInstInfo: ConfInstInfo, isSuccess: Boolean, isGuest: Boolean) {}
    fun onVerifyPasswordResult(confInstInfo: ConfInstInfo, success: Boolean) {}
    /**
     * Five Long identifiers, so positional calls can reorder them unnoticed. Matches
     * onCameraCommandReceived.
     */
    fun onVideoFECCCmd(confInstInfo: ConfInstInfo, command: Int, commander: Long, executive: Long, receiver: Long, cameraIndex: Long, reason: Int, userInfo: Long) {}
    fun onVideoFECCGroupChanged(confInstInfo: ConfInstInfo, isControlled: Boolean, isAdded: Boolean, userID: Long, isSuccess: Boolean, error: Int) {}
    fun onVideoFaceAttributeStatusChanged(confInstInfo: ConfInstInfo, status: Int) {}
    /**
     * Matches onLayoutSaved. progress is an Int with no declared range.
     */
    fun onVideoLayoutDownload(confInstInfo: ConfInstInfo, layoutID: String, xmlPath: String, retCode: Int, progress: Int) {}
    fun onVideoRenderEvent(confInstInfo: ConfInstInfo, type: Int, userID: Long) {}
    fun onWaitingRoomPresetAudioStatusChanged(confInstInfo: ConfInstInfo) {}
    fun onWaitingRoomPresetVideoStatusChanged(confInstInfo: ConfInstInfo) {}
    fun onWebinarLiteRegRequired(confInstInfo: ConfInstInfo) {}
    fun onWebinarNeedInputScreenName(confInstInfo: ConfInstInfo) {}
    fun onWebinarNeedRegister(confInstInfo: ConfInstInfo, needApproval: Boolean) {}
    /**
     * Single-Boolean event with the same shape as onNewSwitchChanged. The two are not linked, so
     * overriding one leaves the other empty.
     */
    fun onZoomStreamingServiceSwitchChanged(confInstInfo: ConfInstInfo, isNewSwitch: Boolean) {}
}
