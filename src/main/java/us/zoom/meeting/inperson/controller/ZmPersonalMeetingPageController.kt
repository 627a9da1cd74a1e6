package us.zoom.meeting.inperson.controller

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextDirection
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.view.AvatarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingdef.ltt.LiveTranscriptMessage
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.data.RecordingControlBarItem
import us.zoom.meeting.inperson.data.Speaker
import us.zoom.meeting.inperson.data.StartArchiveConfirmItem
import us.zoom.meeting.inperson.data.ToolbarState
import us.zoom.meeting.inperson.data.ZmRecordingActionType
import us.zoom.meeting.inperson.data.ZmStatusBarItem
import us.zoom.meeting.inperson.data.ZmToolbarBtnItem
import us.zoom.meeting.inperson.ui.PersonalMeetingRequestCodes
import us.zoom.meeting.inperson.ui.ZmFloatingWaveView
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R
import kotlin.math.absoluteValue

/**
 * Controller for the in-person (F2F) meeting page.
 *
 * Manages the recording lifecycle, live transcription (closed captions),
 * AI Companion status, the floating wave window, status bar indicators
 * and bottom toolbar actions.
 */
class ZmPersonalMeetingPageController(
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    override fun getAppContext(): Context = appCtx

    /** Loading UI state; starts as `true` and is cleared once the meeting starts or after a timeout. */
    private val _readyState = MutableStateFlow(true)
    val readyState: StateFlow<Boolean> = _readyState

    /** Whether the overflow menu is open. */
    private val _menuExpanded = MutableStateFlow(false)
    val menuExpandedFlow: StateFlow<Boolean> = _menuExpanded

    private val _stoppedState = MutableStateFlow(false)
    val stoppedState: StateFlow<Boolean> = _stoppedState

    /** Whether the menu's edit-record-title item is enabled; checked each time the menu opens. */
    private val _supportsState = MutableStateFlow(true)

    fun isEditRecordTitleEnabled(): Boolean = _supportsState.value

    /** StateFlow of speaker-labeled transcript items merged for display. */
    private val _contentItems = MutableStateFlow<List<Speaker>>(emptyList())
    val contentItems: StateFlow<List<Speaker>> = _contentItems

    /** StateFlow of status bar indicator items (AI Companion, recording). */
    private val _statusBarItems = MutableStateFlow<List<ZmStatusBarItem>>(emptyList())
    val statusBarItems: StateFlow<List<ZmStatusBarItem>> = _statusBarItems

    /** StateFlow that becomes `true` when the user clicks the Done button. */
    private val _doneClicked = MutableStateFlow(false)
    val doneClicked: StateFlow<Boolean> = _doneClicked

    /** StateFlow that becomes `true` when the user clicks Delete. */
    private val _deleteRequested = MutableStateFlow(false)
    val deleteRequested: StateFlow<Boolean> = _deleteRequested

    /** StateFlow that is `true` while the end-meeting flow is running. */
    private val _endingMeeting = MutableStateFlow(false)
    val endingMeeting: StateFlow<Boolean> = _endingMeeting

    /** StateFlow that requests the page to be dismissed. */
    private val _dismissRequested = MutableStateFlow(false)
    val dismissRequested: StateFlow<Boolean> = _dismissRequested

    /** StateFlow indicating whether recording is currently in progress. */
    private val _recordingInProgress = MutableStateFlow(false)
    val recordingInProgress: StateFlow<Boolean> = _recordingInProgress

    /** StateFlow tracking relative audio levels for the wave visualization. */
    private val _audioLevels = MutableStateFlow(List(50) { 1 })
    /**
     * Starts as 50 entries of 1. onMyAudioLevelChanged keeps the length at 50.
     */
    val audioLevels: StateFlow<List<Int>> = _audioLevels

    /** StateFlow of the elapsed meeting time in seconds. */
    private val _elapsedTime = MutableStateFlow(0L)
    val elapsedTime: StateFlow<Long> = _elapsedTime

    /** StateFlow indicating whether the meeting is paused by the user. */
    private val _isPaused = MutableStateFlow(false)
    val isPaused: StateFlow<Boolean> = _isPaused

    /** StateFlow that becomes `true` when the meeting session has started. */
    private val _meetingStarted = MutableStateFlow(false)
    val meetingStarted: StateFlow<Boolean> = _meetingStarted

    /** StateFlow for the top-left status bar visibility. */
    private val _topLeftBarVisible = MutableStateFlow(false)

    /** The visibility state of the top-left status bar. */
    var topLeftBarVisibleState: StateFlow<Boolean> = _topLeftBarVisible

    /** StateFlow of the current bottom toolbar state. */
    private val _bottomBarState =
        MutableStateFlow<ToolbarState>(createDefaultBottomBarState())
    /**
     * The initializers of _bottomBarState and _pipState read _isPaused, _elapsedTime,
     * _meetingStarted and _audioLevels, so those must stay declared above them.
     */
    val bottomBarState: StateFlow<ToolbarState> = _bottomBarState

    /** StateFlow of the floating picture-in-picture item. */
    private val _pipState =
        MutableStateFlow(createPipState())
    val pipState: StateFlow<ToolbarState.FloatingItem> = _pipState

    /** StateFlow of the current meeting title string. */
    private val _title =
        MutableStateFlow(getAppContext().getString(R.string.zm_meeting_voice_recording_893176))
    val title: StateFlow<String> = _title

    /** Becomes `true` when the conference fails; the page then closes its activity. */
    private val _confFailed = MutableStateFlow(false)
    fun closePageFlow(): StateFlow<Boolean> = _confFailed

    /** Becomes `true` when leaving the meeting has completed; the page then finishes its activity. */
    private val _recording = MutableStateFlow(false)
    fun finishPageFlow(): StateFlow<Boolean> = _recording

    /** StateFlow carrying [StartArchiveConfirmItem] when the user must confirm archiving. */
    private val _archiveInfo = MutableStateFlow(StartArchiveConfirmItem())
    val archiveInfo: StateFlow<StartArchiveConfirmItem> = _archiveInfo

    /** Becomes `true` when the AI Companion status changes; the page shows the AI-on toast. */
    private val _aic = MutableStateFlow(false)
    fun aiTurnOnToastFlow(): StateFlow<Boolean> = _aic

    private val _audioReady = MutableStateFlow(false)
    fun closeOtherMeetingFlow(): StateFlow<Boolean> = _audioReady

    private var f2fTimerJob: Job? = null

    private var hasMeetingTopic: Boolean = false
    private var recordingStarted: Boolean = true

    /** Set when the floating page should be shown on the next [showFloatingIfPending] call. */
    private var showFloatingPending: Boolean = false

    private val messageItems = mutableListOf<Speaker>()
    /**
     * Number of SDK caption messages already loaded into messageItems. It is the start offset for
     * the next load.
     */
    private var captionEndPos = 0
    private var renamePosition: Int = -1

    /** Pause state remembered before a phone call. */
    private var isPausedByUserBeforePhoneCall: Boolean = false

    /** Elapsed meeting time in seconds counted by the F2F timer. */
    private var elapsedSeconds: Long = 0L

    private val floatingWaveView = ZmFloatingWaveView(getAppContext(), this)

    /** Coroutine job for home-press handling to avoid double-handling. */
    private var homePressJob: Job? = null

    /** Coroutine job that hides the top-left status bar after a delay. */
    private var statusBarHideJob: Job? = null

    /** Dismisses the loading UI after a fallback timeout. */
    private fun startDelayedLoadingDismiss() {
        // Whichever comes first, this fallback or startMeeting, clears the loading UI. Clearing it
        // a second time has no further effect.
        mainScope.launch(Dispatchers.IO) {
            delay(LOADING_DISMISS_TIMEOUT_MS)
            dismissLoading()
        }
    }

    private fun dismissLoading() {
        _readyState.value = false
    }

    override fun onPrepare() {
        super.onPrepare()
        startDelayedLoadingDismiss()
        Logger2.log(TAG, "onPrepare: ")
    }

    override fun onActivate() {
        super.onActivate()
    }

    /** Releases the floating page when the controller is cleared. */
    override fun onClear() {
        Logger2.log(TAG, "onClear: ")
        releaseFloatingPage()
        super.onClear()
    }

    override fun onDeactivate() {
        super.onDeactivate()
    }

    /** Merges consecutive content items of the same speaker that are close in time. */
    fun List<Speaker>.mergeConsecutiveItems(): List<Speaker> {
        Logger2.log(TAG, "mergeConsecutiveManual: ")
        // Builds a new list and leaves the receiver unchanged, so messageItems is merged again in
        // full on every refresh.
        if (isEmpty()) return ArrayList()

        var previousItem: Speaker = this[0]
        val result = mutableListOf(this[0])

        for (item in drop(1)) {
            var currentItem = item
            // Only two neighbouring content items can merge. Any header item between them ends the
            // run.
            if (currentItem is Speaker.SpeakerContent && previousItem is Speaker.SpeakerContent) {
                if (isSameSpeakerWithinWindow(currentItem, previousItem)) {
                    val merged = Speaker.SpeakerContent(
                        mergeMessageContent(previousItem.msg, currentItem.msg),
                        previousItem.time,
                        previousItem.textDirection,
                        previousItem.alignment,
                    )
                    // The merged item keeps the earlier item's time, direction, alignment,
                    // speaker, id and original time. Because it then becomes previousItem, the
                    // window is measured from the first item of the run. Same-speaker items at 0,
                    // 200 and 400 seconds give one item for 0 and 200, then a new one at 400,
                    // since 400 - 0 is not under 300.
                    currentItem = merged
                    merged.speakerId = previousItem.speakerId
                    merged.msgId = previousItem.msgId
                    merged.originalTime = previousItem.originalTime
                    Logger2.log(TAG, "mergeConsecutiveManual: content = ${merged.msg}")
                    result[result.lastIndex] = currentItem
                } else {
                    result.add(currentItem)
                }
            } else {
                result.add(currentItem)
            }

            previousItem = currentItem
        }

        return result
    }

    /** Checks whether two content items belong to the same speaker and are within the merge window. */
    private fun isSameSpeakerWithinWindow(
        item1: Speaker.SpeakerContent,
        item2: Speaker.SpeakerContent,
    ): Boolean {
        // Merges only when the gap is strictly under 300 seconds. isTimeVisible uses 300 or more,
        // so two messages exactly 300 seconds apart get a time label and are never merged.
        return item1.speakerId == item2.speakerId &&
                (item1.originalTime - item2.originalTime).absoluteValue < CAPTION_MERGE_WINDOW_SECONDS
    }

    /** Merges two message strings into a single display string. */
    private fun mergeMessageContent(
        content1: String,
        content2: String,
    ): String {
        Logger2.log(
            TAG,
            "mergeContent() called with: msg1 = $content1, msg2 = $content2"
        )

        val trimmedContent1 = content1.trim()
        val trimmedContent2 = content2.trim()
        // Both parts are trimmed first. Ending punctuation takes precedence over leading
        // punctuation, so "Hi." and ", ok" give "Hi. , ok". Otherwise "Hi" and ", ok" give "Hi,
        // ok", and "Hi" and "ok" give "Hi ok".
        return when {
            trimmedContent1.endsWith(".") || trimmedContent1.endsWith("?") || trimmedContent1.endsWith(
                "!"
            ) -> "$trimmedContent1 $trimmedContent2"

            trimmedContent2.startsWith(",") || trimmedContent2.startsWith(".") || trimmedContent2.startsWith(
                "?"
            ) || trimmedContent2.startsWith("!") -> "$trimmedContent1$trimmedContent2"

            else -> "$trimmedContent1 $trimmedContent2"
        }
    }

    /** Callback when the conference connection fails. */
    private fun onConfFailed(returnValue: Long) {
        Logger2.log(TAG, "processConfFail: ")
        _confFailed.value = true
        ZmPersonalMeetingMgr.getImpl()?.onConfFail(returnValue, true)
    }

    /** Opens the overflow menu and refreshes whether its edit-record-title item is enabled. */
    fun onMeetingStarted() {
        _menuExpanded.value = true
        _supportsState.value = checkSupport()
        TelemetryHelper.getInstance().sendMeetingInteractV2(346, 58, 160, 167, 28)
    }

    fun onMenuDismiss() {
        _menuExpanded.value = false
    }

    /** Closes the menu and opens the rename dialog (stoppedState). */
    fun onEditRecordTitleClick() {
        onMenuDismiss()
        TelemetryHelper.getInstance().sendMeetingInteractV2(347, 58, 161, 184, 28)
        _stoppedState.value = true
    }

    /** Clears the stopped state. */
    fun clearStoppedState() {
        _stoppedState.value = false
    }

    /** Notifies the SDK that the audio is ready. */
    private fun handleAudioReady() {
        ZmPersonalMeetingMgr.getImpl()?.onAudioReady()
    }

    private fun notifyConfReconnect() {
        ZmPersonalMeetingMgr.getImpl()?.OnConfReconnect()
    }

    /** Starts the meeting session by initializing captions, audio, summary, and the meeting timer. */
    private fun startMeeting() {
        // Without a vanity URL the manager is uninitialized and nothing below runs. The loading UI
        // is then cleared only by the 10-second fallback.
        if (!MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isVanityUrlUsed(
                MeetingSDKMgr.getSdkContainer().meeting.getActiveConfInstInfo()
            )
        ) {
            ZmPersonalMeetingMgr.uninitialize()
            return
        }

        // Must be set before getMeetingTitle below, since getMeetingTopic returns null until it
        // is.
        hasMeetingTopic = true
        dismissLoading()

        ZmPersonalMeetingMgr.getImpl()?.autoStartCaptions()
        ZmPersonalMeetingMgr.getImpl()?.apply {
            initAudio()
            enableSpeakerDiarization(true)
            autoStartSummary()
        }
        // Set before refreshPipState so the PiP item is built as started.
        _meetingStarted.value = true
        _title.value = getMeetingTitle()
        refreshPipState()
        startRecordingIfAllowed()
        refreshAllState()
        startF2FTimer()
    }

    private fun canAutoStartRecording(): Boolean {
        return true
    }

    private fun startRecordingIfAllowed() {
        val mgr = ZmPersonalMeetingMgr.getImpl()
        if (mgr != null && canAutoStartRecording()) {
            mgr.startRecording()
        }
    }

    /** Queries the SDK for new caption messages and appends them to the display list. */
    private fun loadNewCaptionItems() {
        ZmPersonalMeetingMgr.getImpl()?.let { mgr ->
            val count: Int = mgr.getCloseCaptionMessageCount()
            Logger2.log(
                TAG,
                "before loadNewItems: count = $count, endPos = $captionEndPos, data.size = ${messageItems.size}"
            )
            // captionEndPos advances only when the SDK returns items. An empty result leaves it in
            // place, so the same range is requested again next time.
            ZmPersonalMeetingMgr.getImpl()?.loadItems(captionEndPos, count)?.takeIf { it.isNotEmpty() }?.let {
                groupMessageItems(it)
                refreshContentItems()
                captionEndPos = count
            }
            Logger2.log(
                TAG,
                "loadNewItems: count = $count, endPos = $captionEndPos, data.size = ${messageItems.size}"
            )
        }
    }

    /** Dispatches a live transcription (LTT) message: add, update or delete. */
    private fun handleLttMessage(message: LiveTranscriptMessage?) {
        if (message == null) return
        val ccMessage = message.getCCMessage() ?: return

        ZmPersonalMeetingMgr.getImpl()?.let { mgr ->
            val isMultiLang: Boolean = mgr.isMultiLanguageTranscriptionEnabled()
            val type = message.getType()
            if (type == 1) {
                loadNewCaptionItems()
            } else if (if (isMultiLang) type == 2 || type == 3 else type == 2) {
                Logger2.log(TAG, "onLTTTextMessageReceived: data.size = ${messageItems.size}")
                // Searches from the newest item backwards and replaces only the first item whose
                // id matches, ignoring case. The replacement keeps the kind of the item it
                // replaces: speaker header, time header or content.
                for (i in messageItems.indices.reversed()) {
                    val item = messageItems[i]
                    if (ccMessage.getId().equals(item.msgId, ignoreCase = true)) {
                        when (item) {
                            is Speaker.DefaultSpeaker -> {
                                messageItems[i] = createSpeakerItem(ccMessage)
                            }

                            is Speaker.UnknownSpeaker -> {
                                messageItems[i] = createTimeItem(ccMessage)
                            }

                            is Speaker.SpeakerContent -> {
                                messageItems[i] = createContentItemFromMsg(ccMessage)
                                ZmPersonalMeetingMgr.getImpl()
                                    ?.let { impl ->
                                        val mgrName: String? = impl.getNameByMsg(
                                            ccMessage.getId(),
                                            ccMessage.getSpeakerId().toLong()
                                        )
                                        Logger2.log(
                                            TAG,
                                            "onLTTTextMessageReceived: $mgrName"
                                        )
                                    }
                            }

                            else -> {
                            }
                        }
                        refreshContentItems()
                        return
                    }
                    Logger2.log(
                        TAG,
                        "onLTTTextMessageReceived: newMsg.id = ${ccMessage.getId()}, item.id = ${item.msgId}"
                    )
                }
                // No stored item matched the id, so the message is loaded from the SDK as a new
                // item instead.
                loadNewCaptionItems()
            } else if (if (isMultiLang) type == 4 else type == 3) {
                for (i in messageItems.indices.reversed()) {
                    val item = messageItems[i]
                    if (ccMessage.getId().equals(item.msgId, ignoreCase = true)) {
                        messageItems.removeAt(i)
                        // Each removal lowers the load offset by one, so the next loadItems call
                        // starts one position earlier. If no id matches, nothing is removed, but
                        // the list is still republished.
                        captionEndPos--
                        break
                    }
                }
                refreshContentItems()
            }
        }
    }

    /** Handles a change of the meeting recording status. */
    private fun onRecordingStatusChanged() {
        Logger2.log(
            TAG,
            "processRecordingStatusChanged: "
        )
        _recordingInProgress.value = isRecordingInProgress()
        if (!recordingStarted) {
            recordingStarted = _recordingInProgress.value
        }
        updateStatusBar()
        ZmPersonalMeetingMgr.getImpl()?.let {
            _isPaused.value = it.isPaused()
        }
        // Announces only while recording is in progress: "started" when the meeting is being
        // recorded, "paused" otherwise.
        if (isRecordingInProgress()) {
            sendAccessibilityEvent(
                AccessibilityEvent.TYPE_ANNOUNCEMENT,
                getAppContext().getString(
                    if (isMeetingBeingRecorded()) {
                        R.string.zm_accessibility_record_started_23040
                    } else {
                        R.string.zm_record_status_paused
                    }
                )
            )
        }
        Logger2.log(
            TAG,
            "processRecordingStatusChanged: isRecordingInProgress() = ${isRecordingInProgress()}, isRecordingOn = ${isMeetingBeingRecorded()}"
        )
    }

    /** Unmutes and disables video for the front activity, if any. */
    private fun onFrontActivityReady() {
        ZMActivity.getFrontActivity()?.let {
            unmuteAndDisableVideo(it)
        }
    }

    /** Refreshes the bottom toolbar according to its current variant. */
    private fun queryAndUpdateStatus() {
        Logger2.log(
            TAG,
            "queryAndUpdateStatus: "
        )
        val mgr = ZmPersonalMeetingMgr.getImpl()
        if (mgr != null) {
            Logger2.log(
                TAG,
                "queryAndUpdateStatus: isPaused = ${mgr.isPaused()}"
            )
            // Rebuilds whichever variant is currently shown, so a status change never switches
            // between the mini, recording and default bars. Without a manager nothing is
            // refreshed.
            when (_bottomBarState.value) {
                is ToolbarState.MiniItem -> {
                    showMiniBottomBar()
                }

                is ToolbarState.RecordingItem -> {
                    showRecordingBottomBar()
                }

                else -> {
                    refreshBottomBar()
                }
            }
        }
    }

    /** Called when an activity resumes; hides the floating page. */
    fun onActivityResumed(activity: Activity) {
        checkDismissFloatingPage()
    }

    /** Called when an activity is paused; initializes and shows the floating wave window. */
    fun onActivityPaused(activity: Activity, isHomePress: Boolean) {
        // initFloatingPage may send the user to the overlay settings. Without the permission
        // nothing further is shown.
        initFloatingPage(activity)
        if (isFloatingSupported()) {
            if (!isHomePress) {
                // For a home press the SDK PiP is skipped and only the floating page is shown.
                ZmPersonalMeetingMgr.getImpl()?.showPip(activity, true)
            }
            checkShowFloatingPage()
        }
    }

    /** Handles a home key press, ignoring presses while a previous one is still being handled. */
    fun onHomePress(activity: Activity, isHomePress: Boolean) {
        // The job stays active for 500 ms after handling, so further home presses within that time
        // are dropped.
        if (homePressJob?.isActive == true) {
            return
        }
        homePressJob = backgroundScope.launch {
            onActivityPaused(activity, isHomePress)
            delay(HOME_PRESS_DELAY_MS)
        }
    }

    fun onActivityPausedNoHome(activity: Activity) {
        onActivityPaused(activity, false)
    }

    /** Marks the floating page to be shown on the next [showFloatingIfPending] call. */
    fun markShowFloatingPending(activity: Activity) {
        showFloatingPending = true
    }

    /** Shows the floating page if it was marked as pending. */
    fun showFloatingIfPending(activity: Activity) {
        // The pending flag is cleared after the check even when the overlay permission is missing
        // and nothing was shown.
        if (showFloatingPending) {
            checkShowFloatingPage()
            showFloatingPending = false
        }
    }

    /** Re-runs the paused handling when overlay drawing is permitted. */
    fun onActivityResult(activity: Activity, resultCode: Int, data: Intent?) {
        if (isFloatingSupported()) {
            onActivityPausedNoHome(activity)
        }
    }

    fun onNewIntent(activity: Activity, intent: Intent) {
        ZmPersonalMeetingMgr.getImpl()?.onNewIntent(activity, intent)
    }

    /** Handles the result of permission requests (e.g. record audio). */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ): Boolean {
        Logger2.log(
            TAG,
            "onRequestPermissionsResult: "
        )
        if (requestCode == PersonalMeetingRequestCodes.getRequestCode()) {
            for (i in permissions.indices) {
                // getOrNull treats a missing entry as not granted. The method returns true only
                // after audio is initialized and unmuted; without a manager the result is false.
                if (Manifest.permission.RECORD_AUDIO == permissions[i] &&
                    grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                ) {
                    val mgr = ZmPersonalMeetingMgr.getImpl()
                    if (mgr != null) {
                        ZmPersonalMeetingMgr.getImpl()?.initAudio()
                        mgr.unMuteMyself()
                        return true
                    }
                }
            }
        }
        return false
    }

    fun onAddToScreen(activity: FragmentActivity) {
        mainScope.launch {
            ZmPersonalMeetingMgr.getImpl()?.initCaption(activity)
        }
    }

    fun uninitCaption(activity: FragmentActivity) {
        ZmPersonalMeetingMgr.getImpl()?.uninitCaption(activity)
    }

    /** Unmutes the microphone and disables video for the activity. */
    fun unmuteAndDisableVideo(activity: ZMActivity?) {
        activity?.let {
            ZmPersonalMeetingMgr.getImpl()?.let { mgr ->
                mgr.unMuteMyself()
                mgr.disableVideo(it)
            }
        }
    }

    /** Delegates the AI Companion button click to the SDK. */
    fun onAiCompanionClick(activity: FragmentActivity) {
        ZmPersonalMeetingMgr.getImpl()?.onAICClick(activity)
    }

    fun onRequestUserConfirm() {
        Logger2.log(TAG, "OnRequestUserConfirm() called")
        mainScope.launch {
        }
    }

    fun onUserConfirmRecoverMeeting(title: String, description: String) {
        Logger2.log(
            TAG,
            "OnUserConfirmRecoverMeeting() called with:title = $title, description = $description"
        )
    }

    fun onUserConfirmTosPrivacy(title: String, description: String) {
        Logger2.log(
            TAG,
            "OnUserConfirmTosPrivacy() called with: title = $title, description = $description"
        )
        mainScope.launch {
        }
    }

    fun onUserConfirmStartArchive(activity: FragmentActivity, title: String, description: String) {
        ZmPersonalMeetingMgr.getImpl()?.onUserConfirmStartArchive(activity, title, description)
    }

    /** Publishes the archive confirmation details to the UI. */
    fun startArchiveConfirm(title: String, description: String) {
        Logger2.log(
            TAG,
            "OnUserConfirmStartArchive() called with:title = $title, description = $description"
        )
        mainScope.launch {
            _archiveInfo.value = StartArchiveConfirmItem(title, description)
        }
    }

    /** Callback for the delete AI Companion assets result. */
    fun onReqDeleteAiAssetsResult(action: Long, success: Boolean) {
        Logger2.log(
            TAG,
            "OnReqDeleteAICompanionAssetsResuleReceived() called with: action = $action, success = $success"
        )
        // Ends and deletes the meeting whether success is true or false, then clears any pending
        // dismiss request.
        ZmPersonalMeetingMgr.getImpl()?.let {
            it.endAndDeleteF2FMeeting()
            it.disassocateEvent()
        }
        clearDismissRequest()
    }

    /** Handles user status updates. */
    fun onUserStatusChanged(cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        when (cmd) {
            5, 10 -> {
                onFrontActivityReady()
            }

            25 -> {
                Logger2.log(TAG, "OnUserStatusChanged: CMD_AUDIO_TYPE_CHANGED")
                queryAndUpdateStatus()
            }
        }
    }

    /** Handles conference status updates. */
    fun onConfCmdStatusChanged(cmd: Int, ret: Long) {
        Logger2.log(TAG, "OnConfStatusChanged() called with:cmd = $cmd, ret = $ret")

        // Codes not listed here are ignored.
        when (cmd) {
            1 -> {
                onLeaveComplete()
            }
            2 -> {
                onConfFailed(ret)
            }
            4, 95, 96 -> {
                Logger2.log(TAG, "OnConfStatusChanged: Recording Status Changed")
                onRecordingStatusChanged()
                queryAndUpdateStatus()
            }
            5 -> {
                handleAudioReady()
            }
            8 -> {
                startMeeting()
            }
            83 -> {
                _audioReady.value = true
            }
            68, 69 -> {
                Logger2.log(
                    TAG,
                    "OnConfStatusChanged: Audio Status Changed"
                )
                queryAndUpdateStatus()
            }
            272, 273, 274 -> {
                Logger2.log(TAG, "OnConfStatusChanged: AI Companion Status Changed")
                updateStatusBar()
                queryAndUpdateStatus()
                markAiCompanionPending()
            }
        }
    }

    private fun onLeaveComplete() {
        Logger2.log(TAG, "onLeaveComplete: ")
        _recording.value = true
        ZmPersonalMeetingMgr.getImpl()?.leaveComplete()
    }

    private fun markAiCompanionPending() {
        _aic.value = true
    }

    /** Recreates the PiP floating item from the current state. */
    private fun refreshPipState() {
        _pipState.value = createPipState()
    }

    /** Creates the default bottom bar state. */
    private fun createDefaultBottomBarState(): ToolbarState.DefaultItem =
        ToolbarState.DefaultItem(
            isRecordingInProgress(),
            createDeleteBarItem(),
            createLeftItem(),
            ZmToolbarBtnItem(
                R.drawable.zm_ic_done_vector,
                R.string.zm_btn_done_43757,
                true,
                R.string.zm_btn_done_43757,
            ) { onDoneClicked() },
        )

    /** Creates the pause/resume action item; the click target depends on whether it is for the mini bar. */
    private fun createLeftItem(isMini: Boolean = false): ZmToolbarBtnItem {
        return when {
            isRecordingPausedByUser() -> {
                ZmToolbarBtnItem(
                    R.drawable.zm_ic_resume_meeting_vector,
                    R.string.zm_record_btn_resume,
                    true,
                    R.string.zm_meeting_ax_resume_recording_893176,
                    if (isMini) ::onMiniPauseClicked else ::onPauseClicked,
                )
            }

            // A pending pause shows the resume icon and label like a confirmed pause, but passes
            // false instead of true as the third argument.
            isPausePending() -> {
                ZmToolbarBtnItem(
                    R.drawable.zm_ic_resume_meeting_vector,
                    R.string.zm_record_btn_resume,
                    false,
                    R.string.zm_meeting_ax_resume_recording_893176,
                    if (isMini) ::onMiniPauseClicked else ::onPauseClicked,
                )
            }

            else -> {
                ZmToolbarBtnItem(
                    R.drawable.zm_ic_pause_vector,
                    R.string.zm_record_btn_pause,
                    true,
                    R.string.zm_meeting_ax_pause_recording_893176,
                    if (isMini) ::onMiniPauseClicked else ::onPauseClicked,
                )
            }
        }
    }

    /** Returns the delete toolbar item if deletion is allowed, or null otherwise. */
    private fun createDeleteBarItem(): ZmToolbarBtnItem? {
        // Returns null when deletion is not allowed or no manager exists, and the default bar then
        // has no delete button.
        return if (canDeleteF2FMeeting()) {
            ZmToolbarBtnItem(
                R.drawable.zm_ic_delete_vector,
                R.string.zm_lbl_delete,
                true,
                R.string.zm_lbl_delete,
                ::onDeleteClick,
            )
        } else {
            null
        }
    }

    /** Creates the AI Companion status bar indicator. */
    private fun createAiCompanionItem(): ZmStatusBarItem {
        val mgr = ZmPersonalMeetingMgr.getImpl()
        return if (mgr != null && mgr.isAICON()) {
            ZmStatusBarItem(
                R.drawable.zm_ic_status_aic_vector,
                R.string.zm_meeting_voice_recording_aic_on_ax_930838,
                true,
            ) {}
        } else {
            Logger2.log(TAG, "getAICItem: AICOFF")
            ZmStatusBarItem(
                R.drawable.zm_ic_status_aic_vector,
                R.string.zm_meeting_voice_recording_aic_off_ax_893176,
                false,
            ) {}
        }
    }

    /** Creates the PiP floating item showing recording state and audio levels. */
    private fun createPipState(): ToolbarState.FloatingItem =
        ToolbarState.FloatingItem(
            isMeetingBeingRecorded(),
            getMeetingTitle(),
            _elapsedTime.value,
            _meetingStarted.value,
            _audioLevels.value,
            R.string.zm_accessibility_text_f2f_meeting_pip_930838,
            createLeftItem(),
        )

    /** Returns the meeting topic once the meeting has started, or null. */
    fun getMeetingTopic(): String? {
        var topic: String? = null
        // Stays null until startMeeting has passed its vanity URL check.
        if (hasMeetingTopic) {
            topic = ZmPersonalMeetingMgr.getImpl()?.getMeetingTopic()
        }
        return topic
    }

    /** Returns the current meeting topic or a fallback title for personal meetings. */
    private fun getMeetingTitle(): String {
        var title: String? = getMeetingTopic()
        // An empty topic counts as missing, so the fallback title is used.
        if (title.isNullOrEmpty()) {
            title = null
        }

        return title
            ?: getAppContext().getString(R.string.zm_personal_meeting_title_801548)
    }

    /** Refreshes the status bar, captions and bottom bar. */
    private fun refreshAllState() {
        updateStatusBar()
        loadNewCaptionItems()
        refreshBottomBar()
    }

    /** Updates the top-left status bar and hides it after a delay unless spoken feedback is on. */
    fun updateStatusBar() {
        // The AI Companion item is always first. The recording item is added only when
        // recordingStarted is true and a manager exists.
        _statusBarItems.value = mutableListOf<ZmStatusBarItem>().apply {
            this.add(createAiCompanionItem())
            createRecordingStatusItem()?.let { this.add(it) }
        }

        // The bar is shown on every update and hidden again after 5 seconds. When spoken feedback
        // is on it stays visible so it can be read.
        _topLeftBarVisible.value = true

        statusBarHideJob?.cancel()
        statusBarHideJob = mainScope.launch {
            if (AccessibilityUtils.isSpokenFeedbackEnabled(getAppContext())) {
                Logger2.log(TAG, "updateTopleftBar: isSpokenFeedbackEnabled")
            } else {
                delay(5_000)
                _topLeftBarVisible.value = false
            }
        }
    }

    /** Creates a status bar item reflecting the current recording state, or null. */
    private fun createRecordingStatusItem(): ZmStatusBarItem? {
        if (!recordingStarted) return null
        val mgr = ZmPersonalMeetingMgr.getImpl() ?: return null
        return when {
            // Paused is checked first, so it takes precedence when the manager also reports
            // recording in progress.
            mgr.isReccordingPaused() -> ZmStatusBarItem(
                R.drawable.zm_ic_status_rec_paused_vector,
                R.string.zm_record_status_paused,
            ) {}

            mgr.isRecordingInProgress() -> ZmStatusBarItem(
                R.drawable.zm_ic_status_recording_vector,
                R.string.zm_description_plist_status_recording,
            ) {}

            else -> ZmStatusBarItem(
                R.drawable.zm_ic_status_rec_stopped_vector,
                R.string.zm_accessibility_record_stoped_23040,
            ) {}
        }
    }

    /** Resets the bottom toolbar to its default state. */
    private fun refreshBottomBar() {
        _bottomBarState.value = createDefaultBottomBarState()
    }

    /** Switches the bottom toolbar to the mini variant. */
    private fun showMiniBottomBar() {
        TelemetryHelper.getInstance().sendMeetingInteractV2(353, 58, 166, 188, 38)
        _bottomBarState.value = ToolbarState.MiniItem(createLeftItem(true)) {
            onMiniBarExpandClicked()
        }
    }

    fun switchToMiniBottomBar() {
        showMiniBottomBar()
    }

    fun onMiniBarExpandClicked() {
        TelemetryHelper.getInstance().sendMeetingInteractV2(355, 58, 166, 190, 28)
        refreshBottomBar()
    }

    fun stopRecordingAndUpdate() {
        ZmPersonalMeetingMgr.getImpl()?.stopRecording()
        showMiniBottomBar()
    }

    fun startRecordingAndUpdate() {
        ZmPersonalMeetingMgr.getImpl()?.startRecording()
        showMiniBottomBar()
    }

    /** Counts the elapsed meeting time every second while the meeting is not paused. */
    private fun startF2FTimer() {
        Logger2.log(TAG, "startF2FTimer: ")
        f2fTimerJob?.cancel()
        // Cancels any running counter first, so only one loop ticks. The loop publishes before
        // incrementing, so the first tick shows 0. It exits on the first check after a pause.
        // elapsedSeconds is kept, so resuming continues from the same count.
        f2fTimerJob = backgroundScope.launch(Dispatchers.IO) {
            while (!_isPaused.value) {
                _elapsedTime.value = elapsedSeconds
                elapsedSeconds++
                refreshPipState()
                delay(1000L)
            }
        }
    }

    /** Returns whether cloud recording is on for the active meeting. */
    fun checkSupport(): Boolean {
        val sdkMgr = MeetingSDKMgr
        val activeMeeting = sdkMgr.getSdkContainer().meeting.getActiveConfInstInfo()
        return sdkMgr.getSdkContainer().meeting.getInfoQuery().isCloudOn(activeMeeting)
    }

    fun getMeetingModuleApi() = MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()

    /** Shows the floating page if overlays are permitted and it is not showing yet. */
    fun checkShowFloatingPage() {
        Logger2.log(TAG, "checkShowFloatingPage called")
        ZmPersonalMeetingMgr.runInScope(mainScope) {
            if (PermissionUtils.hasDrawOverlaysPermission(getAppContext()) &&
                !floatingWaveView.isShowing()
            ) {
                refreshPipState()
                // Anchors the view at x 0 and 80% of the screen height, so on a 2400 px screen the
                // top is at 1920. The PiP state is refreshed first so the view opens with current
                // values.
                floatingWaveView.show(0, UiUtils.getScreenHeight(getAppContext()) * 8 / 10)
            }
        }
    }

    /** Hides the floating page if it is showing. */
    fun checkDismissFloatingPage() {
        Logger2.log(TAG, "checkDismissFloatingPage called")
        ZmPersonalMeetingMgr.runInScope(mainScope) {
            if (floatingWaveView.isShowing()) {
                floatingWaveView.dismiss()
            }
        }
    }

    /** Prepares the floating page, or requests the overlay permission when it is missing. */
    fun initFloatingPage(activity: Activity) {
        AppUtils.logCallStack("initFloatingPage")
        // Requests the permission only when it is missing and startOverlaySettings returns true.
        // In that case the page is not prepared, and onActivityResult runs the pause handling
        // again once the permission is granted.
        if (!isFloatingSupported() && PermissionUtils.startOverlaySettings(getAppContext())) {
            requestOverlayPermission(activity)
            return
        }
        ZmPersonalMeetingMgr.runInScope(mainScope) {
            floatingWaveView.prepare(100.0f)
        }
    }

    /** Checks if the app may draw over other apps. */
    private fun isFloatingSupported(): Boolean {
        return PermissionUtils.hasDrawOverlaysPermission(getAppContext())
    }

    /** Opens the system screen for the overlay permission. */
    private fun requestOverlayPermission(activity: Activity) {
        AppUtils.logCallStack("requestDrawOverlaysPermission")
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + AppUtils.getPackageName(activity))
        )
        if (ActivityUtils.isIntentAvailable(activity, intent)) {
            try {
                ActivityLauncher.startActivityForResult(
                    activity,
                    intent,
                    OVERLAY_REQUEST_CODE
                )
            } catch (e: Exception) {
                Logger2.log(TAG, "requestDrawOverlaysPermission: e = $e")
            }
        }
    }

    /** Releases the floating wave view resources. */
    fun releaseFloatingPage() {
        ZmPersonalMeetingMgr.runInScope(mainScope) {
            floatingWaveView.release()
        }
    }

    /** Handles a click on the floating bar to bring the conference back to the foreground. */
    fun onFloatBarClicked() {
        Logger2.log(TAG, "onFloatBarClicked: ")
        TelemetryHelper.getInstance().sendMeetingInteractV2(352, 58, 165, 187, 28)
        ZmPersonalMeetingMgr.getImpl()?.backToConf(getAppContext())
    }

    /** Runs the end-meeting flow with a short delay after cleaning up audio. */
    fun prepareEndMeeting() {
        TelemetryHelper.getInstance().sendMeetingInteractV2(356, 58, 167, 191, 28)
        _endingMeeting.value = true
        val mgr = ZmPersonalMeetingMgr.getImpl() ?: return
        // Audio is cleaned first. endMeeting runs 2 seconds later on the main scope, and
        // endingMeeting is cleared just before it.
        mgr.cleanAudio()
        mainScope.launch {
            delay(2_000)
            _endingMeeting.value = false
            mgr.endMeeting()
        }
    }

    fun pauseRecordingAndUpdate() {
        ZmPersonalMeetingMgr.getImpl()?.pauseRecording()
        showMiniBottomBar()
    }

    fun resumeRecordingAndUpdate() {
        ZmPersonalMeetingMgr.getImpl()?.resumeRecording()
        showMiniBottomBar()
    }

    private fun onRecordingBarClicked(action: ZmRecordingActionType) {
        Logger2.log(TAG, "onRecordingBarClicked() called with: type = $action")
        val mgr = ZmPersonalMeetingMgr.getImpl()
        if (mgr != null) {
            when (action) {
                ZmRecordingActionType.Start -> mgr.startRecording()
                ZmRecordingActionType.Pause -> mgr.pauseRecording()
                ZmRecordingActionType.Resume -> mgr.resumeRecording()
                ZmRecordingActionType.Stop -> mgr.stopRecording()
                else -> {
                }
            }
        }
        // Runs even without a manager, so the bar always returns to the mini variant.
        showMiniBottomBar()
    }

    /** Switches the bottom bar to the recording control mode. */
    private fun showRecordingBottomBar() {
        val mgr = ZmPersonalMeetingMgr.getImpl()
        if (mgr != null) {
            val item = ToolbarState.RecordingItem(
                RecordingControlBarItem(
                    mgr.isReccordingPaused(),
                    mgr.isRecordingInProgress(),
                    ::startRecordingAndUpdate,
                    ::pauseRecordingAndUpdate,
                    ::resumeRecordingAndUpdate,
                    ::stopRecordingAndUpdate,
                ),
            )
            val recordingInProgress = mgr.isRecordingInProgress()
            Logger2.log(
                TAG,
                "showRecordingBottombBar: item=$item, isRecordingInProgress=$recordingInProgress"
            )
            _bottomBarState.value = item
        }
    }

    private fun onRecordingBarRequested() {
        showRecordingBottomBar()
    }

    /** Pause toggle from the mini bar. */
    fun onMiniPauseClicked() {
        Logger2.log(TAG, "onPauseClicked: ")
        TelemetryHelper.getInstance().sendMeetingInteractV2(351, 58, 164, 187, 28)
        // While a pause is pending the click is ignored, so a second toggle is not sent before the
        // SDK reports the first.
        if (isPausePending()) {
            return
        }
        togglePause()
        refreshPipState()
    }

    /** Pause toggle from the default bottom bar. */
    fun onPauseClicked() {
        Logger2.log(TAG, "onPauseClicked: ")
        TelemetryHelper.getInstance().sendMeetingInteractV2(350, 58, 163, 187, 28)
        if (isPausePending()) {
            return
        }
        togglePause()
        refreshBottomBar()
        refreshPipState()
    }

    /** Remembers the pause state before a phone call, then toggles it. */
    fun pauseForPhoneCall() {
        // Records whether the user had paused before the call, so syncPauseStateWithPhoneCall can
        // restore that state.
        isPausedByUserBeforePhoneCall = isRecordingPausedByUser()
        togglePause()
    }

    /** Toggles the pause state when it differs from the remembered one while a phone call is active. */
    fun syncPauseStateWithPhoneCall() {
        val mgr = ZmPersonalMeetingMgr.getImpl()
        // Toggles only while a call is active and the pause state differs from the remembered one.
        // Once they match, calling it again does nothing.
        if (mgr != null && isPausedByUserBeforePhoneCall != isRecordingPausedByUser() && mgr.hasActivePhoneCall()) {
            togglePause()
        }
    }

    /** Pauses or resumes the meeting; resuming restarts the timer. */
    fun togglePause() {
        val mgr = ZmPersonalMeetingMgr.getImpl()
        if (mgr != null) {
            if (isRecordingPausedByUser()) {
                // recordingStarted is passed through to the manager on both resume and pause.
                mgr.resume(recordingStarted)
                // _isPaused must be false before startF2FTimer, or the new loop would exit at
                // once.
                _isPaused.value = false
                startF2FTimer()
            } else {
                mgr.pause(recordingStarted)
                _isPaused.value = true
            }
        }
    }

    private fun isRecordingPausedByUser(): Boolean {
        val mgr = ZmPersonalMeetingMgr.getImpl()
        // Counts as paused only when the SDK and the local flag both say so. isPausePending covers
        // the case where only the local flag is set.
        return mgr != null && mgr.isPaused() && _isPaused.value
    }

    /** Paused locally while the SDK does not report a pause yet. */
    private fun isPausePending(): Boolean {
        val mgr = ZmPersonalMeetingMgr.getImpl()
        return mgr != null && !mgr.isPaused() && _isPaused.value
    }

    private fun isRecordingInProgress(): Boolean {
        return ZmPersonalMeetingMgr.getImpl()?.isRecordingInProgress() ?: false
    }

    private fun canDeleteF2FMeeting(): Boolean {
        return ZmPersonalMeetingMgr.getImpl()?.canDeleteF2FMeeting() ?: false
    }

    private fun isMeetingBeingRecorded(): Boolean {
        return ZmPersonalMeetingMgr.getImpl()?.theMeetingisBeingRecording() ?: false
    }

    /** Called when the "Done" button is pressed. */
    fun onDoneClicked() {
        Logger2.log(TAG, "onDoneClicked: ")
        _doneClicked.value = true
    }

    fun clearDoneClicked() {
        _doneClicked.value = false
    }

    fun onDeleteClick() {
        Logger2.log(TAG, "onDeleteClick: ")
        _deleteRequested.value = true
    }

    fun clearDeleteRequest() {
        _deleteRequested.value = false
    }

    /** Deletes the meeting assets and requests the page to be dismissed. */
    fun deleteMeetingAssets() {
        ZmPersonalMeetingMgr.getImpl()?.deleteF2FMeetingAssets()
        clearDeleteRequest()
        requestDismiss()
    }

    fun requestDismiss() {
        _dismissRequested.value = true
    }

    private fun clearDismissRequest() {
        _dismissRequested.value = false
    }

    /** Starts listening to meeting callbacks. */
    fun initializeMeeting() {
        Logger2.log(TAG, "initialize: ")
        ZmPersonalMeetingMgr.getImpl()?.listenToCallbacks(true)
    }

    /** Stops listening to meeting callbacks. */
    fun uninitialize() {
        Logger2.log(
            TAG,
            "uninitialize: "
        )
        ZmPersonalMeetingMgr.getImpl()?.listenToCallbacks(false)
    }

    fun setMeetingTopic(name: String) {
        Logger2.log(TAG, "setMeetingTopic() called with: name = $name")
        AppUtils.logCallStack("setMeetingTopic")
        ZmPersonalMeetingMgr.getImpl()?.setMeetingTopic(name)
        TelemetryHelper.getInstance().sendMeetingInteractV2(493, 75, 106, 233, 2)
        mainScope.launch {
            delay(3000)
            // The title and PiP are read back 3 seconds later; until then the old title stays
            // shown.
            _title.value = getMeetingTitle()
            refreshPipState()
            Logger2.log(TAG, "setMeetingTopic: _topic after = ${_title.value}")
        }
    }

    fun onPTAskToLeave(reason: Int) {
        ZmPersonalMeetingMgr.getImpl()?.onPTAskToLeave(reason)
    }

    /** Remembers the item to rename and opens the contacts picker. */
    fun onRenameClicked(pos: Int, msgId: String, name: String) {
        Logger2.log(
            TAG,
            "onRenameClicked() called with: msgId = $msgId, name = $name"
        )
        // Kept until updateSpeakername uses it. -1 means no item is selected.
        renamePosition = pos
        val mgr = ZmPersonalMeetingMgr.getImpl()
        if (mgr != null) {
            ZMActivity.getFrontActivity()?.let {
                mgr.showContactsUI(it, true, name, 0)
            }
        }
    }

    /** Renames the speaker of the item selected in [onRenameClicked]. */
    fun updateSpeakername(name: String, jid: String) {
        // renamePosition is not reset here, so a later call renames the same item again.
        if (renamePosition >= 0 && contentItems.value.size > renamePosition) {
            val selectedItem = contentItems.value[renamePosition]
            ZmPersonalMeetingMgr.getImpl()?.editSpeakerTag(
                selectedItem.msgId,
                name,
                if (jid.isEmpty()) 1 else 2,
                jid,
            )
            selectedItem.isRenamed = true
            Logger2.log(
                TAG,
                "updateSpeakername: msgId: ${selectedItem.msgId}, selectItem.isRenamed: ${selectedItem.isRenamed}"
            )
        }
    }

    /** Adds speaker/time header items where needed, followed by a content item per message. */
    private fun groupMessageItems(items: List<ConfAppProtos.CCMessage>) {
        val mgr = ZmPersonalMeetingMgr.getImpl() ?: return
        Logger2.log(TAG, "groupItems:  items.size = ${items.size}")

        var isSameUser = false
        var timeVisible = false
        var itemIndex = 0

        items.forEach { ccMessage ->
            Logger2.log(
                TAG,
                "groupItems: data.isNotEmpty() : ${messageItems.isNotEmpty()}, data.size: ${messageItems.size}"
            )
            if (itemIndex >= 1) {
                val index = itemIndex - 1
                isSameUser = mgr.isSameUser(
                    items[index].id,
                    ccMessage.id
                )
                timeVisible = isTimeVisible(
                    items[index].time,
                    ccMessage.time
                )
            }
            // When earlier items exist, the comparison uses the last stored item and replaces the
            // result computed above. This means the first message of a batch is checked against
            // the end of the previous batch.
            if (messageItems.isNotEmpty()) {
                val lastMsgId = messageItems.last().msgId
                isSameUser = mgr.isSameUser(lastMsgId, ccMessage.id)

                val lastOriginalTime = messageItems.last().originalTime
                timeVisible = isTimeVisible(lastOriginalTime, ccMessage.time)
            }
            Logger2.log(
                TAG,
                "groupItems: isSameUser: $isSameUser, timeVisible: $timeVisible"
            )
            // A header goes before the content whenever the speaker changes or 300 seconds or more
            // have passed. On an empty list the first message always gets one, because both flags
            // start false.
            if (!isSameUser || timeVisible) {
                // Adds a renamable speaker header when the SDK allows editing this message's tag,
                // and a plain time header otherwise.
                if (mgr.canEditSpeakerTag(ccMessage.id)) {
                    messageItems.add(createSpeakerItem(ccMessage))
                } else {
                    messageItems.add(createTimeItem(ccMessage))
                }
            }
            messageItems.add(createContentItemFromMsg(ccMessage))
            itemIndex++
        }
    }

    private fun refreshContentItems() {
        _contentItems.value = messageItems.mergeConsecutiveItems()
    }

    /** Constructs a DefaultSpeaker item with its rename callback. */
    private fun createSpeakerItem(msg: ConfAppProtos.CCMessage): Speaker.DefaultSpeaker =
        Speaker.DefaultSpeaker(
            DateTimeUtils.formatTimeMin(msg.time * 1_000),
            ::onRenameClicked,
        ).apply {
            speakerId = msg.speakerId.toLong()
            msgId = msg.id
            originalTime = msg.time
        }

    /** Constructs an UnknownSpeaker item. */
    private fun createTimeItem(msg: ConfAppProtos.CCMessage): Speaker.UnknownSpeaker =
        Speaker.UnknownSpeaker(
            DateTimeUtils.formatTimeMin(msg.time * 1_000),
        ).apply {
            speakerId = msg.speakerId.toLong()
            msgId = msg.id
            originalTime = msg.time
        }

    /** Constructs a SpeakerContent item with the text direction and alignment reported by the SDK. */
    private fun createContentItemFromMsg(
        msg: ConfAppProtos.CCMessage,
    ): Speaker.SpeakerContent {

        Logger2.log(
            TAG,
            "createContentItemFromMsg: time = ${msg.time}"
        )
        val textDirectionLFT =
            ZmPersonalMeetingMgr.getImpl()?.isTextDirectionLFT(msg) ?: false
        val content = StringUtils.safeString(msg.content)
        // msg.time is compared with CAPTION_MERGE_WINDOW_SECONDS elsewhere, so it is in seconds
        // and is scaled by 1000 for the formatter.
        val formattedTime = DateTimeUtils.formatTimeMin(msg.time * 1_000)
        // textDirectionLFT defaults to false without a manager, so the content is then shown
        // right-to-left and end-aligned.
        val textDiretion = if (textDirectionLFT) {
            TextDirection.Ltr
        } else {
            TextDirection.Rtl
        }
        val alignment = if (textDirectionLFT) {
            Alignment.Start
        } else {
            Alignment.End
        }
        return Speaker.SpeakerContent(
            content,
            formattedTime,
            textDiretion,
            alignment,
        ).apply {
            speakerId = msg.speakerId.toLong()
            msgId = msg.id
            originalTime = msg.time
        }
    }

    /** Checks whether two timestamps are far enough apart to show a time label. */
    private fun isTimeVisible(
        lastTime: Long,
        newTime: Long,
    ): Boolean {
        Logger2.log(
            TAG,
            "isTimeAvatarLableVisible: lastTime = $lastTime, newTime = $newTime"
        )

        return (lastTime - newTime).absoluteValue >= CAPTION_MERGE_WINDOW_SECONDS
    }

    private fun createAvatarParams(name: String): AvatarView.AvatarParams {
        val params = AvatarView.AvatarParams(0, true)
        params.setName(name, name)
        return params
    }

    /** Sends an accessibility announcement when spoken feedback is enabled. */
    private fun sendAccessibilityEvent(type: Int, content: String) {
        try {
            // Sent only when spoken feedback is on. Any exception is logged and not rethrown.
            if (AccessibilityUtils.isSpokenFeedbackEnabled(getAppContext())) {
                val manager =
                    getAppContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                val event = AccessibilityEvent.obtain(type)
                event.contentDescription = content
                manager.sendAccessibilityEvent(event)
            }
        } catch (e: Exception) {
            Logger2.log(TAG, "sendAccessibilityEvent: $e")
        }
    }

    /** Shifts the audio level history by one and appends the new level. */
    fun onMyAudioLevelChanged(level: Int, isMic: Boolean) {
        Logger2.log(TAG, "OnMyAudioLevelChanged() called with: level = $level, isMic = $isMic")
        // Keeps the history at 50 entries by dropping the oldest and appending 1 + level, so a
        // silent level of 0 gives a bar of 1, the same as the initial values. For example, with
        // level 4 the first entry is dropped and the list ends in 5.
        _audioLevels.update { it.drop(1) + (1 + level) }
        refreshPipState()
    }

    fun onConfReconnect(eStatus: Int) {
        // Only status 23 is forwarded; other values are ignored.
        if (eStatus == 23) {
            notifyConfReconnect()
        }
    }

    /** Parses a caption message received from native code and handles it. */
    fun OnLTTTextMessageReceived(contentArray: ByteArray, op: Int) {
        try {
            val ccMessage = ConfAppProtos.CCMessage.parseFrom(contentArray)
            val msg = LiveTranscriptMessage(op, ccMessage)

            Logger2.log(
                TAG,
                "OnLTTTextMessageReceivedNative: content = ${ccMessage.content} speakerId = ${ccMessage.speakerId} id = ${ccMessage.id} time = ${ccMessage.time}"
            )

            handleLttMessage(msg)
        } catch (e: Exception) {
            Logger2.log(TAG, "OnLTTTextMessageReceived: $e")
            // Parse and handling failures are logged, then rethrown as a RuntimeException.
            ThrowUtils.rethrowRuntime(RuntimeException(e))
        }
    }

    // Members the class's own code calls (its piece holding them is missing)

    /**
     * OK of the rename dialog opened by [onEditRecordTitleClick]: sets the topic through
     * [setMeetingTopic] and closes the dialog. [rename] is the dialog's check box, seeded by
     * [checkSupport] (cloud recording on); nothing here shows what it changes, so it is not used.
     */
    fun renameMeetingTopic(topic: String, rename: Boolean) {
        setMeetingTopic(topic)
        clearStoppedState()
    }

    companion object {
        private const val TAG = "ZmPersonalMeetingPageController"

        /** Time gap in seconds within which same-speaker messages are merged; larger gaps show a time label. */
        private const val CAPTION_MERGE_WINDOW_SECONDS = 300L

        /** Fallback delay before the loading UI is dismissed. */
        private const val LOADING_DISMISS_TIMEOUT_MS = 10_000L

        /** Delay after handling a home key press. */
        private const val HOME_PRESS_DELAY_MS = 500L

        private const val OVERLAY_REQUEST_CODE = 1
    }
}
