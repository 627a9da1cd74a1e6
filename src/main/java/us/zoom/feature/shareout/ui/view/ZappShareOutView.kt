package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ToolbarVisibilityRequest
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.screenshot.ScreenShotInst
import us.zoom.libtools.screenshot.ShotBitmap
import us.zoom.libtools.screenshot.ShotType
import us.zoom.libtools.screenshot.ZmShotLayout
import us.zoom.libtools.screenshot.interfaces.ShotController
import us.zoom.libtools.screenshot.interfaces.ShotResultListener

/**
 * When interuptKeyDownCallback returns true, back-key handling is skipped. onGoBackCallback runs
 * after the web view has gone back.
 */
class ZappShareOutView @JvmOverloads constructor(
    private val interuptKeyDownCallback: () -> Boolean,
    private val onGoBackCallback: () -> Unit,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShareOutView {

    companion object {
        private const val TAG = "ZappShareOutView"
        private const val SHOT_INTERVAL_MS = 500L
    }

    private var webViewContainer: FrameLayout? = null
    private var webView: ZmSafeWebView? = null
    private var screenShotInst: ScreenShotInst? = null
    /**
     * Latest capture, replaced in onShotResult and read by drawShareContent.
     */
    private var screenshot: ShotBitmap? = null
    /**
     * Y position of the last ACTION_DOWN, compared against on ACTION_UP.
     */
    private var lastTouchY: Float = 0f
    /**
     * Created on first use without synchronization.
     */
    private val paint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply { color = Color.WHITE }
    }

    private fun configShot() {
        Logger2.e(
            TAG,
            "[configShot]"
        )
        // Capture is set up only when the container is a ZmShotLayout. Otherwise screenShotInst
        // stays null and screenshot is never set, so drawShareContent draws nothing.
        webViewContainer?.let { container ->
            if (container is ZmShotLayout) {
                ShotController.ShotConfig().apply {
                    interval = SHOT_INTERVAL_MS
                }.also { shotConfig ->
                    val screenShotInst =
                        ScreenShotInst(container).apply {
                            setShotConfig(shotConfig)
                            // The instance and the layout are linked both ways: the instance is
                            // attached to the container, and the container holds the instance.
                            attach(context, container)
                            container.setShotInst(this)
                        }.also {
                            this@ZappShareOutView.screenShotInst = it
                        }
                    screenShotInst.apply {
                        startShot(object : ShotResultListener {
                            override fun onShotResult(bitmap: ShotBitmap?) {
                                Logger2.e(
                                    TAG,
                                    "[getWebViewBitmap] get!"
                                )
                                // A null result or the object already held is ignored. Otherwise
                                // the previous capture's bitmap is recycled unless it is already
                                // recycled, and the new capture replaces it. Results keep arriving
                                // because the shot type is LOOP.
                                bitmap
                                    ?.takeIf { it != screenshot }
                                    ?.let {
                                        screenshot?.bitmap?.let { bitmap ->
                                            if (!bitmap.isRecycled) {
                                                bitmap
                                            } else {
                                                null
                                            }
                                        }?.recycle()
                                        screenshot = it
                                    }
                            }
                        }, ShotType.LOOP, true)
                    }
                }
            }
        }
    }

    private fun configView() {
        Logger2.e(
            TAG,
            "[configView]"
        )
        webView?.apply {
            // Both handlers capture this view as owner so they can reach the current container and
            // web view.
            setOnTouchListener { v, event ->
                handleTouch(this@ZappShareOutView, v, event)
            }
            setOnKeyListener { v, keyCode, event ->
                handleKey(this@ZappShareOutView, v, keyCode, event)
            }
        }
        (webViewContainer ?: return).also { vg ->
            vg.parent?.let { parent ->
                if (parent is ViewGroup) {
                    parent.removeView(vg)
                }
            }
            addView(vg)
        }
    }

    /**
     * This is the container's laid-out size, so it is 0 when there is no container or before
     * layout.
     */
    override fun getShareContentHeight(): Int =
        webViewContainer?.height ?: 0

    override fun getShareContentWidth(): Int =
        webViewContainer?.width ?: 0

    override fun stop() {
        Logger2.e(
            TAG,
            "[stop]"
        )
        // Listeners are cleared before the reference is dropped. The container is then removed
        // from this layout and handed to the screen API. Both fields end up null even if they were
        // already null.
        webView?.also { view ->
            view.setOnTouchListener(null)
            view.setOnKeyListener(null)
        }.also {
            webView = null
        }
        webViewContainer?.let { vg ->
            removeView(vg)
            SharePresenterMgrFacade.api?.getScreenApi()?.onStopShareZapp(vg)
        }.also {
            webViewContainer = null
        }
    }

    /**
     * The given pair becomes the current content. After wiring and capture setup, the presenter is
     * asked to unpin the toolbar.
     */
    fun setView(webViewContainer: FrameLayout, webView: ZmSafeWebView) {
        Logger2.e(
            TAG,
            "[setView]"
        )
        this.webViewContainer = webViewContainer
        this.webView = webView
        configView()
        configShot()
        invalidate()
        SharePresenterMgrFacade.api?.getControlApi()?.startShareRequest(
            context,
            ToolbarVisibilityRequest.UnpinRequest
        )
    }

    override fun drawShareContent(canvas: Canvas) {
        screenshot?.also {
            // isDrawing stays true only while this draw runs. The white fill comes first, so
            // transparent parts of the capture appear white.
            it.isDrawing = true
            it.bitmap?.takeIf { !it.isRecycled }?.let { bitmap ->
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
            }
            it.isDrawing = false
        }
    }

    override fun releaseResource() {
        Logger2.e(
            TAG,
            "[releaseResource]"
        )
        screenshot = null
        // The held capture is cleared. The capture instance has its overlay made visible and
        // recording turned on before it is dropped.
        screenShotInst?.apply {
            setOverlayVisible(true)
            setRecording(true)
        }
        screenShotInst = null
    }

    override fun canShare() = true

    private fun handleTouch(
        owner: ZappShareOutView,
        view: View,
        event: MotionEvent
    ): Boolean {
        // The container takes focus on every touch. Returning false leaves the event for the web
        // view to handle.
        owner.webViewContainer?.requestFocus()
        processTouch(event)
        return false
    }

    private fun handleKey(
        owner: ZappShareOutView,
        v: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only a back-key ACTION_DOWN that the callback does not intercept is considered. If the
        // web view has history, it goes back, notifies onGoBackCallback and consumes the key
        // through the non-local return. Otherwise false lets the event pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN &&
            !interuptKeyDownCallback()
        ) {
            owner.webView?.takeIf { it.canGoBack() }?.apply {
                goBack()
                onGoBackCallback()
                return true
            }
        }
        return false
    }

    @Suppress("SameParameterValue")
    private fun refreshToolbar(
        y: Float,
        lastY: Float
    ): Boolean {
        val result = SharePresenterMgrFacade.api
            ?.getControlApi()
            ?.handleTouchMove(context, y, lastY)
        Logger2.e(TAG, "[refreshToolbarWhenActionUp] y:$y, lastY:$lastY result:$result")
        // A null facade or control API counts as not handled.
        return result ?: false
    }

    /**
     * ACTION_DOWN records Y, and ACTION_UP passes the up and down Y values to the presenter; all
     * other actions are ignored. For example, down at 300 and up at 120 calls refreshToolbar(120,
     * 300). lastTouchY is reset to 0 only when the presenter returns true.
     */
    private fun processTouch(event: MotionEvent?) {
        if (event == null) return
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
            }
            MotionEvent.ACTION_UP -> {
                refreshToolbar(event.y, lastTouchY)
                    .takeIf { it }
                    ?.let {
                        lastTouchY = 0f
                    }
            }
            else -> {}
        }

    }

}
