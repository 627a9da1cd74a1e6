/*
 * Adapts the waiting-room host interface to the meeting SDK. Most queries look up the current
 * conference instance in the SDK container, pass it to an info-query, meeting-actions or config
 * object, and return that object's answer. Dismissal is sent as a popup event on the main scope
 * through the event bus. Several UI hooks return fixed values or show a toast. The waiting message
 * and the meeting-time label each pick a string resource by walking an ordered chain of SDK and
 * utility checks, where the first match wins.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.waitingroom

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.businessline.meeting.utils.MeetingWaitingRoomUtils
import us.zoom.component.businessline.meeting.utils.WebinarUtils
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomHost
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

/**
 * Implementation of [WaitingRoomHost] backed by the meeting SDK.
 */
class ZmWaitingRoomApiImpl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : WaitingRoomHost {

    @get:JvmName("avPreviewDataSourceLazy") // the explicit getter below has the default getter's JVM name
    private val avPreviewDataSource: AVPreviewOptions by lazy {
        // Built on the first call to getAvPreviewDataSource, and that same instance is returned
        // afterwards. Kotlin's default lazy mode is synchronized, so concurrent first calls still
        // build only one instance.
        WaitingRoomAvPreview(sdk)
    }

    // ================= UI Operations =================

    override fun hideWaitingRoom() {
        // Dismissal goes through the shared popup event channel.
        eventBus.launchPopupEvent(
            scope = mainScope,
            event = ZmMeetingPopupEvent.PopupUpdateEvent(
                action = ZmMeetingPopupEvent.Action.DISMISS
            )
        )
    }

    override fun enterPipMode(activity: FragmentActivity) {
        ZmToast.show("Not yet implemented enterPipMode")
    }

    /**
     * The sign button is never shown, whatever the meeting state.
     */
    override fun showSignBtn(): Boolean  = false

    override fun isReportIssueEnabled(): Boolean  = false

    override fun onClickReportIssue(activity: FragmentActivity, isJBH: Boolean) {
        ZmToast.show("Not yet implemented")
    }

    /**
     * Only a positive count is formatted into the unread-message string. For example, 3 gives the
     * unread label with 3, while 0 or a negative count gives the plain chat label.
     */
    override fun onClickChat(activity: FragmentActivity, chatCount: Long) {
        val toastText = if (chatCount > 0) {
            appCtx.getString(R.string.zm_lbl_unread_message_147675, chatCount)
        } else {
            appCtx.getString(R.string.zm_btn_chat_109011)
        }
        ZmToast.show(toastText)
    }

    /**
     * Always 0, independent of any SDK chat state.
     */
    override fun getUnreadChatMessage(): Long = 0L

    override fun isTabletUiMode(): Boolean {
        // Reads the process-wide UI mode held by ZmMeetingManager. Any mode other than TABLET
        // counts as non-tablet.
        return ZmMeetingManager.uiMode == ZmMeetingUIMode.TABLET
    }

    // ================= Meeting Control Operations =================

    override fun leaveMeeting(activity: FragmentActivity?) {
        // Leaving only clears the pending action held by MeetingActionUtils.
        MeetingActionUtils.clearAction()
    }

    override fun isJBH(): Boolean {
        // The result depends only on this flag. isJBH is true exactly when isAdvancedMeeting is
        // false, and the request count below is read only for the log line.
        val isInSilentMode = ConfTypeUtils.isAdvancedMeeting()
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val confStatus = sdk.getSdkContainer().meeting.getMeetingActions().getRequestCount(confInst)
        Logger2.e(TAG, "isJBH is called, confStatus=[$confStatus], isInSilentMode=[$isInSilentMode]")
        return isInSilentMode.not()
    }

    override fun notifyPTStartLogin(reason: String?) {
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().meeting.getMeetingActions().isReasonAccepted(confInst, reason)
    }

    override fun requestToDownloadWaitingRoomVideo() {
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val infoQuery = sdk.getSdkContainer().meeting.getMeetingActions()
        infoQuery.isAgreementSigned(confInst)
    }

    // ================= Data Query Operations =================

    override fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto {
        // Each data query resolves the current conference instance at call time, so its results
        // follow whichever conference is current then.
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val infoQuery = sdk.getSdkContainer().meeting.getInfoQuery()
        return infoQuery.getMeetingInfoProto(confInst)
    }

    override fun getWaitingRoomSplashData(): ConfAppProtos.CmmWaitingRoomSplashData {
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val infoQuery = sdk.getSdkContainer().meeting.getMeetingActions()
        return infoQuery.getWaitingRoomSplash(confInst)
    }

    override fun getAVPreviewStatus(isJBH: Boolean): ConfAppProtos.AVPreviewStatus {
        // Logged at error level on every call.
        Logger2.e(TAG, "getAVPreviewStatus is called, isJBH=[$isJBH]")
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val infoQuery = sdk.getSdkContainer().meeting.getMeetingActions()
        return infoQuery.getPreviewStatus(confInst, isJBH)
    }

    override fun getAvPreviewDataSource(): AVPreviewOptions {
        return avPreviewDataSource
    }

    /**
     * Branch order sets the priority. When the end-to-end chat flag is true, isJBH is never
     * consulted. Within each inner when, the first true condition decides the message.
     */
    override fun getWaitingMessage(meetingInfo: MeetingInfoProtos.MeetingInfoProto, isJBH: Boolean): String {
        val meeting = sdk.getSdkContainer().meeting
        val confInst = meeting.getCurrentConfInstInfo()
        val meetingAction = meeting.getMeetingActions()
        val infoQuery = meeting.getInfoQuery()
        val meetingApi = meeting.getConfigApi()
        // This flag alone selects the outer branch. meetingInfo is read only inside that branch.
        val isSilentM = infoQuery.isEndToEndChat(confInst)
        val hintMsg = when {
            isSilentM -> {
                when {
                    // Checked first, so a waiting meeting shows the webinar-start message even if
                    // progressing meetings exist.
                    MeetingWaitingRoomUtils.isMeetingWaiting() ->
                        appCtx.getString(R.string.zm_msg_waiting_webinear_start)
                    meetingInfo.getProgressingMeetingCount() > 0 ->
                        appCtx.getString(R.string.zm_msg_waiting_for_has_in_meeting)
                    // Reached only when both webinar checks are false and no earlier condition
                    // matched.
                    !WebinarUtils.isWebinarAttendee() && !WebinarUtils.isWebinarEnabled() ->
                        appCtx.getString(R.string.zm_msg_webinar_waiting_for_scheduler_632574)
                    WebinarUtils.querySimuliveHost(meetingInfo.getMeetingHostID()) ->
                        appCtx.getString(R.string.zm_simulive_waiting_room_warn_msg_for_host_632574)
                    // The final check in this branch. If the host is offline here, the attendee
                    // simulive warning is returned.
                    meetingAction.isHostOnline(confInst) ->
                        appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_unmanual_375907)
                    else ->
                        appCtx.getString(R.string.zm_simulive_waiting_room_warn_msg_for_attendee_632574)
                }
            }
            isJBH -> {
                appCtx.getString(R.string.zm_msg_waiting_host_start_meeting_375907)
            }
            else -> {
                when {
                    // Remote-muted is checked before host-left auto-assign and caption-locked.
                    // With both remote-muted and caption-locked true, the connection message wins.
                    infoQuery.isRemoteMuted(confInst) ->
                        appCtx.getString(R.string.zm_msg_host_lot_connection_801295)
                    meetingApi.isHostLeavedAndAutoAssignWR(confInst) ->
                        appCtx.getString(R.string.zm_autosign_wr_on_msg_638321)
                    // Caption-locked splits again on host presence: online gives the unmanual
                    // notification, offline gives the manual one.
                    infoQuery.isCaptionLocked(confInst) -> {
                        if (meetingAction.isHostOnline(confInst)) {
                            appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_unmanual_375907)
                        } else {
                            appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_manual_375907)
                        }
                    }
                    else ->
                        appCtx.getString(R.string.zm_msg_you_are_in_silent_mode)
                }
            }
        }
        return hintMsg
    }

    override fun getScreenName(userId: Long): String {
        // Uses a freshly created default conference instance, not the current one used by the
        // other queries.
        val componentInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        val infoProver = sdk.getSdkContainer().user.getUserInfoProvider()
        val accessor = sdk.getSdkContainer().user.getUserInfoAccessor()
        val userInfo = infoProver.getUserById(componentInfo, userId)
        // An empty string is returned both when no user has this id and when the user's nickname
        // is null.
        if (userInfo != null) {
            return accessor.getNickName(userInfo) ?: ""
        } else {
            return ""
        }
    }

    override fun checkAudioType() {
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val infoQuery = sdk.getSdkContainer().meeting.getInfoQuery()

        // Changes the audio choice only when the retry limit is 0. Type 2 sets choice 3. Type 3
        // maps network type 1 to choice 2 and network type 2 to choice 3. Every other combination
        // leaves the choice unchanged.
        when (AudioUtils.getAutoConnectAudioType()) {
            2 -> {
                if (infoQuery.getRetryLimit(confInst) == 0) {
                    infoQuery.setAudioUserChoice(confInst, 3)
                }
            }
            3 -> {
                if (infoQuery.getRetryLimit(confInst) == 0) {
                    when (NetworkUtils.getNetworkType(appCtx)) {
                        1 ->
                            infoQuery.setAudioUserChoice(confInst, 2)
                        2 ->
                            infoQuery.setAudioUserChoice(confInst, 3)
                    }
                }
            }
        }
    }

    override fun initializePlayer() {
        // Resets audio through AudioUtils with the application context. No player object is
        // created here.
        AudioUtils.resetAudio(appCtx)
    }

    override fun getMeetingTime(meetingInfo: MeetingInfoProtos.MeetingInfoProto): String {
        val entryPoint = sdk.getSdkContainer().meeting
        val confInst = entryPoint.getCurrentConfInstInfo()
        val infoQuery = entryPoint.getInfoQuery()
        val isSpeakerView = entryPoint.getInfoQuery().isSpeakerView(confInst)
        // In speaker view no time label is shown at all.
        if (isSpeakerView) return ""

        // A recurring meeting gets a recurring label, unless focus was requested, in which case it
        // falls through to the scheduled start time.
        return when {
            meetingInfo.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT &&
                !infoQuery.isFocusRequested(confInst) -> {
                // Extend type 1 suppresses the recurring label and returns an empty string.
                if (meetingInfo.getExtendMeetingType() == 1) {
                    ""
                } else {
                    if (ConfTypeUtils.isInLobby()) {
                        appCtx.getString(R.string.zm_recurring_webinar_lbl_634751)
                    } else {
                        appCtx.getString(R.string.zm_lbl_time_recurring)
                    }
                }
            }
            else -> {
                val startTime = meetingInfo.getStartTime()
                // Start time is taken as seconds and scaled to milliseconds for formatting. For
                // example, 1,000 s becomes 1,000,000 ms.
                val day = DateTimeUtils.formatTime(appCtx, startTime * 1000)
                val date = DateTimeUtils.formatDateOptionalYear(
                    appCtx,
                    meetingInfo.getStartTime() * 1000,
                    false,
                )
                // Produces "<scheduled label>: <time> <date>", with the time of day before the
                // date, which is formatted with an optional year.
                appCtx.getString(R.string.zm_lbl_notification_scheduled_19898) + ": " + day + " " + date
            }
        }
    }

    companion object {
        /**
         * Public tag used by this class's log calls.
         */
        val TAG: String = "ZmWaitingRoomApiImpl"
    }
}
