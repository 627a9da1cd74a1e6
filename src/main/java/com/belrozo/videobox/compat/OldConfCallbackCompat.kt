/*
 * Forwards meeting events received as a MeetingEventSink to the older ZmConfCallback-style
 * callback objects, so code built on those callbacks keeps getting events. Every override reads
 * confInstInfo.confInstType, asks getCallback for the matching callback object and passes the
 * event on; when getCallback returns null the event is dropped with no other effect. Most
 * overrides are one-to-one calls, sometimes to a differently named method or with fewer arguments.
 * onUserListChanged unpacks parallel per-user arrays and rewrites action codes, and
 * onHostBindTelNotification turns user ids into native user handles. The object keeps no event
 * state, and it receives events only while observing the SDK's meeting status observable.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.jni.IZmConfCallback
import com.belrozo.videobox.conference.jni.ZmConfBoMasterCallback
import com.belrozo.videobox.conference.jni.ZmConfCallback
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import com.belrozo.videobox.conference.jni.ZmConfGRCallback
import com.belrozo.videobox.conference.jni.ZmConfNewBoMasterCallback
import com.belrozo.videobox.conference.jni.ZmPBOCallback
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

/**
 * 【Kotlin版本】旧版本 [IZmConfCallback] 回调兼容适配
 */
object OldConfCallbackCompat: MeetingEventSink {
    private const val TAG = "ZmOldConfCallbackCompat"

    /**
     * Adds this shared object as an observer of the container API's meetingStatusObservable, which
     * is how the SDK reaches the overrides below; call it before the events you need to forward
     * occur.
     */
    fun register() {
        MeetingSDKMgr.getContainerApi().meetingStatusObservable.observe(this)
    }

    /**
     * Removes this object from meetingStatusObservable, after which no events from that source
     * pass through here; pair it with register.
     */
    fun unregister() {
        MeetingSDKMgr.getContainerApi().meetingStatusObservable.unobserve(this)
    }

    /**
     * Splits one batched user-list change into one old-style call per user. The three per-user
     * arrays are read with the indices of userIDArray, so uniqueUserIDArray, userActionArray and
     * isMyselfArray must be at least as long as userIDArray, or a longer userIDArray raises an
     * index error partway through the loop after earlier users were already forwarded.
     */
    override fun onUserListChanged(
        confInstInfo: ConfInstInfo,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {
        // When getCallback returns null for an unmapped instance type, the whole block is skipped
        // and no user is reported.
        getCallback(confInstInfo.confInstType)?.run {
            // Only userCMD values 2, 3 and 11 are handled; any other value, and any empty
            // userIDArray, produces no calls.
            when(userCMD) {
                // Command 2 goes to onUserEvent, with the action translated twice: toActionCode
                // gives the event code and toBinaryAction gives the last argument.
                2 -> {
                    for (i in userIDArray.indices) {
                        // Users whose action has no code are skipped, and code 0 is skipped for
                        // the local user only. Traces: action 3 gives code 1 and binary 0, so
                        // onUserEvent(1, id, uniqueId, 0); action 2 for another user gives
                        // onUserEvent(0, id, uniqueId, 1); action 2 with isMyself true gives code
                        // 0 and is dropped; action 9 gives null and is dropped.
                        toActionCode(userActionArray[i])?.takeIf { it != 0 || !isMyselfArray[i] }?.let {
                            this.onUserEvent(it, userIDArray[i], uniqueUserIDArray[i], toBinaryAction(userActionArray[i]))
                        }
                    }
                }

                // Command 3 uses exactly the same translation and filtering as command 2 but calls
                // onKBUserEvent instead.
                3 -> {
                    for (i in userIDArray.indices) {
                        toActionCode(userActionArray[i])?.takeIf { it != 0 || !isMyselfArray[i] }?.let {
                            this.onKBUserEvent(it, userIDArray[i], uniqueUserIDArray[i], toBinaryAction(userActionArray[i]))
                        }
                    }
                }

                // Command 11 is not translated or filtered: each user goes to onUserStatusChanged
                // with the literal cmd 11, the raw action value and the isMyself flag, including
                // the local user.
                11 -> {
                    for (i in userIDArray.indices) {
                        this.onUserStatusChanged(11, userIDArray[i], userActionArray[i], isMyselfArray[i])
                    }
                }
            }
        }
    }

    /**
     * Maps a raw user action to the old event code: 1 and 2 both give 0, 3 gives 1, 4 gives 2, and
     * every other value, including 0 and negatives, gives null, which makes the caller skip that
     * user.
     */
    private fun toActionCode(userAction: Int) : Int? {
        return when (userAction) {
            1,
            2 -> 0
            3 -> 1
            4 -> 2
            else -> null
        }
    }

    /**
     * Collapses the raw action into 0 or 1: actions 1 and 3 give 0 and every other value gives 1.
     * With toActionCode, action 1 becomes (0, 0), 2 becomes (0, 1), 3 becomes (1, 0) and 4 becomes
     * (2, 1).
     */
    private fun toBinaryAction(userAction: Int): Int {
        return if (userAction == 1 ||
                userAction == 3) 0
        else 1
    }

    /**
     * The one-argument status event goes to onConfStatusChanged; the cmd/ret overload further down
     * goes to onConfStatusChanged2, so the two overloads never share a target.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, eStatus: Int) {
        getCallback(confInstInfo.confInstType)?.onConfStatusChanged(eStatus)
    }

    /**
     * Passes the reason code through unchanged; no mapping of reason values happens here.
     */
    override fun OnPTAskToLeave(confInstInfo: ConfInstInfo, reason: Int) {
        getCallback(confInstInfo.confInstType)?.onPTAskToLeave(reason)
    }

    /**
     * The confirm, recover, archive and privacy prompts below forward title and description
     * strings exactly as received, in the same order.
     */
    override fun OnRequestUserConfirm(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onRequestUserConfirm()
    }

    override fun OnUserConfirmRecoverMeeting(confInstInfo: ConfInstInfo, title: String, description: String) {
        getCallback(confInstInfo.confInstType)?.onUserConfirmRecoverMeeting(title, description)
    }

    override fun OnUserConfirmStartArchive(confInstInfo: ConfInstInfo, title: String, description: String) {
        getCallback(confInstInfo.confInstType)?.onUserConfirmStartArchive(title, description)
    }

    override fun OnUserConfirmTosPrivacy(confInstInfo: ConfInstInfo, title: String, description: String) {
        getCallback(confInstInfo.confInstType)?.onUserConfirmTosPrivacy(title, description)
    }

    /**
     * Single-user status changes are forwarded with cmd, userID, action and isMyself untouched,
     * unlike the batched command 11 path, which always supplies 11 as cmd.
     */
    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        getCallback(confInstInfo.confInstType)?.onUserStatusChanged(cmd, userID, userAction, isMyself)
    }

    override fun onReceiveSwitchAICRequestMsg(
        confInstInfo: ConfInstInfo,
        requestID: String,
        senderID: Long,
        aicOption: Long,
        switchAction: Int
    ) {
        // Not forwarded to the old callbacks.
    }

    override fun onCustom3DAvatarDataUpdated(confInstInfo: ConfInstInfo) {
        // Not forwarded to the old callbacks.
    }

    /**
     * Only the needApproval flag reaches the old callback; the instance info is used solely to
     * choose the target.
     */
    override fun onWebinarNeedRegister(confInstInfo: ConfInstInfo, needApproval: Boolean) {
        getCallback(confInstInfo.confInstType)?.onWebinarNeedRegister(needApproval)
    }

    override fun onReceiveRequestToStartSummaryMsg(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {
        // Not forwarded to the old callbacks.
    }

    /**
     * Vanity URL and meeting-info join prompts go to methods prefixed joinConf_ on the old
     * callback, so renaming on either side must keep these calls in step.
     */
    override fun onConfirmMultiVanityURLs(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.joinConf_ConfirmMultiVanityURLs()
    }

    /**
     * Several targets below start with an upper-case letter, such as OnVerifyPasswordResult and
     * OnRequestPassword, while the sink methods do not; the names must match the old callback
     * exactly.
     */
    override fun onVerifyPasswordResult(confInstInfo: ConfInstInfo, success: Boolean) {
        getCallback(confInstInfo.confInstType)?.OnVerifyPasswordResult(success)
    }

    /**
     * The realtime caption text is passed on as one string, without a message id or time, unlike
     * the closed caption event further down.
     */
    override fun onNotifyRealtimeClosedCaptionMessageReceived(confInstInfo: ConfInstInfo, content: String) {
        getCallback(confInstInfo.confInstType)?.onRealtimeClosedCaptionMessageReceived(content)
    }

    /**
     * Annotation start of drawing maps to onAnnotateOnAttendeeStartDraw, which takes no arguments.
     */
    override fun onAnnotationDrawStart(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onAnnotateOnAttendeeStartDraw()
    }

    override fun onPbxCompliantMeetingCallStatusChanged(confInstInfo: ConfInstInfo, status: Int) {
        getCallback(confInstInfo.confInstType)?.onPbxCompliantMeetingCallStatusChanged(status)
    }

    override fun onWebinarLiteRegRequired(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onWebinarLiteRegRequired()
    }

    /**
     * The password request carries no data; the old callback decides the prompt from its own
     * state.
     */
    override fun onRequestPassword(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.OnRequestPassword()
    }

    override fun onWaitingRoomPresetVideoStatusChanged(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.OnWaitingRoomPresetVideoStatusChanged()
    }

    override fun onConfirmUnreliableVanityURL(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.joinConf_ConfirmUnreliableVanityURL()
    }

    override fun onShareMeetingChatInfoChanged(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onShareMeetingChatInfoChanged()
    }

    override fun onWebinarNeedInputScreenName(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onWebinarNeedInputScreenName()
    }

    /**
     * Maps to notifyCallTimeout, which uses a notify prefix instead of the on prefix of the sink
     * method.
     */
    override fun onNotifyCallTimeout(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.notifyCallTimeout()
    }

    override fun onConnectingMMR(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.OnConnectingMMR()
    }

    override fun onNeedPromptBiometricDisclaimer(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onNeedPromptBiometricDisclaimer()
    }

    /**
     * Forwards initialization of the messaging app as an argument-free call.
     */
    override fun onMsgAppInit(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onMsgAppInit()
    }

    override fun onShareMeetingChatStop(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onShareMeetingChatStop()
    }

    /**
     * Overload of OnConfStatusChanged taking a cmd and a Long result; both are passed unchanged to
     * onConfStatusChanged2.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        getCallback(confInstInfo.confInstType)?.onConfStatusChanged2(cmd, ret)
    }

    override fun onReceiveSwitchAICResponseMsg(
        confInstInfo: ConfInstInfo,
        isTimeout: Boolean,
        isAgree: Boolean,
        switchAction: Int
    ) {
        // Not forwarded to the old callbacks.
    }

    /**
     * Targets onChatMessageDeletedBy, keeping the message id first and the deleter code second.
     */
    override fun onChatMessageDeleted(confInstInfo: ConfInstInfo, msgID: String, deleteBy: Int) {
        getCallback(confInstInfo.confInstType)?.onChatMessageDeletedBy(msgID, deleteBy)
    }

    /**
     * The verify type is passed through as an Int; its meaning is left to
     * joinConf_VerifyMeetingInfo.
     */
    override fun onVerifyMeetingInfo(confInstInfo: ConfInstInfo, type: Int) {
        getCallback(confInstInfo.confInstType)?.joinConf_VerifyMeetingInfo(type)
    }

    override fun onGalleryPlusTransparencyChanged(confInstInfo: ConfInstInfo, senderId: Long, transparency: Int) {
        getCallback(confInstInfo.confInstType)?.onGalleryPlusTransparencyChanged(senderId, transparency)
    }

    override fun onReceiveStartSummaryRspMsg(confInstInfo: ConfInstInfo, isTimeout: Boolean, isDecline: Boolean) {
        // Not forwarded to the old callbacks.
    }

    /**
     * CTA, speaker and document update events all follow the same shape of a string id plus an Int
     * action, forwarded in that order.
     */
    override fun onRecvCTAUpdateMessage(confInstInfo: ConfInstInfo, ctaID: String, updateAction: Int) {
        getCallback(confInstInfo.confInstType)?.onRecvCTAUpdateMessage(ctaID, updateAction)
    }

    /**
     * Byte-array payloads in this and later methods are handed over as received; nothing here
     * parses them.
     */
    override fun onActivateDocumentItemListChanged(confInstInfo: ConfInstInfo, activeItemsBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onActivateDocumentItemListChanged(activeItemsBytes)
    }

    override fun onRequestWaitingForHost(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.OnRequestWaitingForHost()
    }

    /**
     * The percentage value is forwarded without range checking.
     */
    override fun onNotifyWaitingRoomVideoDownloadProgress(confInstInfo: ConfInstInfo, percentage: Int) {
        getCallback(confInstInfo.confInstType)?.notifyWaitingRoomVideoDownloadProgress(percentage)
    }

    /**
     * Annotation shutdown maps to onAnnotateShutDown, carrying the renderInfo Long unchanged.
     */
    override fun onAnnotationShutDown(confInstInfo: ConfInstInfo, renderInfo: Long) {
        getCallback(confInstInfo.confInstType)?.onAnnotateShutDown(renderInfo)
    }

    override fun onDownLoadTempVBStatus(confInstInfo: ConfInstInfo, status: Int) {
        getCallback(confInstInfo.confInstType)?.onDownLoadTempVBStatus(status)
    }

    override fun onLeaveCompanionModeReqReceived(confInstInfo: ConfInstInfo, senderID: Long) {
        getCallback(confInstInfo.confInstType)?.onLeaveCompanionModeReqReceived(senderID)
    }

    /**
     * The four download result values keep their order: result, type, index, category.
     */
    override fun onFaceMakeupDataDownloaded(
        confInstInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onFaceMakeupDataDownloaded(result, type, index, category)
    }

    /**
     * Both the success flag and the destination URL are forwarded, even when success is false.
     */
    override fun onRequestResourceUrlResult(confInstInfo: ConfInstInfo, success: Boolean, destURL: String) {
        getCallback(confInstInfo.confInstType)?.onRequestResourceUrlResult(success, destURL)
    }

    override fun onWaitingRoomPresetAudioStatusChanged(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.OnWaitingRoomPresetAudioStatusChanged()
    }

    /**
     * Parameter-ready signals carry no data and go straight to the same-named old method.
     */
    override fun onLaunchConfParamReady(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onLaunchConfParamReady()
    }

    override fun onSetSessionBrandingAppearanceResult(confInstInfo: ConfInstInfo, success: Boolean) {
        getCallback(confInstInfo.confInstType)?.onSetSessionBrandingAppearanceResult(success)
    }

    /**
     * The live URL string is passed through without validation.
     */
    override fun onReceiveLiveURL(confInstInfo: ConfInstInfo, liveURL: String) {
        getCallback(confInstInfo.confInstType)?.onReceiveLiveURL(liveURL)
    }

    override fun onSettingStatusChanged(confInstInfo: ConfInstInfo, settingOption: Int) {
        getCallback(confInstInfo.confInstType)?.onSettingStatusChanged()
    }

    override fun onIndicatorTabReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onIndicatorTabReceived(contentBytes)
    }

    override fun onBacksplashDownloadResult(confInstInfo: ConfInstInfo, success: Boolean) {
        getCallback(confInstInfo.confInstType)?.onBacksplashDownloadResult(success)
    }

    override fun onSessionBrandingAppearanceInfoResult(confInstInfo: ConfInstInfo, success: Boolean) {
        getCallback(confInstInfo.confInstType)?.onSessionBrandingAppearanceInfoResult(success)
    }

    /**
     * Only the Int result reaches onRequestRealNameAuthSMS.
     */
    override fun onRequestRealNameAuthSMS(confInstInfo: ConfInstInfo, requestID: String, result: Int) {
        getCallback(confInstInfo.confInstType)?.onRequestRealNameAuthSMS(result)
    }

    /**
     * The external URL is forwarded as a plain string; opening it is left to the old callback.
     */
    override fun onJumpToExternalURL(confInstInfo: ConfInstInfo, externalURL: String) {
        getCallback(confInstInfo.confInstType)?.onJumpToExternalURL(externalURL)
    }

    override fun onRecvSpeakerUpdateMessage(confInstInfo: ConfInstInfo, speakerID: String, updateAction: Int) {
        getCallback(confInstInfo.confInstType)?.onRecvSpeakerUpdateMessage(speakerID, updateAction)
    }

    override fun onRequestLocalLiveStreamPrivilegeReceived(confInstInfo: ConfInstInfo, paramBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onRequestLocalLiveStreamPrivilegeReceived(paramBytes)
    }

    /**
     * Zapp status and toggle events both forward a single Int state.
     */
    override fun onGetPtUserZappStatus(confInstInfo: ConfInstInfo, state: Int) {
        getCallback(confInstInfo.confInstType)?.onGetPtUserZappStatus(state)
    }

    override fun onCustom3DAvatarAllElementsInDefaultComponentDownloaded(confInstInfo: ConfInstInfo, result: Boolean) {
        getCallback(confInstInfo.confInstType)?.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result)
    }

    /**
     * Device status changes keep their cmd and ret pair in order, both as Int.
     */
    override fun onDeviceStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {
        getCallback(confInstInfo.confInstType)?.onDeviceStatusChanged(cmd, ret)
    }

    override fun onLeaveCompanionModeRspReceived(confInstInfo: ConfInstInfo, isAgree: Boolean, senderID: Long) {
        getCallback(confInstInfo.confInstType)?.onLeaveCompanionModeRspReceived(isAgree, senderID)
    }

    /**
     * Verification results go to joinConf_VerifyMeetingInfoResult with the type first and the
     * result second.
     */
    override fun onVerifyMeetingInfoResult(confInstInfo: ConfInstInfo, type: Int, result: Int) {
        getCallback(confInstInfo.confInstType)?.joinConf_VerifyMeetingInfoResult(type, result)
    }

    override fun onUpgradeThisFreeMeeting(confInstInfo: ConfInstInfo, result: Int) {
        getCallback(confInstInfo.confInstType)?.onUpgradeThisFreeMeeting(result)
    }

    /**
     * isPromote is passed as is; no role lookup happens here.
     */
    override fun onChangeWebinarRoleReceive(confInstInfo: ConfInstInfo, isPromote: Boolean) {
        getCallback(confInstInfo.confInstType)?.onChangeWebinarRoleReceive(isPromote)
    }

    override fun onToggleZappFeature(confInstInfo: ConfInstInfo, state: Int) {
        getCallback(confInstInfo.confInstType)?.onToggleZappFeature(state)
    }

    override fun onIndicatorAppStatusUpdated(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onIndicatorAppStatusUpdated(contentBytes)
    }

    override fun onMyRosterCompleted(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onMyRosterCompleted()
    }

    override fun onShareMeetingChatStart(confInstInfo: ConfInstInfo) {
        getCallback(confInstInfo.confInstType)?.onShareMeetingChatStart()
    }

    /**
     * The user id and the leaving-silent-mode flag are forwarded in that order.
     */
    override fun onLeavingSilentModeStatusChanged(
        confInstInfo: ConfInstInfo,
        userID: Long,
        isLeavingSilentMode: Boolean
    ) {
        getCallback(confInstInfo.confInstType)?.onLeavingSilentModeStatusChanged(userID, isLeavingSilentMode)
    }

    /**
     * suspendFeatures is a Long passed through without decoding into separate features.
     */
    override fun onSuspendMeetingReceived(confInstInfo: ConfInstInfo, senderID: Long, suspendFeatures: Long) {
        getCallback(confInstInfo.confInstType)?.onSuspendMeetingReceived(senderID, suspendFeatures)
    }

    override fun onToastStatusUpdated(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onToastStatusUpdated(contentBytes)
    }

    /**
     * All seven camera control values after confInstInfo are forwarded in the same order, so the
     * old signature must keep that order.
     */
    override fun onVideoFECCCmd(
        confInstInfo: ConfInstInfo,
        command: Int,
        commander: Long,
        executive: Long,
        receiver: Long,
        cameraIndex: Long,
        reason: Int,
        userInfo: Long
    ) {
        getCallback(confInstInfo.confInstType)?.onVideoFECCCmd(command, commander, executive, receiver, cameraIndex, reason, userInfo)
    }

    /**
     * Local recording permission requests keep the request id first and the sender id second.
     */
    override fun onLocalRecordPermissionReqReceived(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {
        getCallback(confInstInfo.confInstType)?.onLocalRecordPermissionReqReceived(requestID, senderID)
    }

    /**
     * Move indications for this instance forward the sponsor id and action, while
     * onRecvMoveGRConfirm below forwards the action and confirmation flag.
     */
    override fun onRecvMoveGRIndication(confInstInfo: ConfInstInfo, sponsorUserID: Long, action: Int) {
        getCallback(confInstInfo.confInstType)?.onRecvMoveGRIndication(sponsorUserID, action)
    }

    override fun onCMARegionStatusChanged(confInstInfo: ConfInstInfo, region: String, status: Int) {
        getCallback(confInstInfo.confInstType)?.onCMARegionStatusChanged(region, status)
    }

    /**
     * The five camera control group values are forwarded in their original order.
     */
    override fun onVideoFECCGroupChanged(
        confInstInfo: ConfInstInfo,
        isControlled: Boolean,
        isAdded: Boolean,
        userID: Long,
        isSuccess: Boolean,
        error: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onVideoFECCGroupChanged(isControlled, isAdded, userID, isSuccess, error)
    }

    /**
     * The auto-reply flag and reply text are both passed on, whichever value the flag has.
     */
    override fun onSimuliveWebinarAutoReplyStatusChanged(
        confInstInfo: ConfInstInfo,
        isAutoReply: Boolean,
        replyText: String
    ) {
        getCallback(confInstInfo.confInstType)?.onSimuliveWebinarAutoReplyStatusChanged(isAutoReply, replyText)
    }

    /**
     * The timeout and decline flags are forwarded separately, so the old callback sees timeout and
     * decline as two values.
     */
    override fun onStartCMRRequestResponseReceived(confInstInfo: ConfInstInfo, isTimeout: Boolean, isDecline: Boolean) {
        getCallback(confInstInfo.confInstType)?.onStartCMRRequestResponseReceived(isTimeout, isDecline)
    }

    override fun onProctoringModeContextChanged(confInstInfo: ConfInstInfo, contextBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onProctoringModeContextChanged(contextBytes)
    }

    /**
     * Unlike the realtime caption event, this path forwards the message id, the text and the time
     * to onClosedCaptionMessageReceived.
     */
    override fun onNotifyClosedCaptionMessageReceived(confInstInfo: ConfInstInfo, msgId: String, content: String, time: Long) {
        getCallback(confInstInfo.confInstType)?.onClosedCaptionMessageReceived(msgId, content, time)
    }

    override fun onSimuliveMasterVideoPlayerChanged(confInstInfo: ConfInstInfo, oriJoinIndex: Int, nowJoinIndex: Int) {
        getCallback(confInstInfo.confInstType)?.onSimuliveMasterVideoPlayerChanged(oriJoinIndex, nowJoinIndex)
    }

    override fun onCommonDisclaimerReceived(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onCommonDisclaimerReceived(contentBytes)
    }

    /**
     * message is nullable and is passed on unchanged, so
     * onLiveTranscriptionClosedCaptionMessageReceived must accept null.
     */
    override fun onNotifyLiveTranscriptionClosedCaptionMessageReceived(
        confInstInfo: ConfInstInfo,
        message: ConfAppProtos.CCMessage?,
        type: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onLiveTranscriptionClosedCaptionMessageReceived(message, type)
    }

    /**
     * Share and video render events both forward an Int type with a Long id.
     */
    override fun onShareRenderEvent(confInstInfo: ConfInstInfo, type: Int, sourceId: Long) {
        getCallback(confInstInfo.confInstType)?.onShareRenderEvent(type, sourceId)
    }

    override fun onIndicatorTabDeleted(confInstInfo: ConfInstInfo, tabID: String) {
        getCallback(confInstInfo.confInstType)?.onIndicatorTabDeleted(tabID)
    }

    override fun onGalleryPlusWallpaperChanged(confInstInfo: ConfInstInfo, senderId: Long, wallPaperId: String) {
        getCallback(confInstInfo.confInstType)?.onGalleryPlusWallpaperChanged(senderId, wallPaperId)
    }

    /**
     * Login success maps to OnPTNotify_LoginSuccess, forwarding only the Int type.
     */
    override fun onLoginSuccess(confInstInfo: ConfInstInfo, type: Int) {
        getCallback(confInstInfo.confInstType)?.OnPTNotify_LoginSuccess(type)
    }

    override fun onPTInvitationSent(confInstInfo: ConfInstInfo, name: String) {
        getCallback(confInstInfo.confInstType)?.OnPTInvitationSent(name)
    }

    override fun onCommonNoticeDeleted(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onCommonNoticeDeleted(contentBytes)
    }

    /**
     * All six invitation result values are forwarded in order, including the ip and e164num
     * strings.
     */
    override fun onPTInviteRoomSystemResult(
        confInstInfo: ConfInstInfo,
        result: Boolean,
        name: String,
        ip: String,
        e164num: String,
        type: Int,
        encryptedType: Int
    ) {
        getCallback(confInstInfo.confInstType)?.OnPTInviteRoomSystemResult(result, name, ip, e164num, type, encryptedType)
    }

    /**
     * Clinical note switch requests keep request id, sender id and action in order; the response
     * counterpart below keeps timeout, decline and action.
     */
    override fun onReceiveSwitchClinicalNoteRequestMsg(
        confInstInfo: ConfInstInfo,
        reqId: String,
        senderId: Long,
        switchAction: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onReceiveSwitchClinicalNoteRequestMsg(reqId, senderId, switchAction)
    }

    /**
     * Every chat field except confInstInfo is passed positionally to notifyChatMessageReceived, so
     * the order must stay aligned with the old method's parameters.
     */
    override fun onChatMessageReceived(
        confInstInfo: ConfInstInfo,
        isSelfSend: Boolean,
        msgID: String,
        sender: Long,
        senderDisplayName: String,
        receiver: Long,
        receiverDisplayName: String,
        content: String,
        time: Long
    ) {
        getCallback(confInstInfo.confInstType)?.notifyChatMessageReceived(
            isSelfSend,
            msgID,
            sender,
            senderDisplayName,
            receiver,
            receiverDisplayName,
            content,
            time
        )
    }

    override fun onReceiveSwitchClinicalNoteResponseMsg(
        confInstInfo: ConfInstInfo,
        isTimeOut: Boolean,
        isDecline: Boolean,
        switchAction: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onReceiveSwitchClinicalNoteResponseMsg(isTimeOut, isDecline, switchAction)
    }

    /**
     * Forwards isMyselfAnnotation and renderViewHandle to onAnnotateStartedUp.
     */
    override fun onAnnotationStartedUp(
        confInstInfo: ConfInstInfo,
        isMyselfAnnotation: Boolean,
        renderViewHandle: Long,
        shareSourceId: Long
    ) {
        getCallback(confInstInfo.confInstType)?.onAnnotateStartedUp(isMyselfAnnotation, renderViewHandle)
    }

    /**
     * Page change events map to onWBPageChanged, which receives current page index, total page
     * count, page operation and page id.
     */
    override fun onAnnotationPageChanged(
        confInstInfo: ConfInstInfo,
        renderInfo: Long,
        curPageIndex: Int,
        totalPageNum: Int,
        pageOp: Int,
        pageID: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onWBPageChanged(curPageIndex, totalPageNum, pageOp, pageID)
    }

    /**
     * The newly active and newly inactive CTA item payloads are forwarded as two separate byte
     * arrays.
     */
    override fun onActivateCTAItemListChanged(
        confInstInfo: ConfInstInfo,
        newActiveItemsBytes: ByteArray,
        newDeactiveItemsBytes: ByteArray
    ) {
        getCallback(confInstInfo.confInstType)?.onActivateCTAItemListChanged(newActiveItemsBytes, newDeactiveItemsBytes)
    }

    override fun onRequestCTAUrlResult(confInstInfo: ConfInstInfo, success: Boolean, destURL: String) {
        getCallback(confInstInfo.confInstType)?.onRequestCTAUrlResult(success, destURL)
    }

    override fun onActivateSpeakerItemListChanged(confInstInfo: ConfInstInfo, activeItemsBytes: ByteArray) {
        getCallback(confInstInfo.confInstType)?.onActivateSpeakerItemListChanged(activeItemsBytes)
    }

    override fun onRecvDocumentUpdateMessage(confInstInfo: ConfInstInfo, docID: String, updateAction: Int) {
        getCallback(confInstInfo.confInstType)?.onRecvDocumentUpdateMessage(docID, updateAction)
    }

    /**
     * The download completion flag, request id and saved path go to downloadResourceFileDone
     * without the on prefix.
     */
    override fun onDownloadResourceFileDone(
        confInstInfo: ConfInstInfo,
        success: Boolean,
        requestID: String,
        savedPath: String
    ) {
        getCallback(confInstInfo.confInstType)?.downloadResourceFileDone(success, requestID, savedPath)
    }

    override fun onIdpVerifyResult(confInstInfo: ConfInstInfo, userID: Long, verifyError: Int) {
        getCallback(confInstInfo.confInstType)?.onIdpVerifyResult(userID, verifyError)
    }

    /**
     * Progress is reported as two Double values, complete and total; no percentage is computed
     * here.
     */
    override fun onDownloadResourceFileProgress(
        confInstInfo: ConfInstInfo,
        requestID: String,
        complete: Double,
        total: Double
    ) {
        getCallback(confInstInfo.confInstType)?.downloadResourceFileProgress(requestID, complete, total)
    }

    override fun onPromoteConfirmReceive(confInstInfo: ConfInstInfo, agree: Boolean, userID: Long) {
        getCallback(confInstInfo.confInstType)?.onPromoteConfirmReceive(agree, userID)
    }

    /**
     * The privilege result, edit flag, detail link, overuse flag and both date Longs are forwarded
     * in order.
     */
    override fun onCheckCMRPrivilege(
        confInstInfo: ConfInstInfo,
        result: Int,
        hasCMREdit: Boolean,
        detailLink: String,
        isOverUsed: Boolean,
        latestOverusedDate: Long,
        gracePeriodDate: Long
    ) {
        getCallback(confInstInfo.confInstType)?.onCheckCMRPrivilege(result, hasCMREdit, detailLink, isOverUsed, latestOverusedDate, gracePeriodDate)
    }

    override fun onVerifyMyGuestRoleResult(confInstInfo: ConfInstInfo, isSuccess: Boolean, isGuest: Boolean) {
        getCallback(confInstInfo.confInstType)?.onVerifyMyGuestRoleResult(isSuccess, isGuest)
    }

    /**
     * Forwards render info, run type and device id to onMyVideoDeviceRunStarted.
     */
    override fun onMyVideoDeviceRunStarted(confInstInfo: ConfInstInfo, renderInfo: Long, eRunType: Int, deviceID: String) {
        getCallback(confInstInfo.confInstType)?.onMyVideoDeviceRunStarted(renderInfo, eRunType, deviceID)
    }

    /**
     * The emoji text and type follow the sender id, matching the old callback's argument order.
     */
    override fun onEmojiReactionReceived(confInstInfo: ConfInstInfo, senderID: Long, emojiContent: String, emojiType: Int) {
        getCallback(confInstInfo.confInstType)?.onEmojiReactionReceived(senderID, emojiContent, emojiType)
    }

    /**
     * The old callback expects native user handles instead of user ids, so both users are looked
     * up in the conference instance of the same type before forwarding.
     */
    override fun onHostBindTelNotification(
        confInstInfo: ConfInstInfo,
        operatorUserID: Long,
        boundUserID: Long,
        isBound: Boolean
    ) {
        // If the operator id is not found, the method returns and the bound user is never looked
        // up.
        val operatorUser: CmmUser = ConfInstMgr.getInstance().getConfInst(confInstInfo.confInstType)
            .getUserById(operatorUserID) ?: return
        // nativeHandle is read from the looked-up CmmUser and replaces operatorUserID in the
        // forwarded call.
        val operatorHandle = operatorUser.nativeHandle
        // The conference instance is fetched again by the same type; if the bound user is missing,
        // nothing is forwarded even though the operator was found.
        val boundUser: CmmUser = ConfInstMgr.getInstance().getConfInst(confInstInfo.confInstType)
            .getUserById(boundUserID) ?: return
        val boundHandle = boundUser.nativeHandle
        // Forwarding happens only when both lookups succeed, and getCallback can still return null
        // here after the lookups.
        getCallback(confInstInfo.confInstType)?.onHostBindTelNotification(operatorHandle, boundHandle, isBound)
    }

    /**
     * The three webinar reaction arrays are forwarded together as parallel arrays without length
     * checks.
     */
    override fun onEmojiReactionReceivedInWebinar(
        confInstInfo: ConfInstInfo,
        emojis: Array<String>,
        counts: IntArray,
        reactionCategory: IntArray
    ) {
        getCallback(confInstInfo.confInstType)?.onEmojiReactionReceivedInWebinar(emojis, counts, reactionCategory)
    }

    /**
     * The layout id, XML path, return code and progress are passed through unchanged.
     */
    override fun onVideoLayoutDownload(
        confInstInfo: ConfInstInfo,
        layoutID: String,
        xmlPath: String,
        retCode: Int,
        progress: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onVideoLayoutDownload(layoutID, xmlPath, retCode, progress)
    }

    override fun onStartLiveTranscriptRequestReceived(confInstInfo: ConfInstInfo, fromUserID: Long, isAnonymous: Boolean) {
        getCallback(confInstInfo.confInstType)?.onStartLiveTranscriptRequestReceived(fromUserID, isAnonymous)
    }

    /**
     * Avatar element downloads forward result, type, index and category; the thumbnail variant
     * below drops the result flag, and the whole-avatar variant drops category.
     */
    override fun onCustom3DAvatarElementDownloaded(
        confInstInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onCustom3DAvatarElementDownloaded(result, type, index, category)
    }

    override fun onCustom3DAvatarElementThumbDownloaded(confInstInfo: ConfInstInfo, type: Int, index: Int, category: Int) {
        getCallback(confInstInfo.confInstType)?.onCustom3DAvatarElementThumbDownloaded(type, index, category)
    }

    override fun onCustom3DAvatarAllElementsInAvatarDownloaded(
        confInstInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onCustom3DAvatarAllElementsInAvatarDownloaded(result, type, index)
    }

    override fun onVideoFaceAttributeStatusChanged(confInstInfo: ConfInstInfo, status: Int) {
        getCallback(confInstInfo.confInstType)?.onVideoFaceAttributeStatusChanged(status)
    }

    /**
     * Forwards the action and confirmation flag for a move request.
     */
    override fun onRecvMoveGRConfirm(confInstInfo: ConfInstInfo, action: Int, isOK: Boolean) {
        getCallback(confInstInfo.confInstType)?.onRecvMoveGRConfirm(action, isOK)
    }

    /**
     * The membership flag, session id and new-session flag are forwarded in order.
     */
    override fun onCheckIfMeBelongsToSession(
        confInstInfo: ConfInstInfo,
        isBelongTo: Boolean,
        sessionID: String,
        isNewSession: Boolean
    ) {
        getCallback(confInstInfo.confInstType)?.onCheckIfMeBelongsToSession(isBelongTo, sessionID, isNewSession)
    }

    override fun onVideoRenderEvent(confInstInfo: ConfInstInfo, type: Int, userID: Long) {
        getCallback(confInstInfo.confInstType)?.onVideoRenderEvent(type, userID)
    }

    override fun onStartCMRRequestReceived(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {
        getCallback(confInstInfo.confInstType)?.onStartCMRRequestReceived(requestID, senderID)
    }

    override fun onZoomStreamingServiceSwitchChanged(confInstInfo: ConfInstInfo, isNewSwitch: Boolean) {
        getCallback(confInstInfo.confInstType)?.onZoomStreamingServiceSwitchChanged(isNewSwitch)
    }

    /**
     * Instance id, session id, notice id, status and control reason are forwarded positionally.
     */
    override fun onClinicalNoteStatusChanged(
        confInstInfo: ConfInstInfo,
        instanceId: Long,
        sessionId: String,
        noticeId: String,
        status: Int,
        controlReason: Int
    ) {
        getCallback(confInstInfo.confInstType)?.onClinicalNoteStatusChanged(instanceId, sessionId, noticeId, status, controlReason)
    }

    override fun onCustom3DAvatarElementDataUpdated(confInstInfo: ConfInstInfo) {
        // Not forwarded to the old callbacks.
    }

    /**
     * Chooses the old callback for an instance type: 1 gives ZmConfDefaultCallback, 2 gives
     * ZmConfBoMasterCallback, 4 gives ZmConfGRCallback, 5 gives ZmConfNewBoMasterCallback and 8
     * gives ZmPBOCallback, each through its getInstance. Any other type, such as 3 or 6, gives
     * null, which makes every caller above drop the event. The branch order does not matter
     * because the values are distinct constants.
     */
    private fun getCallback(confInstType: Int): ZmConfCallback? {
        return when (confInstType) {
            1 -> ZmConfDefaultCallback.getInstance()
            2 -> ZmConfBoMasterCallback.getInstance()
            8 -> ZmPBOCallback.getInstance()
            4 -> ZmConfGRCallback.getInstance()
            5 -> ZmConfNewBoMasterCallback.getInstance()
            else -> null
        }
    }
}
