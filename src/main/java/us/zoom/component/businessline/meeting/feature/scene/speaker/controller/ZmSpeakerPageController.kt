/*
 * Works out which user's video the speaker page's main view should show and exposes it, together
 * with layout flags, as read-only state flows. onPrepare builds the conference-instance info from
 * (9, 65535), computes the first stream, sets the flags from the meeting UI mode, starts the
 * stripe controller and registers two SDK listeners. onClear undoes each of these, so the two
 * calls must stay paired. Each listener acts only on events whose conference-instance info equals
 * a freshly built one, and then recomputes the stream through updateRenderInfo.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.common.video.StripeVideoCtrl
import us.zoom.component.businessline.meeting.feature.scene.speaker.data.SpeakerUIState
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiVideoOrderSink
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo

class ZmSpeakerPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmSpeakerPageController"
        /**
         * User ID used for the main stream when the peer lookup returns no user.
         */
        private const val DEFAULT_USER_ID = 1L
    }

    /**
     * Filters the stripe's users by count. With two users only the first is kept, so [A, B]
     * becomes [A]. Zero or one user gives an empty stripe, and three or more are all kept.
     */
    val stripeController = StripeVideoCtrl(
        sdk = sdk,
        userFilter = { users ->
            when (users.size) {
                2 -> users.subList(0, 1)
                0, 1 -> emptyList()
                else -> users
            }
        }
    )

    private val _uiState = MutableStateFlow(SpeakerUIState())
    val uiState: StateFlow<SpeakerUIState>
        get() = _uiState

    /**
     * Null until onPrepare computes the first stream.
     */
    private val _renderInfo = MutableStateFlow<VideoStreamID?>(null)
    val renderInfo: StateFlow<VideoStreamID?>
        get() = _renderInfo

    override fun onPrepare() {
        super.onPrepare()

        updateRenderInfo(
            sdk.getSdkContainer().meeting.newConfInstInfo(9, 65535)
        )
        updateUiState()
        stripeController.start()

        // Registered after the first stream is computed, so later SDK events keep renderInfo
        // current.
        sdk.getContainerApi().universalUiListObservable.observe(videoOrderListener)
        sdk.getContainerApi().meetingStatusObservable.observe(userStatusListener)
    }

    override fun getAppContext(): Context = appCtx

    override fun onClear() {
        super.onClear()

        stripeController.stop()

        sdk.getContainerApi().universalUiListObservable.unobserve(videoOrderListener)
        sdk.getContainerApi().meetingStatusObservable.unobserve(userStatusListener)
    }

    private val videoOrderListener = object : UniversalUiVideoOrderSink {
        override fun OnVideoOrderUpdated(confInstInfo: ConfInstInfo) {
            if (isCurrentConfInfo(confInstInfo)) {
                updateRenderInfo(confInstInfo)
            }
        }
    }

    private val userStatusListener = object : MeetingEventSink {
        override fun OnUserStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            userID: Long,
            userAction: Int,
            isMyself: Boolean
        ) {
            // Only status commands 8 and 13 trigger a recompute. Every other command is ignored,
            // even for the current conference.
            if (isCurrentConfInfo(confInstInfo) && (cmd == 8 || cmd == 13)) {
                updateRenderInfo(confInstInfo)
            }
        }
    }

    private fun isCurrentConfInfo(confInstInfo: ConfInstInfo?): Boolean {
        // Compares against a newly built info on each call rather than a stored one.
        return sdk.getSdkContainer().meeting.newConfInstInfo(9, 65535) == confInstInfo
    }

    private fun updateRenderInfo(confInstInfo: ConfInstInfo) {
        // With two users in the meeting the other one (the peer) is shown. Otherwise the video
        // controller is asked for its displayed user.
        val info = if (sdk.getSdkContainer().meeting.getMeetingActions()
                .getUserCount(confInstInfo, false) == 2
        ) {
            val userInfo = sdk.getSdkContainer().user.getUserInfoProvider()
                .getPeerUser(confInstInfo, false, true)
            // If getPeerUser returns null, the stream falls back to DEFAULT_USER_ID.
            VideoStreamID(
                confInstInfo = confInstInfo,
                userID = userInfo?.userID ?: DEFAULT_USER_ID
            )
        } else {
            val userInfo = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            VideoStreamID(
                confInstInfo = confInstInfo,
                userID = userInfo.getActiveUserId(confInstInfo)
            )
        }
        // A StateFlow emits nothing when the new value equals the current one, so repeated events
        // that resolve to the same user don't re-render.
        _renderInfo.update { info }
    }

    /**
     * Runs only in onPrepare, so the flags reflect the UI mode at that moment. TABLET shows the
     * stripe, PHONE enables auto aspect ratio, and any other mode leaves both false.
     */
    private fun updateUiState() {
        _uiState.update {
            SpeakerUIState(
                showStripeVideo = ZmMeetingManager.uiMode == ZmMeetingUIMode.TABLET,
                autoAspectRatio = ZmMeetingManager.uiMode == ZmMeetingUIMode.PHONE
            )
        }
    }

    /**
     * Uses the same count rule as the stripe filter. Two users map to the first user's stream
     * only, zero or one map to none, and more map to one stream each.
     */
    private fun toRenderInfos(stripeList: List<UserInfo>): List<VideoStreamID> {
        return when (stripeList.size) {
            0, 1 -> emptyList()
            2 ->
                listOf(VideoStreamID(stripeList[0].confInstInfo, stripeList[0].userID))
            else ->
                stripeList.map { userInfo ->
                    VideoStreamID(userInfo.confInstInfo, userInfo.userID)
                }
        }
    }

}
