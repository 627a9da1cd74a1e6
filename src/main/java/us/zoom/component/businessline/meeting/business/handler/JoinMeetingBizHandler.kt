/*
 * Listens to the meeting status observable of the SDK container while started, and turns its
 * callbacks into dialog and popup events that eventBus launches on mainScope. onStart registers
 * this sink and onStop removes it, so callbacks arrive only between the two calls.
 * OnConfStatusChanged sends four command codes to private handlers. OnRequestUserConfirm runs an
 * ordered chain of checks in which the first match emits one event and stops. Several callbacks
 * only log, and name lookups read getCountryCode of the current conference info, with null treated
 * as an empty string.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.business.dialog.params.GDPRConfirmParam
import us.zoom.component.businessline.meeting.business.dialog.params.JoinMeetingFailedParam
import us.zoom.component.businessline.meeting.business.dialog.params.RequestNamePwdParam
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.utils.ArchiveUtils
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2

/**
 * Keeps no mutable state of its own. Each handler reads fresh data from the SDK meeting container
 * when it is called, so its results follow whichever conference is current when the callback
 * arrives.
 */
class JoinMeetingBizHandler(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi
) : BizHandler, MeetingEventSink {

    companion object {
        /**
         * Log tag shared by every Logger2 call in this class.
         */
        private const val TAG = "ZmJoinMeetingBizHandler"
    }

    /**
     * Until this registration runs, the observable delivers none of the callbacks below to this
     * handler.
     */
    override fun onStart() {
        sdk.getContainerApi().meetingStatusObservable.observe(this)
    }

    /**
     * Removes the registration made in onStart, so no status callbacks reach this handler after it
     * stops.
     */
    override fun onStop() {
        sdk.getContainerApi().meetingStatusObservable.unobserve(this)
    }

    override fun OnConfStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        // Any command code other than 8, 2, 45 or 83 is ignored. For 45, ret is turned into a
        // flag: ret 1 gives true, and any other value, such as 0 or 2, gives false.
        when (cmd) {
            8 -> {
                handleConfReady(confInstInfo, ret)
            }
            2 -> {
                handleConfFailed(confInstInfo, ret)
            }
            45 -> {
                handleSilentModeChanged(confInstInfo, ret == 1L)
            }
            83 -> {
                handleCloseOtherMeeting(confInstInfo)
            }
        }
    }

    /**
     * handleUserConfirm emits at most one event or joins directly, and may return early.
     * MeetingActionUtils.onInit still runs afterwards in every case.
     */
    override fun OnRequestUserConfirm(confInstInfo: ConfInstInfo) {
        handleUserConfirm(confInstInfo)
        MeetingActionUtils.onInit()
    }

    override fun OnUserConfirmRecoverMeeting(confInstInfo: ConfInstInfo, title: String, description: String) {
        Logger2.a(TAG, "OnUserConfirmRecoverMeeting called, title=$title, description=$description")
        // Title and description are passed unchanged into a Notice dialog.
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Notice(ZmMeetingDialogEvent.Action.SHOW, title, description))
    }

    override fun OnUserConfirmStartArchive(
        confInstInfo: ConfInstInfo,
        title: String,
        description: String
    ) {
        Logger2.a(TAG, "OnUserConfirmStartArchive called, title=$title, description=$description")
        // Same forwarding as the recover callback, but the result is shown as an Alert dialog.
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Alert(ZmMeetingDialogEvent.Action.SHOW, title, description))
    }

    override fun OnUserConfirmTosPrivacy(
        confInstInfo: ConfInstInfo,
        title: String,
        description: String
    ) {
        Logger2.a(TAG, "OnUserConfirmTosPrivacy called")
        // Only title and description are set, so every other DisclaimerPrivacyParam field keeps
        // its default.
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.DisclaimerAccept(ZmMeetingDialogEvent.Action.SHOW, DisclaimerPrivacyParam(
            title = title,
            description = description
        )))
    }

    @Deprecated("No longer used")
    override fun onLegacyTypeChanged(confInstInfo: ConfInstInfo, type: Int) {
        // Logs only and shows nothing.
        Logger2.a(TAG, "OnVerifyMeetingInfo called, maybe no longer used")
    }

    override fun onApprovalRequired(confInstInfo: ConfInstInfo, needApproval: Boolean) {
        Logger2.a(TAG, "OnWebinarNeedRegister called, needApproval=$needApproval")
        // needApproval goes directly into the Approval dialog.
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Approval(ZmMeetingDialogEvent.Action.SHOW, needApproval))
    }

    override fun onConfInfoUpdated(confInstInfo: ConfInstInfo) {
        // Logs only and shows nothing.
        Logger2.a(TAG, "OnConfirmMultiVanityURLs called")
    }

    override fun onRequestFinished(confInstInfo: ConfInstInfo, success: Boolean) {
        Logger2.a(TAG, "OnVerifyPasswordResult called, success=$success")
        // On success nothing is shown. On failure the name and password dialog opens again with
        // isPrevPwdWrong set, and the name field appears only if the lookup is empty. Example: a
        // lookup returning null gives name "", so isShowName is true.
        if (!success) {
            // The name comes from the current conference info, not from the confInstInfo passed
            // in.
            val currentInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
            var name = sdk.getSdkContainer().meeting.getInfoQuery().getCountryCode(currentInfo)
            if (name == null) {
                name = ""
            }
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.ReactionParamEvent(ZmMeetingDialogEvent.Action.SHOW, RequestNamePwdParam(
                isShowPwd = true,
                isShowName = name.isEmpty(),
                isPrevPwdWrong = true,
                name = name
            )))
        }
    }

    override fun onRefreshed(confInstInfo: ConfInstInfo) {
        Logger2.a(TAG, "OnRequestWaitingForHost called")
        // Emits the shared popup update event through showJoinBeforeHostPopup.
        showJoinBeforeHostPopup(true)
    }

    override fun onDismissed(confInstInfo: ConfInstInfo) {
        // Uses the same name lookup as onRequestFinished. The only difference is isPrevPwdWrong
        // false, so the dialog appears as a first request and not as a retry.
        val currentInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        var name = sdk.getSdkContainer().meeting.getInfoQuery().getCountryCode(currentInfo)
        if (name == null) {
            name = ""
        }
        Logger2.a(TAG, "OnRequestPassword called, name=$name")
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.ReactionParamEvent(ZmMeetingDialogEvent.Action.SHOW, RequestNamePwdParam(
            isShowPwd = true,
            isShowName = name.isEmpty(),
            isPrevPwdWrong = false,
            name = name
        )))
    }

    override fun onNotified(confInstInfo: ConfInstInfo) {
        // Logs only and shows nothing.
        Logger2.a(TAG, "OnConfirmMultiVanityURLs called")
    }

    /**
     * Reads the SDK version and room state from the current conference info. It passes them,
     * together with the raw ret value as errorCode, to the failure dialog. A null SDK version
     * becomes "".
     */
    private fun handleConfFailed(info: ConfInstInfo, result: Long) {
        Logger2.a(TAG, "handleConfFailed called, confInstInfo=$info, ret=$result")
        val currentInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val infoQuery = sdk.getSdkContainer().meeting.getInfoQuery()
        val actions = sdk.getSdkContainer().meeting.getMeetingActions()
        val sdkVer = infoQuery.getSdkVersion(currentInfo) ?: ""
        val state = actions.getRoomState(currentInfo)
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.VideoParamEvent(ZmMeetingDialogEvent.Action.SHOW, JoinMeetingFailedParam(
            errorCode = result,
            state = state,
            sdkVer = sdkVer
        )))
    }

    private fun handleConfReady(info: ConfInstInfo, result: Long) {
        Logger2.a(TAG, "handleConfReady called, confInstInfo=$info, ret=$result")
        // For a pure meeting conference, the popup (advanced meetings only) and the archive
        // disclaimer can both be emitted in one call, with the popup first. For any other
        // conference only the Close dialog is shown.
        if (ConfTypeUtils.isPureMeetingConf()) {
            if (ConfTypeUtils.isAdvancedMeeting()) {
                showJoinBeforeHostPopup(false)
            }
            // This check uses the info from the callback, not the current conference info.
            if (sdk.getSdkContainer().meeting.getInfoQuery().isIntegrationEnabled(info)) {
                Logger2.a(TAG, "handleConfReady called, needPromptArchiveDisclaimer")
                handleArchiveDisclaimer(info)
            }
        } else {
            showDefaultDialog()
        }
    }

    @Deprecated("No longer used")
    override fun onLegacyTypeResult(confInstInfo: ConfInstInfo, type: Int, result: Int) {
        Logger2.a(TAG, "OnVerifyMeetingInfoResult called, maybe no longer used")
    }

    @Deprecated("No longer used")
    override fun onLegacyResultReceived(confInstInfo: ConfInstInfo, requestID: String, result: Int) {
        Logger2.a(TAG, "OnRequestRealNameAuthSMS called, maybe no longer used")
    }

    private fun handleSilentModeChanged(info: ConfInstInfo, inSilentMode: Boolean) {
        Logger2.a(TAG, "[onSilentModeChanged] inSilentMode=$inSilentMode")
        // Both conditions must hold. Leaving silent mode, or any confInstType other than 1, emits
        // nothing.
        if (info.confInstType == 1 &&
            inSilentMode) {
            showJoinBeforeHostPopup(false)
        }
    }

    private fun handleCloseOtherMeeting(info: ConfInstInfo) {
        Logger2.a(TAG, "handleCloseOtherMeeting called, info=$info")
        // For other conference types the call is only logged.
        if (info.confInstType == 1) {
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Update(ZmMeetingDialogEvent.Action.SHOW))
        }
    }

    /**
     * Each check in this chain emits one event and returns, so an earlier true condition hides all
     * later ones. The flags are read from confInstInfo, while names, tokens and texts are read
     * from the current conference info. If no check matches, nothing is shown.
     */
    private fun handleUserConfirm(confInstInfo: ConfInstInfo) {
        val infoQuery = sdk.getSdkContainer().meeting.getInfoQuery()
        val currentInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        // When no confirmation is needed, the method returns before any lookups and nothing is
        // shown.
        if (!infoQuery.needUserConfirm(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needUserConfirmToJoinOrStartMeeting is false, goto meeting")
            return
        }
        var countryCode = infoQuery.getCountryCode(currentInfo)
        if (countryCode == null) {
            countryCode = ""
        }
        var hostName = ""
        // Computed early because it controls two checks: it suppresses the name prompt below and
        // it drives the final preview branch.
        val needAvPreview = infoQuery.isScreenSharing(confInstInfo)
        // Example: the name lookup returns null and isScreenSharing is false, so a dialog asking
        // only for the name is shown.
        if (countryCode.isEmpty() && !needAvPreview) {
            Logger2.a(TAG, "handleUserConfirm called, need input screen name")
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.ReactionParamEvent(ZmMeetingDialogEvent.Action.SHOW, RequestNamePwdParam(
                isShowPwd = false,
                isShowName = true,
                isPrevPwdWrong = false,
                name = countryCode
            )))
            return
        }
        // Returns even when getSupportCustomizeInfo is null. In that case no dialog appears and
        // none of the later checks run. Null fields of the info become "".
        if (infoQuery.isInfoAvailable(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptJoinMeetingDisclaimer")
            var customizeInfo = infoQuery.getSupportCustomizeInfo(currentInfo)
            if (customizeInfo != null) {
                eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.DisclaimerPrivacy(ZmMeetingDialogEvent.Action.SHOW, DisclaimerPrivacyParam(
                    language = customizeInfo.language ?: "",
                    title = customizeInfo.title ?: "",
                    description = customizeInfo.description ?: "",
                    linkUrl = customizeInfo.linkUrl ?: "",
                    linkText = customizeInfo.linkText ?: "",
                    type = DisclaimerPrivacyParam.DisclaimerType.TYPE_START_OR_JOIN_MEETING
                )))
            }
            return
        }
        if (infoQuery.isAudioMixing(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptOnZoomJoinDisclaimer")
            val sessionToken = infoQuery.getSessionToken(currentInfo)
            // A null or empty token ends the chain without a dialog.
            if (sessionToken == null || sessionToken.isEmpty()) {
                return
            }
            // The token is parsed as a RecordingReminderInfo message, and the parsed object
            // becomes the dialog payload. If parsing fails, the exception propagates out of
            // handleUserConfirm.
            val alertInfo = ConfAppProtos.RecordingReminderInfo.parseFrom(sessionToken)
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.RecordingReminder(ZmMeetingDialogEvent.Action.SHOW, alertInfo))
            return
        }
        // This branch and the next one build the same DisclaimerPolicy dialog from
        // getPrivacyDisclaimer and differ only in type. A null disclaimer gives an empty title and
        // description.
        if (infoQuery.isRecordingStarted(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptInternalMMRModeGuestJoinDisclaimer")
            var disclaimerPrivacy = infoQuery.getPrivacyDisclaimer(currentInfo)
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.DisclaimerPolicy(ZmMeetingDialogEvent.Action.SHOW, DisclaimerPrivacyParam(
                title = disclaimerPrivacy?.title ?: "",
                description = disclaimerPrivacy?.description ?: "",
                type = DisclaimerPrivacyParam.DisclaimerType.INTERNAL_MMR_MODE_GUEST_JOIN
            )))
            return
        }
        if (infoQuery.isPrivateMeeting(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptMeetingConnectorGuestJoinDisclaimer")
            var disclaimerPrivacy = infoQuery.getPrivacyDisclaimer(currentInfo)
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.DisclaimerPolicy(ZmMeetingDialogEvent.Action.SHOW, DisclaimerPrivacyParam(
                title = disclaimerPrivacy?.title ?: "",
                description = disclaimerPrivacy?.description ?: "",
                type = DisclaimerPrivacyParam.DisclaimerType.MEETING_CONNECTOR_GUEST_JOIN
            )))
            return
        }
        if (infoQuery.isHostPresent(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptJoinWebinarDisclaimer")
            val pollingCustomizeInfo = infoQuery.getPollingCustomizeInfo(currentInfo)
            // Without polling info, a default DisclaimerPrivacyParam is sent.
            val disclaimerPrivacy = if (pollingCustomizeInfo != null) {
                DisclaimerPrivacyParam(
                    title = pollingCustomizeInfo.title ?: "",
                    description = pollingCustomizeInfo.description ?: "",
                )
            } else {
                DisclaimerPrivacyParam()
            }
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.DisclaimerNotice(ZmMeetingDialogEvent.Action.SHOW, disclaimerPrivacy))
            return
        }
        if (infoQuery.isSilentModeOn(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptLoginWhenJoin")
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Refresh(ZmMeetingDialogEvent.Action.SHOW))
            return
        }
        // Unlike the other checks, a true flag here does not always end the chain. Example: if the
        // host name is "", no GDPR dialog is shown and the isQnaEnabled check runs next.
        if (infoQuery.isRaiseRequestOn(confInstInfo)) {
            // This host name becomes tosUrl and the subtitle becomes privacyUrl of the GDPR
            // dialog.
            var hostName = infoQuery.getHostName(currentInfo)
            if (hostName == null) {
                hostName = ""
            }
            var subtitle = infoQuery.getSubtitle(currentInfo)
            if (subtitle == null) {
                subtitle = ""
            }
            Logger2.a(TAG, "handleUserConfirm called, needConfirmGDPR, tosUrl=$hostName, privacyUrl=$subtitle")
            // Without both links the GDPR dialog is skipped and the next check runs
            if (hostName.isNotEmpty() &&
                subtitle.isNotEmpty()) {
                eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.GdprConfirm(ZmMeetingDialogEvent.Action.SHOW, GDPRConfirmParam(
                    tosUrl = hostName,
                    privacyUrl = subtitle,
                    type = GDPRConfirmParam.GDPRConfirmType.JOIN_MEETING
                )))
                return
            }
        }
        if (infoQuery.isQnaEnabled(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptChinaMeetingPrivacy")
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Hide(ZmMeetingDialogEvent.Action.SHOW))
            return
        }
        if (infoQuery.isRegistered(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptGuestParticipantLoginWhenJoin")
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Reset(ZmMeetingDialogEvent.Action.SHOW))
            return
        }
        if (infoQuery.isEntryMuteLocked(confInstInfo)) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptUnmuteAudioPrivacyWhenJoinMeeting")
            // hostName keeps its initial "" when the proto is null. The HostChange dialog is shown
            // either way.
            var meetingInfoProto = infoQuery.getMeetingInfoProto(currentInfo)
            if (meetingInfoProto != null) {
                hostName = meetingInfoProto.meetingHostName ?: ""
            }
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.HostChange(ZmMeetingDialogEvent.Action.SHOW, hostName))
            return
        }
        // This is the last check. When it is false, the method ends without emitting anything.
        if (needAvPreview) {
            Logger2.a(TAG, "handleUserConfirm called, needPromptAVPreviewWhenJoinMeeting")
            // A camera count of zero or less counts as no camera.
            if (CameraUtils.getNumberOfCameras() <= 0) {
                // No camera to preview with, so join directly
                sdk.getSdkContainer().meeting.getMeetingActions().joinWithScreenName(currentInfo, null, true, false, false)
            } else {
                showAVPreviewPopup()
            }
            return
        }
    }

    private fun showDefaultDialog() {
        // Emits a Close dialog event with the SHOW action.
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Close(ZmMeetingDialogEvent.Action.SHOW))
    }

    private fun showAVPreviewPopup() {
        // Popups go through launchPopupEvent, unlike the dialogs above, which use
        // launchDialogEvent.
        eventBus.launchPopupEvent(mainScope, ZmMeetingPopupEvent.PopupRefreshEvent(ZmMeetingPopupEvent.Action.SHOW))
    }

    private fun showJoinBeforeHostPopup(isJBH: Boolean) {
        // Called from onRefreshed, handleConfReady and handleSilentModeChanged, and emits the same
        // PopupUpdateEvent for each of them.
        eventBus.launchPopupEvent(mainScope, ZmMeetingPopupEvent.PopupUpdateEvent(ZmMeetingPopupEvent.Action.SHOW))
    }

    /**
     * Shows the archiving dialog built from getMeetingArchiveOptions when ArchiveUtils returns text for it.
     */
    private fun handleArchiveDisclaimer(info: ConfInstInfo) {
        val meetingApi = sdk.getSdkContainer().meeting.getConfigApi()
        // startTime holds the archive options returned for info and is the only input to the text
        // lookup below.
        var startTime = meetingApi.getMeetingArchiveOptions(info)
        // Logged at error level. The log line also makes a separate isMeetingArchiveInProgress
        // call, whose result is used only in the log.
        Logger2.e(TAG, "handleArchiveDisclaimer archivingOption= $startTime, isMeetingArchiveInProgress=${meetingApi.isMeetingArchiveInProgress(info)}")
        var text = ArchiveUtils.getArchiveOptionsText(startTime, true)
        // A null text means no Archiving dialog is emitted.
        if (text != null) {
            eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.Archiving(ZmMeetingDialogEvent.Action.SHOW, text, false))
        }
    }

}
