/*
 * Hosts the camera preview for sharing and drives its lifecycle from the stored camera id. start
 * makes that id the default preview device, initialises the render view and starts it. pause only
 * stops running, while stop releases the view and clears the id, so a later start does nothing
 * until setCameraId or updateCameraId supplies a new id. Each lifecycle method returns early on a
 * null or blank id. On devices without a touch screen, the control bar is shown and wired to the
 * render view so its buttons can zoom.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ToolbarVisibilityRequest
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.videomeetings.databinding.CameraShareOutUiLayoutBinding

/**
 * The view for sharing out camera.
 */
class CameraShareOutView @JvmOverloads constructor(
    private val onCameraRunningCallback: () -> Unit,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShareOutView {

    companion object {
        private const val TAG = "CameraShareOutView"
    }

    private val binding =
        CameraShareOutUiLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val cameraRenderView
        get() = binding.cameraRenderView

    private val controlView
        get() = binding.controlView

    /**
     * Computed once in init. It is true when the device reports no touch screen, and in that case
     * start shows the control bar.
     */
    private var isTouchDisabled = false

    private var cameraId: String? = null

    init {
        cameraRenderView.onRunningCallback = onCameraRunningCallback
        // The render view has no gestures of its own; a plain click toggles the toolbar through the
        // control API.
        cameraRenderView.setOnClickListener {
            SharePresenterMgrFacade
                .api
                ?.getControlApi()
                ?.startShareRequest(context, ToolbarVisibilityRequest.ToggleRequest)
        }
        isTouchDisabled = !ZmDeviceUtils.isTouchScreenSupported(context)
        with(controlView) {
            // With a touch screen the control view gets no delegate, so its buttons would do
            // nothing; start keeps it hidden in that case.
            if (!isTouchDisabled) {
                return@with
            }
            // without a touch screen the control buttons drive the camera view
            setTouchViewControl(cameraRenderView)
        }
    }


    override fun onViewAttached() {
        val curRotation = ZmDeviceUtils.getDisplayRotation(context)
        Logger2.e(TAG, "[onVideoRotationChanged] cameraId:$cameraId, rotation:$curRotation")
        if (cameraId.isNullOrBlank()) {
            return
        }
        // Rotation is applied only when an id is set. The log line runs first, so it records the
        // rotation even when nothing is applied.
        cameraRenderView.apply {
            setDisplayRotation(curRotation)
        }
    }

    override fun pause() {
        Logger2.e(TAG, "[pause] cameraId:${cameraId}")
        if (cameraId.isNullOrBlank()) {
            return
        }
        // Stopping without releasing keeps cameraId, so resume can restart the same camera through
        // start.
        cameraRenderView.stopRunning()

        controlView.visibility = View.GONE
    }

    override fun resume() {
        Logger2.e(TAG, "[resume]")
        start()
    }

    override fun start() {
        Logger2.e(TAG, "[start] cameraId:${cameraId}")
        if (cameraId.isNullOrBlank()) {
            return
        }
        SharePresenterMgrFacade
            .api
            ?.getControlApi()
            ?.setDefaultDeviceForCameraPreview(cameraId.orEmpty())
        // init runs on every start, including each resume that follows a pause.
        cameraRenderView.init(
            context,
            VideoRenderer.Type.ShareCamera,
            true,
            true
        )

        cameraRenderView.startRunning(cameraId.orEmpty())
        controlView.visibility = if (isTouchDisabled) View.VISIBLE else View.GONE
    }

    override fun stop() {
        Logger2.e(TAG, "[stop] cameraId:${cameraId}")
        if (cameraId.isNullOrBlank()) {
            return
        }
        cameraRenderView.release()
        // After the id is cleared, later pause, start and stop calls are no-ops, so a second
        // releaseResource does nothing.
        cameraId = null
        controlView.visibility = View.GONE
    }

    override fun releaseResource() {
        Logger2.e(TAG, "[releaseResource]")
        stop()
    }

    /**
     * Only stores the id; nothing starts until start or resume runs.
     */
    fun setCameraId(cameraId: String?) {
        Logger2.e(TAG, "[setCameraId] cameraId:${cameraId}")
        this.cameraId = cameraId
    }

    override fun canShare(): Boolean {
        return false
    }

    fun updateCameraId(cameraId: String?) {
        Logger2.e(TAG, "[updateCameraId] cameraId:${cameraId}")
        // A null or blank id is not stored, so the current preview keeps running and later
        // lifecycle calls still stop or release it.
        if (cameraId.isNullOrBlank()) {
            return
        }
        this.cameraId = cameraId
        SharePresenterMgrFacade
            .api
            ?.getControlApi()
            ?.setDefaultDeviceForCameraPreview(this.cameraId.orEmpty())
        // Restarts the render view with the new id without calling init again, unlike start.
        cameraRenderView.apply {
            stopRunning()
            startRunning(this@CameraShareOutView.cameraId.orEmpty())
        }
    }

}
