/*
 * Implements the waiting-room host contract by answering the waiting-room screen's queries and
 * passing its clicks on to meeting-wide singletons and the injected SDK components. Most queries
 * first fetch the pending conference instance from sdk.getSdkContainer().meeting, then ask its
 * info query, meeting actions or config API about that instance. Their answers therefore follow
 * whichever conference is pending at call time. Other answers come from global managers such as
 * ConfInstMgr, ZmChatMultiInstHelper and AudioStatusMgrFactory, which this class reads but does
 * not own. Dismissing the waiting room goes through the event bus on mainScope rather than
 * touching any view directly.
 */
package com.belrozo.videobox.confapp.joinflow.waitingroom

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.TrackingHelper
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.helper.ConfLayoutHelper
import com.belrozo.videobox.conference.model.helper.MeetingHelper2
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.ConfActivity
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.util.PtIpcHelper
import com.belrozo.videobox.utils.meeting.MeetingUtils2
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomHost
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R

/**
 * Holds no state beyond its four constructor dependencies: appCtx resolves string resources and
 * the network type, mainScope and eventBus carry popup events, and sdk supplies the pending
 * conference and its APIs.
 */
class ZmWaitingRoomApiImplOld(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : WaitingRoomHost {

    companion object {

        /**
         * Log tag used by the error-level traces in isJBH and getAVPreviewStatus.
         */
        val TAG: String = "ZmWaitingRoomApiImplOld"
    }

    /**
     * Reads the meeting info proto of the pending conference; the result is null whenever the info
     * query returns null for it.
     */
    override fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto? {
        val conf = sdk.getSdkContainer().meeting.getPendingConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().getMeetingInfoProto(conf)
    }

    override fun showSignBtn(): Boolean {
        return false
    }

    /**
     * The result depends only on ConfTypeUtils.isAdvancedMeeting and is true exactly when that is
     * false. The request count for the pending conference is read only to be written into the log
     * line.
     */
    override fun isJBH(): Boolean {
        val isInSilentMode = ConfTypeUtils.isAdvancedMeeting()
        val meetingEntryPoint = sdk.getSdkContainer().meeting
        val conf = meetingEntryPoint.getPendingConfInstInfo()
        val confStatus = meetingEntryPoint.getMeetingActions().getRequestCount(conf)
        Logger2.e(TAG, "isJBH is called, confStatus=[$confStatus], isInSilentMode=[$isInSilentMode]")
        return !isInSilentMode
    }

    override fun isReportIssueEnabled(): Boolean {
        val conf = sdk.getSdkContainer().meeting.getPendingConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isReportIssueEnabled(conf)
    }

    /**
     * Resets the shared audio mode through the audio status manager; no player object is created
     * here.
     */
    override fun initializePlayer() {
        val audioStatusMgr = AudioStatusMgrFactory.getInstance().mgr
        audioStatusMgr.resetAudioMode()
    }

    override fun enterPipMode(activity: FragmentActivity) {
        ConfLayoutHelper.enterPipMode(activity)
    }

    /**
     * Reports 0 while chat is off, so no unread count is exposed. Otherwise it returns the
     * helper's Int unread count widened to Long.
     */
    override fun getUnreadChatMessage(): Long {
        return if (ZmChatMultiInstHelper.getInstance().isChatOff) {
            0
        } else {
            ZmChatMultiInstHelper.getInstance().unreadCount.toLong()
        }
    }

    /**
     * Logs the flag, then asks the meeting actions for the preview status of the pending
     * conference with the same isJBH value; the status may be null.
     */
    override fun getAVPreviewStatus(isJBH: Boolean): ConfAppProtos.AVPreviewStatus? {
        Logger2.e(
            TAG,
            "getAVPreviewStatus is called, isJBH=[$isJBH]",
        )
        val conf = sdk.getSdkContainer().meeting.getPendingConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions().getPreviewStatus(conf, isJBH)
    }

    /**
     * Returns an empty string when there is no default conf context or when its schedule time is
     * not set. A REPEAT meeting whose context does not report isRecurringExceptNoFixTime gets a
     * recurring label instead of a time. That label is empty when extendMeetingType is 1 and is
     * the webinar variant while in the lobby.
     */
    override fun getMeetingTime(meetingInfo: MeetingInfoProtos.MeetingInfoProto): String {
        val context = ConfInstMgr.getInstance().defaultConfContext
        if (context == null) {
            return ""
        }
        if (context.is3rdNotSetScheduleTime()) {
            return ""
        }
        if (meetingInfo.type == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT &&
            !context.isRecurringExceptNoFixTime
        ) {
            return if (meetingInfo.extendMeetingType == 1) {
                ""
            } else if (ConfTypeUtils.isInLobby()) {
                appCtx.getString(R.string.zm_recurring_webinar_lbl_634751)
            } else {
                appCtx.getString(R.string.zm_lbl_time_recurring)
            }
        }
        // startTime is treated as seconds and the formatters take milliseconds, so a value of 90
        // becomes 90000. The time and the date are both formatted from that same instant and
        // joined after the scheduled label and a colon.
        val starttime = DateTimeUtils.formatTime(
            appCtx,
            meetingInfo.startTime * 1000,
        )
        val startdate = DateTimeUtils.formatDateOptionalYear(
            appCtx,
            meetingInfo.startTime * 1000,
            false,
        )
        return appCtx.getString(R.string.zm_lbl_notification_scheduled_19898) + ": " +
            starttime + " " + startdate
    }

    override fun getWaitingRoomSplashData(): ConfAppProtos.CmmWaitingRoomSplashData? {
        val conf = sdk.getSdkContainer().meeting.getPendingConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions().getWaitingRoomSplash(conf)
    }

    /**
     * The checks run in a fixed order and the first match decides the text, so reordering them
     * changes the message whenever several conditions hold at once. When isEndToEndChat is true
     * for the pending conference, only webinar or simulive strings can result. Otherwise isJBH
     * wins over the mute, auto-assign and caption checks, and zm_msg_you_are_in_silent_mode is the
     * fallback.
     */
    override fun getWaitingMessage(meetingInfo: MeetingInfoProtos.MeetingInfoProto, isJBH: Boolean): String {
        val meetingEntryPoint = sdk.getSdkContainer().meeting
        val conf = meetingEntryPoint.getPendingConfInstInfo()
        val actions = meetingEntryPoint.getMeetingActions()
        val query = meetingEntryPoint.getInfoQuery()
        val configApi = meetingEntryPoint.getConfigApi()
        if (query.isEndToEndChat(conf)) {
            if (ConfHelper2.isWaitingWebinarStart()) {
                return appCtx.getString(R.string.zm_msg_waiting_webinear_start)
            }
            if (meetingInfo.progressingMeetingCount > 0) {
                return appCtx.getString(R.string.zm_msg_waiting_for_has_in_meeting)
            }
            // Either simulive flag leads here. A simulive host always gets the host warning, while
            // an attendee gets a text chosen by whether the host is online.
            if (ConfHelper2.isSimuliveOn() || ConfHelper2.isSimuliveScheduled()) {
                return if (ConfHelper2.isSimuliveHost()) {
                    appCtx.getString(R.string.zm_simulive_waiting_room_warn_msg_for_host_632574)
                } else {
                    if (actions.isHostOnline(conf)) {
                        appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_unmanual_375907)
                    } else {
                        appCtx.getString(R.string.zm_simulive_waiting_room_warn_msg_for_attendee_632574)
                    }
                }
            }
            return appCtx.getString(R.string.zm_msg_webinar_waiting_for_scheduler_632574)
        }
        if (isJBH) { // Join before host
            return appCtx.getString(R.string.zm_msg_waiting_host_start_meeting_375907)
        }
        if (query.isRemoteMuted(conf)) {
            return appCtx.getString(R.string.zm_msg_host_lot_connection_801295)
        }
        if (configApi.isHostLeavedAndAutoAssignWR(conf)) {
            return appCtx.getString(R.string.zm_autosign_wr_on_msg_638321)
        }
        // Host presence picks between the unmanual and the manual notification strings.
        if (query.isCaptionLocked(conf)) {
            return if (actions.isHostOnline(conf)) {
                appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_unmanual_375907)
            } else {
                appCtx.getString(R.string.zm_msg_waiting_meeting_nitification_manual_375907)
            }
        }
        return appCtx.getString(R.string.zm_msg_you_are_in_silent_mode)
    }

    /**
     * Looks the user up in the current conf instance; an unknown id gives an empty name rather
     * than null.
     */
    override fun getScreenName(userId: Long): String {
        return ConfInstMgr.getInstance().currentConfInst.getUserById(userId)?.screenName ?: ""
    }

    /**
     * Each call builds a new data source over the same sdk components.
     */
    override fun getAvPreviewDataSource(): AVPreviewOptions {
        return ZmWaitingRoomAVPreviewDataSourceOld(sdk)
    }

    /**
     * Forwards isJBH unchanged so the report started from the waiting room carries the
     * join-before-host state.
     */
    override fun onClickReportIssue(activity: FragmentActivity, isJBH: Boolean) {
        ZmInMeetingReportMgr.getInstance().startReportFromWaitingRoom(activity, isJBH)
    }

    /**
     * Only the auto-connect values 2 and 3 act, and both leave an already non-zero audio type
     * untouched. For example, auto-connect 3 with network type 1 sets audio type 2, and network
     * type 2 sets 3. Any other network type leaves 0 in place.
     */
    override fun checkAudioType() {
        val conf = sdk.getSdkContainer().meeting.getPendingConfInstInfo()
        val query = sdk.getSdkContainer().meeting.getMeetingActions()
        when (AudioUtils.getAutoConnectAudioType()) {
            2 -> {
                // Only pick an audio type while none is set yet
                if (query.getAudioType(conf) == 0) {
                    query.setAudioType(conf, 3)
                }
            }

            3 -> {
                // Audio type follows the network type while none is set yet
                if (query.getAudioType(conf) == 0) {
                    val type = NetworkUtils.getNetworkType(appCtx)
                    if (type == 1) {
                        query.setAudioType(conf, 2)
                    } else if (type == 2) {
                        query.setAudioType(conf, 3)
                    }
                }
            }
        }
    }

    /**
     * The activity must be a ZMActivity, because the unchecked cast throws ClassCastException for
     * any other FragmentActivity.
     */
    override fun onClickChat(activity: FragmentActivity, chatCount: Long) {
        MeetingUtils2.openChat(activity as ZMActivity)
    }
    /**
     * Passes the reason together with the pending conference to the meeting actions, then tells
     * the start API's login listener that login is starting.
     */
    override fun notifyPTStartLogin(reason: String?) {
        val conf = sdk.getSdkContainer().meeting.getPendingConfInstInfo()
        sdk.getSdkContainer().meeting.getMeetingActions().isReasonAccepted(conf, reason)
        sdk.getMeetingApi().getStart().getLoginListener().onStartLogin()
    }

    /**
     * Sends a DISMISS popup update through the event bus, launched on mainScope.
     */
    override fun hideWaitingRoom() {
        eventBus.launchPopupEvent(mainScope, ZmMeetingPopupEvent.PopupUpdateEvent(ZmMeetingPopupEvent.Action.DISMISS))
    }

    /**
     * Issues the request on the default conf instance, not on the pending instance that the other
     * queries use.
     */
    override fun requestToDownloadWaitingRoomVideo() {
        ConfInstMgr.getInstance().defaultConfInst.requestToDownloadWaitingRoomVideo()
    }

    override fun isTabletUiMode(): Boolean {
        return ZmDeviceUtils.isTabletNew()
    }

    private fun leave(): Boolean {
        PtIpcHelper.getInstance().broadcastMeetingAction(
            IZmPTAwareMessage.ACTION_END_MEETING_EVENT_TRACK.ordinal,
            SerializationUtils.serializeToBytes(45)
        )
        if (ShareBaseSingleton.di.recordController.isDirectShareClient()) {
            PTAppDelegation.getInstance().stopPresentToRoom(true)
            return false
        }
        return true
    }

    /**
     * Tracks the leave event first, then branches. A null activity or any activity other than
     * ConfActivity only calls MeetingActionUtils.clearAction, while a ConfActivity leaves the call
     * with a reason.
     */
    override fun leaveMeeting(activity: FragmentActivity?) {
        TrackingHelper.trackEvent(162, 130, 46)
        if (activity !is ConfActivity) {
            MeetingActionUtils.clearAction()
        } else {
            MeetingHelper2.leaveCallWithReason(activity)
        }
    }

}
