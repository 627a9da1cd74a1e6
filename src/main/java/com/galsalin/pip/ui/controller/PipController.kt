/*
 * Holds the picture-in-picture overlay's UI state and turns status callbacks and button clicks
 * into it. The PipStatusListener callbacks update the cached audio and video flags. refreshUIState
 * then rebuilds both UI state objects and pushes them into two StateFlows that the view collects.
 * Button clicks are passed to PipUseCase according to PipDataSource's current status, and a
 * main-looper Handler hides the action panel five seconds after the last click.
 */
package com.galsalin.pip.ui.controller

import android.os.Handler
import android.os.Looper
import com.galsalin.pip.ZmPipMgr
import com.galsalin.pip.api.PipDataSource
import com.galsalin.pip.domain.PipUseCase
import com.galsalin.pip.ui.uistate.ActionPanelUiState
import com.galsalin.pip.ui.uistate.GlobalLayerUiState
import com.galsalin.pip.usecase.PipStatusListener
import com.galsalin.pip.utils.PipUtils
import com.galsalin.pip.utils.WindowRatioEnum
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2

class PipController(
    private val pipUseCase: PipUseCase,
    private val pipDataSource: PipDataSource,
    private val pipUtils: PipUtils,
) : PipStatusListener {

    /**
     * Cached copies of the audio and video status, changed only by the status callbacks below.
     * They feed the action panel state, while the button handlers read PipDataSource instead.
     */
    private var audioOn: Boolean = false
    private var videoOn: Boolean = false

    /**
     * Overlay layer visibility. showActionPanel is flipped by toggleActionPanelVisibility and
     * cleared by the hide timer; the other two are only read here.
     */
    private var showHintLayer = true
    private var showActionPanel = true
    private var showInviteLayer = false

    private lateinit var _globalLayerUIState: MutableStateFlow<GlobalLayerUiState>

    val globalLayerUiStateFlow: StateFlow<GlobalLayerUiState> get() = _globalLayerUIState

    // 音视频操作按钮均显示
    private val showAudioBtn = true
    private val showVideoBtn = true
    private lateinit var actionPanelUiStateFlow: MutableStateFlow<ActionPanelUiState>
    val _actionPanelUiStateFlow: StateFlow<ActionPanelUiState> get() = actionPanelUiStateFlow

    /**
     * Replays its latest value to new collectors. The initial false is seeded with tryEmit, which
     * succeeds because the replay buffer has room and nothing is collecting yet.
     */
    private val pipEvents = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(false) }
    val pipEventsFlow: SharedFlow<Boolean> get() = pipEvents

    /**
     * Posts to the main looper, so the delayed hide runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    val isPortrait: Boolean
        get() = pipDataSource.windowRatio == WindowRatioEnum.PORTRAIT

    /**
     * Must stay below the fields it reads: if moved above them, showHintLayer and showActionPanel
     * would still be false when the first state is built.
     */
    init {
        _globalLayerUIState = MutableStateFlow(buildGlobalLayerUiState())
        actionPanelUiStateFlow = MutableStateFlow(buildActionPanelUiState())
    }

    private val hideActionPanelRunnable = Runnable {
        dismissActionPanel()
    }

    /**
     * Republishes state without changing any flag. StateFlow drops values equal to its current
     * one, so collectors see nothing new unless another field has changed.
     */
    override fun onMyVideoStatusChanged() {
        Logger2.log(TAG, "onMyVideoStatusChanged() called")
        refreshUIState()
    }

    override fun onVideoOn() {
        Logger2.log(TAG, "onVideoOn() called")
        videoOn = true
        refreshUIState()
    }

    override fun onAudioOn() {
        Logger2.log(TAG, "onAudioOn() called")
        audioOn = true
        refreshUIState()
    }

    override fun onVideoOff() {
        Logger2.log(TAG, "onVideoOff() called")
        videoOn = false
        refreshUIState()
    }

    override fun onAudioOff() {
        Logger2.log(TAG, "onAudioOff() called")
        audioOn = false
        refreshUIState()
    }

    /**
     * Emits true only when PiP is enabled; otherwise nothing is sent and collectors keep the last
     * replayed value.
     */
    fun onDrawOverlaysPermissionResult() {
        if (pipUtils.isPipEnabled) {
            ZmPipMgr.coroutineScope.launch {
                pipEvents.emit(true)
            }
        }
    }

    /**
     * Only cancels a pending auto-hide; the flows and flags keep their values.
     */
    fun release() {
        Logger2.log(TAG, "release() called")
        handler.removeCallbacks(hideActionPanelRunnable)
    }

    /**
     * Removing before posting keeps at most one pending hide, so each call pushes the deadline
     * out: clicks at 0 s and 3 s hide the panel at 8 s.
     */
    fun startActionPanelHiddenTimer() {
        Logger2.log(TAG, "startActionPanelHiddenTimer() called")
        handler.removeCallbacks(hideActionPanelRunnable)
        handler.postDelayed(hideActionPanelRunnable, ACTION_PANEL_HIDE_DELAY_MS)
    }

    fun clickCloseBtn() {
        Logger2.log(TAG, "clickCloseBtn() called")
        release()
    }

    /**
     * Restarts the hide timer, then asks PipUseCase to flip audio. The panel's audio flag changes
     * only when onAudioOn or onAudioOff arrives.
     */
    fun clickAudioBtn() {
        Logger2.log(TAG, "clickAudioBtn() called")
        startActionPanelHiddenTimer()
        switchAudioStatus()
    }

    fun clickVideoBtn() {
        Logger2.log(TAG, "clickVideoBtn() called")
        startActionPanelHiddenTimer()
        switchVideoStatus()
    }

    fun clickLeaveBtn() {
        Logger2.log(TAG, "clickLeaveBtn() called")
    }

    /**
     * Does not touch the hide timer, so a hide already pending still fires and can close a panel
     * just reopened here.
     */
    fun toggleActionPanelVisibility() {
        showActionPanel = !showActionPanel
        refreshUIState()
        Logger2.log(
            TAG,
            "toggleActionPanelVisibility() called, stateShowActionPanel=$showActionPanel"
        )
    }

    private fun dismissActionPanel() {
        showActionPanel = false
        refreshUIState()
        Logger2.log(
            TAG,
            "dismissActionPanel() called, stateShowActionPanel=$showActionPanel"
        )
    }

    private fun buildActionPanelUiState() = ActionPanelUiState(
        showAudioBtn, showVideoBtn,
        audioOn, videoOn
    )

    /**
     * The main layer is always shown by this controller.
     */
    private fun buildGlobalLayerUiState(): GlobalLayerUiState {
        return GlobalLayerUiState(
            true,
            showHintLayer = showHintLayer,
            showActionLayer = showActionPanel,
            showInviteLayer = showInviteLayer
        )
    }

    /**
     * Both flows are rebuilt from the current fields each time, so any code that changes a field
     * must end by calling this.
     */
    private fun refreshUIState() {
        _globalLayerUIState.value = buildGlobalLayerUiState()
        actionPanelUiStateFlow.value = buildActionPanelUiState()
        Logger2.log(
            TAG,
            "refreshUIState() called, _globalLayerUIState.value=${_globalLayerUIState.value}, _actionPanelUiStateFlow.value=${_actionPanelUiStateFlow.value}"
        )
    }

    /**
     * Decides from PipDataSource, not the cached audioOn: audio reported on leads to
     * checkMuteAudio, off to checkUnmuteAudio.
     */
    private fun switchAudioStatus() {
        Logger2.log(TAG, "switchAudioStatus() called")
        if (pipDataSource.isAudioOn) {
            pipUseCase.checkMuteAudio()
        } else {
            pipUseCase.checkUnmuteAudio()
        }
    }

    /**
     * Same choice for video: on leads to checkStopVideo, off to checkStartVideo.
     */
    private fun switchVideoStatus() {
        Logger2.log(TAG, "switchVideoStatus() called")
        if (pipDataSource.isVideoOn) {
            pipUseCase.checkStopVideo()
        } else {
            pipUseCase.checkStartVideo()
        }
    }

    companion object {
        private const val TAG = "PipController"

        // 延迟5秒自动隐藏操作面板
        private const val ACTION_PANEL_HIDE_DELAY_MS = 5000L
    }
}
