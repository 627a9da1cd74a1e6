/*
 * Renders the shared camera preview by getting preview and drawing render units from the share
 * presenter's render API, then binding, releasing and rotating them through that same API. When
 * the API is unavailable, unit creation falls back to ErrorRenderUnit, and bind, release and
 * rotate return false. As a ScrollableContainer it supports only zoom, which it forwards to the
 * VideoCapturer singleton. Every scroll query returns false and every scroll action is empty.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import com.belrozo.nydus.VideoCapturer
import us.zoom.common.render.error.ErrorRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.video.view.ZmCameraRenderView
import us.zoom.uicommon.interfaces.ScrollableContainer

/**
 * The view for rendering the camera share out.
 */
class CameraRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZmCameraRenderView(
    context,
    attrs,
    defStyleAttr
), ScrollableContainer {

    companion object {
        private const val TAG = "CameraRenderView"
    }

    /**
     * Set by the owning view and run after each super.startRunning call returns, so it fires again
     * on every restart, including the one done by updateCameraId.
     */
    var onRunningCallback: (() -> Unit)? = null

    override fun onGetKeyUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        return SharePresenterMgrFacade
            .api
            ?.getRenderApi()
            ?.createPreviewUnit(groupIndex, width, height) ?: ErrorRenderUnit()
    }

    override fun onGetDrawingUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        // Only the drawing unit is tagged with TAG; the key preview unit keeps whatever id the
        // render API gave it.
        return SharePresenterMgrFacade
            .api
            ?.getRenderApi()
            ?.createRenderUnit(groupIndex, width, height)?.apply {
                setId(TAG)
            } ?: ErrorRenderUnit()
    }

    override fun startRunning(cameraId: String) {
        super.startRunning(cameraId)
        // camera is running
        onRunningCallback?.invoke()
    }


    override fun subscribeCamera(
        unit: ZmBaseRenderUnit,
        cameraId: String
    ): Boolean {
        return SharePresenterMgrFacade
            .api
            ?.getRenderApi()
            ?.bindCamera(unit, cameraId) ?: false
    }

    override fun unsubscribeCamera(unit: ZmBaseRenderUnit): Boolean {
        return SharePresenterMgrFacade
            .api
            ?.getRenderApi()
            ?.releaseRenderUnit(unit) ?: false
    }

    override fun rotateCamera(unit: ZmBaseRenderUnit, action: Int): Boolean {
        return SharePresenterMgrFacade
            .api
            ?.getRenderApi()
            ?.updateRenderUnit(unit, action) ?: false
    }

    override fun scrollToTop() {
        // do nothing
    }

    override fun isAtTop(): Boolean {
        return false
    }

    /**
     * These answers decide, through the gates in BaseShareControlView, whether the control bar's
     * zoom buttons reach zoomIn and zoomOut.
     */
    override fun canZoomIn(): Boolean {
        return VideoCapturer.getInstance().canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return VideoCapturer.getInstance().canZoomOut()
    }

    override fun isAtBottom(): Boolean {
        return false
    }

    override fun canScrollUp(): Boolean {
        return false
    }

    override fun refresh() {
        // do nothing
    }

    override fun canScrollToTop(): Boolean {
        return false
    }

    override fun reset() {
        // do nothing
    }

    override fun up() {
        // do nothing
    }

    override fun zoomIn() {
        VideoCapturer.getInstance().zoomIn()
    }

    override fun zoomOut() {
        VideoCapturer.getInstance().zoomOut()
    }

}
