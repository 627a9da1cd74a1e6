/*
 * Shows a floating picture-in-picture window that holds a content area, an action panel with
 * audio, video, close and leave buttons, a hint text and invite labels, all driven by
 * PipController. initialize4 must run first. It attaches the bindings to the window, caches their
 * views in the nullable fields, wires button clicks to handlers and starts listenToEvents2. Three
 * coroutines then collect controller flows while the window's lifecycle is at least STARTED, and
 * they push visibility, icons and hint text into the cached views. Button taps go to the
 * controller, and its new state comes back through those flows to redraw the window.
 */
package com.galsalin.pip.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.galsalin.pip.ui.controller.PipController
import com.galsalin.pip.utils.PipUtils
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FloatingWindowContainerBinding
import us.zoom.videomeetings.databinding.LayoutPipActionPanelBinding
import us.zoom.videomeetings.databinding.LayoutPipInvitePanelBinding

/**
 * PiP 浮窗视图
 * - 通过 AbsFloatingWindow 基类实现浮窗能力
 * - 浮窗容器中承载 PiP 内容、操作面板与邀请信息
 * - 订阅 PipController 提供的状态流并刷新界面
 */
class PipWindow(
    context: Context,
    private val pipUtils: PipUtils,
    private val controller: PipController
) :  AbsFloatingWindow(context) {

    /**
     * PIP_WIDTH_RATIO scales the screen width to the window's long side, and ASPECT_RATIO (0.5625)
     * turns that long side into the short side.
     */
    companion object {
        private const val TAG = "PipWindow"

        /** PiP 长边占屏幕宽度的比例 (约 1/3) */
        private const val PIP_WIDTH_RATIO = 0.35f

        /** 视频长宽比 (16:9) */
        private const val ASPECT_RATIO = 9f / 16f
    }

    /** 浮窗容器视图 */
    private val containerBinding = FloatingWindowContainerBinding.inflate(LayoutInflater.from(context))

    /** 标准操作面板视图（音视频、关闭/离会等） */
    private val actionPanelBinding = LayoutPipActionPanelBinding.inflate(LayoutInflater.from(context))

    /** 邀请信息面板视图 */
    private val invitePanelBinding = LayoutPipInvitePanelBinding.bind(containerBinding.root)

    /** PiP 内容容器 */
    private var contentContainer: FrameLayout? = null

    /** PiP 操作面板容器（音视频、关闭/离会等）*/
    private var actionContainer: FrameLayout? = null

    /** 音频按钮视图 */
    private var audioBtn: AppCompatImageButton? = null

    /** 视频按钮视图 */
    private var videoBtn: AppCompatImageButton? = null

    /** 关闭 PiP 按钮视图 */
    private var closeBtn: AppCompatImageButton? = null

    /** 离会按钮视图 */
    private var leaveBtn: AppCompatImageButton? = null

    /** PiP 提示文本视图 */
    private var tvPipHint: AppCompatTextView? = null

    /** 邀请者姓名文本视图 */
    private var tvInviterNamePipHint: AppCompatTextView? = null

    /** 邀请状态文本视图 */
    private var tvInviteStatus: AppCompatTextView? = null

    /**
     * 为 PiPWindow 显示初始化相关资源
     */
    override fun initialize4() {
        // Base initialization runs before any view is attached.
        super.initialize4()
        // Clearing the window and the action container first lets a repeat call re-add the same
        // reused binding roots. Android rejects adding a view that still has a parent with an
        // IllegalStateException.
        removeAllViews()
        addView(containerBinding.root)
        contentContainer = containerBinding.flPipContentContainer
        actionContainer = containerBinding.flPipActionContainer
        // actionPanelBinding is inflated without a parent, so its views only appear once placed in
        // this container.
        actionContainer?.apply {
            removeAllViews()
            addView(actionPanelBinding.root)
        }
        tvPipHint = containerBinding.tvPipHint
        audioBtn = actionPanelBinding.btnAudio
        videoBtn = actionPanelBinding.btnVideo
        closeBtn = actionPanelBinding.btnClose
        leaveBtn = actionPanelBinding.btnLeaveMeeting

        // These views come from binding over containerBinding.root, so they live inside the
        // container layout itself. Both start INVISIBLE until a state with showInviteLayer sets
        // them.
        tvInviterNamePipHint = invitePanelBinding.tvInviterName
        tvInviteStatus = invitePanelBinding.tvInviteStatus
        tvInviteStatus?.visibility = View.INVISIBLE
        invitePanelBinding.tvInviterName.visibility = View.INVISIBLE

        // The close handler only hides the window locally, while the audio, video and leave
        // handlers delegate to the controller.
        audioBtn?.setOnClickListener { view ->
            onAudioClicked(view)
        }
        videoBtn?.setOnClickListener { view ->
            onVideoClicked(view)
        }
        closeBtn?.setOnClickListener { view ->
            onCloseClicked(view)
        }
        leaveBtn?.setOnClickListener { view ->
            onLeaveClicked(view)
        }
        // Orientation is read from the controller once here, and this class doesn't recompute the
        // size elsewhere.
        setWindowLayoutParams(controller.isPortrait)

        // Collection starts last, after every view field is set, so the first emitted state finds
        // the views it writes to.
        listenToEvents2()
    }

    /**
     * FloatingWindow分发事件到onDrag()时的回调
     */
    override fun onDrag(x: Float, y: Float) {
        // The coordinates are ignored. Each drag callback flips the action panel through the
        // controller, and the resulting state comes back via globalLayerUiStateFlow.
        controller.toggleActionPanelVisibility()
    }

    /**
     * 释放资源
     */
    override fun release3() {
        super.release3()
        // Detaches the container so a later initialize4 can add it again.
        removeAllViews()
    }

    /**
     * 显示 PiP
     */
    fun showPipWindow2() {
        Logger2.log(TAG, "showPipWindow() called")

        // When isPipEnabled is false, the call only logs and the window stays as it is.
        if (pipUtils.isPipEnabled) {
            showWindow2()
        }
    }

    /**
     * 隐藏 PiP
     */
    fun hidePipWindow2() {
        Logger2.log(TAG, "hidePipWindow() called")

        // The controller is released before the window is hidden.
        controller.release()
        hideWindow2()
    }

    /**
     * 获取浮窗的 Lifecycle
     */
    fun getFloatingWindowLifecycle() : Lifecycle = super.lifecycle

    private fun listenToEvents2() {
        Logger2.log(TAG, "listenToEvents() called")
        // This scope is tied to the window lifecycle and is cancelled when that lifecycle is
        // destroyed, which ends all three collectors.
        val mainScope = getFloatingWindowLifecycle().coroutineScope

        // 订阅 globalLayerUIStateFlow
        mainScope.launch {
            // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and
            // relaunches it on return, so no view updates run while the window is stopped.
            getFloatingWindowLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                controller.globalLayerUiStateFlow.collect { uiState ->
                    Logger2.log(TAG, "globalLayerUIStateFlow=$uiState")
                    actionContainer?.visibility =
                        if (uiState.showMainLayer) View.VISIBLE else View.GONE
                    actionContainer?.visibility =
                        if (uiState.showActionLayer) View.VISIBLE else View.GONE

                    // 如果操作面板显示，启动计时器隐藏它
                    if (uiState.showActionLayer) {
                        // Every emission with showActionLayer true asks the controller to start
                        // its hide timer, so the panel only auto-hides once the controller emits
                        // showActionLayer false.
                        controller.startActionPanelHiddenTimer()
                    }
                    tvPipHint?.visibility = if(uiState.showHintLayer) View.VISIBLE else View.GONE
                    // Both invite labels follow the same flag, so they appear and disappear
                    // together.
                    tvInviterNamePipHint?.visibility = if(uiState.showInviteLayer) View.VISIBLE else View.GONE
                    tvInviteStatus?.visibility = if(uiState.showInviteLayer) View.VISIBLE else View.GONE
                }
            }
        }

        // 订阅 actionPanelUiState
        mainScope.launch {
            getFloatingWindowLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                controller._actionPanelUiStateFlow.collect { uiState ->
                    Logger2.log(TAG, "actionPanelUiState=$uiState")
                    audioBtn?.visibility = if (uiState.showAudioBtn) View.VISIBLE else View.GONE
                    videoBtn?.visibility = if (uiState.showVideoBtn) View.VISIBLE else View.GONE
                    // All three refreshes run on every emission, so the icons and the hint always
                    // match the latest isAudioOn and isVideoOn, even when only button visibility
                    // changed.
                    refreshAudioUi(uiState.isAudioOn)
                    refreshVideoUi(uiState.isVideoOn)
                    refreshHintUi(uiState.isAudioOn, uiState.isVideoOn)
                }
            }
        }

        // 订阅 PiP 显示事件
        mainScope.launch {
            // A true event shows the window directly, without the isPipEnabled check in
            // showPipWindow2. False events are ignored and never hide it.
            this@PipWindow.repeatOnLifecycle(Lifecycle.State.STARTED) {
                controller.pipEventsFlow.collect { isActive ->
                    if (isActive) {
                        showWindow2()
                    }
                }
            }
        }
    }

    private fun refreshAudioUi(isAudioOn: Boolean) {
        Logger2.log(TAG, "refreshAudioUI, isAudioOn=$isAudioOn")
        audioBtn?.apply {
            // The icon and content description are chosen from the current state, with one fixed
            // pair for on and one for off.
            if (isAudioOn) {
                setImageResource(R.drawable.ic_pip_mute)
                contentDescription = "unmute audio"
            } else {
                setImageResource(R.drawable.ic_pip_unmute)
                contentDescription = "mute audio"
            }
        }
    }

    private fun refreshVideoUi(isVideoOn: Boolean) {
        Logger2.log(TAG, "refreshVideoUI, isVideoOn=$isVideoOn")
        videoBtn?.apply {
            if (isVideoOn) {
                setImageResource(R.drawable.ic_pip_stop_video)
                contentDescription = "stop video"
            } else {
                setImageResource(R.drawable.ic_pip_start_video)
                contentDescription = "start video"
            }
        }
    }

    private fun refreshHintUi(isAudioOn: Boolean, isVideoOn: Boolean) {
        Logger2.log(TAG, "refreshHintUI() called, isAudioOn=$isAudioOn, isVideoOn=$isVideoOn")
        tvPipHint?.apply {
            // The whole spannable is rebuilt and replaced on each call rather than edited in
            // place.
            text = buildHintText(isAudioOn, isVideoOn)
        }
    }

    /**
     * 显示/隐藏操作面板容器（隐藏时保留占位）
     */
    private fun setActionPanelVisible(showActionPanel: Boolean) {
        // INVISIBLE keeps the container's space in layout, whereas the flow collector uses GONE,
        // which gives that space up.
        actionContainer?.visibility = if (showActionPanel) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 音频点击处理
     */
    private fun onAudioClicked(view: View) {
        controller.clickAudioBtn()
    }

    /**
     * 视频点击处理
     */
    private fun onVideoClicked(view: View) {
        controller.clickVideoBtn()
    }

    /**
     * 离会点击处理
     */
    private fun onLeaveClicked(view: View) {
        controller.clickLeaveBtn()
    }

    /**
     * 关闭点击处理
     */
    private fun onCloseClicked(view: View) {
        // Only hides the window and does not call controller.release as hidePipWindow2 does.
        hideWindow2()
    }

    /**
     * 构造提示文本（例如 "Your audio is on/off" 等）
     */
    private fun buildHintText(isAudioOn: Boolean, isVideoOn: Boolean): SpannableStringBuilder {
        Logger2.log(TAG, "getHintText() called, isAudioOn=$isAudioOn, isVideoOn=$isVideoOn")
        val sb = SpannableStringBuilder()

        // 音频状态
        val audioPrefix = "Your audio is "
        sb.append(audioPrefix)
        // Taking the length before appending makes the spans cover only the state word. "Your
        // audio is " is 14 characters, so ON spans [14, 16) and OFF spans [14, 17).
        val audioStart = sb.length
        val audioStateStr = if (isAudioOn) "ON" else "OFF"
        sb.append(audioStateStr)
        // 状态文字统一使用红色
        val colorOnOff = 0xFFFF0000.toInt()
        val colorSpan = ForegroundColorSpan(colorOnOff)
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later, starting with the newline, from
        // extending this span.
        sb.setSpan(colorSpan, audioStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 放大字体
        sb.setSpan(RelativeSizeSpan(1.2f), audioStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        sb.append("\n")

        // 视频状态
        val videoPrefix = "Your video is "
        sb.append(videoPrefix)
        // Offsets continue from the first line. With audio ON the newline ends at 17, so the video
        // word starts at 31 and ON spans [31, 33).
        val videoStart = sb.length
        val videoStateStr = if (isVideoOn) "ON" else "OFF"
        sb.append(videoStateStr)
        val colorOnOffVideo = 0xFFFF0000.toInt()
        val colorSpanVideo = ForegroundColorSpan(colorOnOffVideo)
        sb.setSpan(colorSpanVideo, videoStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(RelativeSizeSpan(1.2f), videoStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return sb
    }

    /**
     * 根据屏幕方向与屏幕尺寸计算 PiP 宽高（px）
     */
    private fun calcPipSize(isPortrait: Boolean): Pair<Int, Int> {
        // Both orientations base the long side on screenWidth. A 1080 px wide screen gives 1080 ×
        // 0.35 = 378.0.
        val longSidePx = (pipUtils.screenWidth * PIP_WIDTH_RATIO)

        // Portrait from 1080 px gives height 378 and width 378 × 0.5625 = 212.625, truncated to
        // 212. Landscape swaps them to 378 × 212. Because toInt truncates, sizes always round
        // down.
        return if(isPortrait) {
            val height = longSidePx.toInt()
            val width = (height * ASPECT_RATIO).toInt()
            Pair(width, height)
        } else {
            val width = longSidePx.toInt()
            val height = (width * ASPECT_RATIO).toInt()
            Pair(width, height)
        }
    }

    /**
     * 根据当前屏幕方向计算并构造 PiP 布局参数
     *
     * - 长边 = 屏幕宽度 × PIP_WIDTH_RATIO
     * - 短边 = 长边 × ASPECT_RATIO
     * - 竖屏时长边为高度，横屏时长边为宽度
     */
    private fun buildLayoutParams(isPortrait: Boolean): FrameLayout.LayoutParams {
        val (width, height) = calcPipSize(isPortrait)

        // The WRAP_CONTENT values passed here are overwritten right away in the apply block with
        // the computed pixel sizes.
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * 将布局参数应用到 PiP 内容根视图
     */
    private fun setWindowLayoutParams(isPortrait: Boolean) {
        // These params size the container root, which holds the content, action panel, hint and
        // invite labels together.
        containerBinding.root.layoutParams = buildLayoutParams(isPortrait)
    }
}
