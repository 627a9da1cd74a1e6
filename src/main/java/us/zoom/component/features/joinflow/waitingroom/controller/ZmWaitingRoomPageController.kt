/*
 * Runs the waiting-room screen by keeping one ZmWaitingRoomPageUIState in a StateFlow that the UI
 * collects, and rebuilding or patching it as the WaitingRoomHost reports changes through
 * WaitingRoomObserver callbacks. onPrepare registers with the dispatcher and the camera listener,
 * seeds the AV preview handler and builds the first full state. onClear undoes both registrations.
 * updateState replaces the whole state, while most other updates copy the current value and change
 * one or two fields. User actions from the UI are passed on to the host or to the AV preview
 * handler.
 */
package us.zoom.component.features.joinflow.waitingroom.controller

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.avpreview.ui.PreviewRoute
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomHost
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomObserver
import us.zoom.component.features.joinflow.waitingroom.business.WaitingRoomSinkDispatcher
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomSplashData
import us.zoom.component.features.joinflow.waitingroom.data.ZmWaitingRoomPageUIState
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

/**
 * Both the host and the dispatcher are supplied by the caller, and a null host turns each host
 * call into a no-op or a default value.
 */
class ZmWaitingRoomPageController(
    api: WaitingRoomHost?,
    private val avPreviewApi: AVPreviewApi?,
    private val dispatcher: WaitingRoomSinkDispatcher,
    appCtx: Context
) : ZmAbsComposePageController(), WaitingRoomObserver {

    private val waitingRoomApi: WaitingRoomHost? = api

    /**
     * Every update writes a new value here, so collectors of uiState receive each change in turn.
     */
    private val _uiState: MutableStateFlow<ZmWaitingRoomPageUIState> =
        MutableStateFlow(ZmWaitingRoomPageUIState())
    /**
     * Cached from the host at construction, and written again only by updateViewType; every other
     * JBH check reads this cached value.
     */
    private val _isJBH: MutableStateFlow<Boolean> = MutableStateFlow(waitingRoomApi?.isJBH() ?: false)

    val uiState: StateFlow<ZmWaitingRoomPageUIState> = _uiState

    private val appContext: Context = appCtx
    override fun getAppContext(): Context = appContext

    /**
     * Picks the layout in order: layout 0 gives DEFAULT whatever the video status; a non-zero
     * layout with a non-zero download status gives VIDEO; otherwise LOGO if a logo path or
     * description is present, else DEFAULT. For example, layout 1, status 0, a logo path and no
     * description gives LOGO. When the host or its data is null, a default WaitingRoomSplashData
     * is returned.
     */
    private fun buildSplashData(): WaitingRoomSplashData {
        return waitingRoomApi?.getWaitingRoomSplashData()?.let { data ->
            val layoutType: WaitingRoomLayoutType
            var title = data.getTitle()

            if (data.getLayout() == 0) {
                layoutType = WaitingRoomLayoutType.DEFAULT
            } else if (data.getVideoDownloadStatus() != 0) {
                layoutType = WaitingRoomLayoutType.VIDEO
                // Only the VIDEO layout falls back to a string resource for a missing title, and
                // other layouts keep a null or empty title as given.
                if (title.isNullOrEmpty()) {
                    title =
                        appContext.getString(R.string.zm_msg_waiting_meeting_nitification_277592)
                }
            } else {
                layoutType = if (!data.getLogoPath().isNullOrEmpty() || !data.getDescription()
                        .isNullOrEmpty()
                ) {
                    WaitingRoomLayoutType.LOGO
                } else {
                    WaitingRoomLayoutType.DEFAULT
                }
            }

            // Null strings from the host become "" here, while title passes through unchanged.
            WaitingRoomSplashData(
                layoutType = layoutType,
                title = title,
                description = data.getDescription() ?: "",
                defaultImgPath = data.getDefaultImagePath() ?: "",
                logoPath = data.getLogoPath() ?: "",
                videoPath = data.getVideoPath() ?: "",
                videoDownloadStatus = data.getVideoDownloadStatus(),
            )
        } ?: WaitingRoomSplashData()
    }

    /**
     * Runs once at construction, before onPrepare.
     */
    init {
        waitingRoomApi?.checkAudioType()
    }

    /**
     * 获取未读信息
     */
    private fun unreadChatMessageCount(): Long = waitingRoomApi?.getUnreadChatMessage() ?: 0

    /**
     * 是否是JBH
     */
    private fun isJbh(): Boolean = _isJBH.value

    private fun canReportIssue(): Boolean = waitingRoomApi?.isReportIssueEnabled() ?: false

    private fun shouldShowSignButton(): Boolean = waitingRoomApi?.showSignBtn() ?: false

    companion object {
        private const val TAG = "ZmWaitingRoomPageController"
    }

    /**
     * Created on first use, which normally happens in onPrepare, with the preview API taken from
     * JoinFlowManager.currentApi at that moment and bound to mainScope.
     */
    private val _avPreviewBizHandler by lazy {
        ZmAVPreviewBizHandler(
            "WaitingRoom",
            JoinFlowManager.currentApi?.avPreviewApi,
            waitingRoomApi?.getAvPreviewDataSource(),
            appContext,
            mainScope,
        )
    }

    override fun onPrepare() {
        super.onPrepare()
        Logger2.debug(TAG,"onPrepare is called")
        // Registering before the first updateState means host changes that follow the initial read
        // still reach this controller.
        dispatcher.addObserver(this)
        getAvPreviewBizHandler().registerCameraListener()
        // The handler is seeded with the preview status for the current JBH role, which also
        // starts the camera preview.
        getAvPreviewBizHandler().initAVPreview(waitingRoomApi?.getAVPreviewStatus(isJbh()))
        updateState()
    }

    /**
     * Re-reads the unread chat count on every activation, since messages may arrive while the page
     * is inactive.
     */
    override fun onActivate() {
        super.onActivate()
        updateUnreadMsgCount()
    }

    /**
     * Mirrors onPrepare by removing the observer and the camera listener before the base class
     * clears.
     */
    override fun onClear() {
        Logger2.debug(TAG,"onClear is called")
        dispatcher.removeObserver(this)
        getAvPreviewBizHandler().unregisterCameraListener()
        super.onClear()
    }

    /**
     * The name stays in the state until clearSubtitle resets it to "".
     */
    override fun onNameChanged(userId: Long) {
        val screenName = waitingRoomApi?.getScreenName(userId) ?: ""
        _uiState.value = _uiState.value.copy(changedMyScreenName = screenName)
    }

    override fun onCameraListUpdated() {
        getAvPreviewBizHandler().refreshCamera()
    }

    /**
     * Only leaving silent mode hides the waiting room, and entering it leaves the state unchanged.
     */
    override fun onSilentModeChanged(inSilentMode: Boolean) {
        if (inSilentMode) {
        } else {
            hideWaitingRoom()
        }
    }

    /**
     * Re-reads the combined audio/video status for the current JBH role, and is also called after
     * a successful local video toggle.
     */
    override fun onPresetVideoStatusChanged() {
        val isJBH = isJbh()
        Logger2.info(TAG,"onPresetVideoStatusChanged is called, isJBH=$isJBH")
        waitingRoomApi?.getAVPreviewStatus(isJBH)?.let { status ->
            getAvPreviewBizHandler().updateAVPreviewStatus(status)
        }
    }

    /**
     * Uses the same combined status read as the video callback, and is also called after a
     * successful local audio toggle.
     */
    override fun onPresetAudioStatusChanged() {
        val isJBH = isJbh()
        Logger2.info(TAG,"onPresetAudioStatusChanged is called, isJBH=$isJBH")
        waitingRoomApi?.getAVPreviewStatus(isJBH)?.let { status ->
            getAvPreviewBizHandler().updateAVPreviewStatus(status)
        }
    }

    /**
     * The dialog is shown only when verification succeeded and the user is a guest, and it stays
     * up until clearDialogs.
     */
    override fun onVerifyMyGuestRoleResult(isSuccess: Boolean, isGuest: Boolean) {
        if (isSuccess && isGuest) {
            _uiState.value = _uiState.value.copy(
                showGuestRoleVerifyDialog = true
            )
        }
    }

    override fun updateViewType() {
        // With no host nothing is refreshed, and the JBH flag must change first because the status
        // read and updateState both depend on it.
        waitingRoomApi?.let {
            // Refresh whether the user is JBH.
            _isJBH.value = it.isJBH()
            // Refresh the AV preview status
            getAvPreviewBizHandler().updateAVPreviewStatus(it.getAVPreviewStatus(_isJBH.value))
            updateState()
        }
    }

    /**
     * Builds a fresh state, so fields not passed here, such as showChatInMore, dialog flags,
     * changedMyScreenName and the splash data's download percent and mute flag, go back to their
     * constructor defaults.
     */
    override fun updateState() {
        val meetingInfo = waitingRoomApi?.getMeetingItemProtoData()
        _uiState.value = ZmWaitingRoomPageUIState(
            isTabletUiMode = waitingRoomApi?.isTabletUiMode() ?: false,
            isJBH = isJbh(),
            showSignBtn = shouldShowSignButton(),
            meetingTopic = meetingInfo?.getTopic() ?: "",
            meetingTimeTxt = getMeetingTime(meetingInfo),
            waitingMessage = getWaitingMessage(meetingInfo),
            unReadChatCount = unreadChatMessageCount(),
            data = buildSplashData(),
            isReportIssueEnabled = canReportIssue(),
        )
        Logger2.info(TAG,"updateState is called, uiState={${_uiState.value}")
    }

    override fun hideWaitingRoom() {
        waitingRoomApi?.hideWaitingRoom()
    }

    /**
     * Returns "" when either the meeting info or the host is null.
     */
    private fun getMeetingTime(meetingInfo: MeetingInfoProto?): String {
        return meetingInfo?.let {
            waitingRoomApi?.getMeetingTime(meetingInfo) ?: ""
        } ?: ""
    }

    private fun getWaitingMessage(meetingInfo: MeetingInfoProto?): String {
        return meetingInfo?.let {
            waitingRoomApi?.getWaitingMessage(it, isJbh()) ?: ""
        } ?: ""
    }

    /**
     * For non-JBH users the waiting message is replaced with the countdown text, and JBH users
     * keep their current message.
     */
    override fun waitingRoomCountdown() {
        if (isJbh()) {

        } else {
            _uiState.value = _uiState.value.copy(
                waitingMessage = appContext.getString(R.string.zm_msg_njf_waiting_countdown_silent_mode_463437)
            )
        }
    }

    /**
     * Replaces only the splash data, but because it builds a new object, any download percent or
     * mute flag set earlier returns to its default.
     */
    override fun updateWaitingRoomSplashData() {
        _uiState.value = _uiState.value.copy(data = buildSplashData()).also {
            Logger2.debug(TAG, "updateWaitingRoomSplashData uiState=$it")
        }
    }

    override fun updateUnreadMsgCount() {
        if (isJbh()) {

        } else {
            val unReadChatCount = unreadChatMessageCount()
            // Once there is an unread message, chat is shown in the More menu even if
            // showChatInMore was false.
            val isShowChatInMore =
                (unReadChatCount > 0) || _uiState.value.showChatInMore
            _uiState.value = _uiState.value.copy(
                showChatInMore = isShowChatInMore,
                unReadChatCount = unReadChatCount
            )
        }
    }

    fun getAvPreviewBizHandler(): ZmAVPreviewBizHandler = _avPreviewBizHandler

    /**
     * Converts a whole percent into a fraction, so 45 becomes 0.45, and changes only the splash
     * data's download percent.
     */
    override fun updateVideoDownloadProgress(percent: Int) {
        Logger2.info(TAG, "updateVideoDownloadProgress is called. percent=[$percent]")
        val percent2 = percent / 100f
        val current = _uiState.value.data
        _uiState.value =
            _uiState.value.copy(data = current.copy(videoDownloadPercent = percent2))
    }

    fun notifyLoginRequired() {
        waitingRoomApi?.notifyPTStartLogin("waiting room Login to start meeting")
    }

    /**
     * Sets the end-meeting dialog flag, and resetUiState clears it again.
     */
    fun showLoading() {
        _uiState.value = _uiState.value.copy(
            showEndMeetingDialog = true
        )
    }

    fun resetUiState() {
        _uiState.value = _uiState.value.copy(
            showEndMeetingDialog = false
        )
    }

    fun clearDialogs() {
        _uiState.value = _uiState.value.copy(
            showGuestRoleVerifyDialog = false
        )
    }

    fun clearSubtitle() {
        _uiState.value = _uiState.value.copy(
            changedMyScreenName = ""
        )
    }

    /**
     * Passes the unread count held in the UI state, and does nothing when the activity is null.
     */
    fun onClickChat(activity: FragmentActivity?) {
        activity?.let {
            waitingRoomApi?.onClickChat(it, _uiState.value.unReadChatCount)
        }
    }

    fun requestVideoDownload() {
        waitingRoomApi?.requestToDownloadWaitingRoomVideo()
        // Resets the progress to 0 straight after the request, so the UI starts from an empty bar.
        updateVideoDownloadProgress(0)
    }

    fun onClickReportIssue(activity: FragmentActivity?) {
        Logger2.debug(
            TAG,
            "[onClickReportIssue] is called, activity is null = [${activity == null}], _isJBH=${_isJBH.value}"
        )
        activity?.let {
            waitingRoomApi?.onClickReportIssue(it, _isJBH.value)
        }
    }

    fun enterPip(activity: FragmentActivity?) {
        activity?.let {
            waitingRoomApi?.enterPipMode(it)
        }
    }

    /**
     * Unlike the other activity actions, this passes the activity to the host even when it is
     * null.
     */
    fun leaveMeeting(activity: FragmentActivity?) {
        waitingRoomApi?.leaveMeeting(activity)
    }

    /**
     * The preset status is re-read only when the handler returns true.
     */
    fun onAudioChecked(isChecked: Boolean) {
        val result = getAvPreviewBizHandler().onAudioValueChange(isChecked)
        if (result) {
            onPresetAudioStatusChanged()
        }
    }

    fun onVideoChecked(isChecked: Boolean) {
        val result = getAvPreviewBizHandler().onVideoValueChange(isChecked)
        if (result) {
            onPresetVideoStatusChanged()
        }
    }

    /**
     * Flips only the local mute flag in the splash data and makes no host call.
     */
    fun toggleVideoMute() {
        Logger2.debug(TAG, "[onClickVideoPlayMute] is called")
        val oldMuteState = _uiState.value.data.isVideoMute
        val newData = _uiState.value.data.copy(isVideoMute = !oldMuteState)
        _uiState.value = _uiState.value.copy(data = newData)
    }

    fun handleAvPreviewEvent(activity: FragmentActivity, event: PreviewRoute) {
        getAvPreviewBizHandler().handleRequest(activity, event)
    }

    fun initPlayer() {
        waitingRoomApi?.initializePlayer()
    }

    /**
     * Matches each permission with its result by index, so a missing result reads as null and
     * counts as not granted. Only a CAMERA grant is acted on, and the method returns true in every
     * case.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ): Boolean {
        Logger2.info(
            TAG,
            "onRequestPermissionsResult requestCode=[${requestCode}], permissions=[${
                permissions.contentToString()
            }], grantResults=[${grantResults.contentToString()}]"
        )
        for ((index, permission) in permissions.withIndex()) {
            when (permission) {
                Manifest.permission.CAMERA -> {
                    val status = grantResults.getOrNull(index)
                    if(status == PackageManager.PERMISSION_GRANTED) {
                        getAvPreviewBizHandler().onCameraPermissionGranted(requestCode)
                    }
                }
            }
        }
        return true
    }
}
