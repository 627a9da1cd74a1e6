/*
 * A camera view for the join-flow preview that routes every subscribe, unsubscribe, rotate and
 * unit-creation request through the avPreviewApi of JoinFlowManager.currentApi. When no API is
 * set, the Boolean calls return false and the unit getters return an ErrorRenderUnit, so the view
 * never receives null. switchCamera restarts rendering on another camera.
 */
package us.zoom.component.features.joinflow.avpreview.ui

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.error.ErrorRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.feature.video.view.ZmCameraRenderView

class ZmPreviewCameraRenderView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZmCameraRenderView(context, attrs) {

    companion object {
        private const val TAG = "ZmPreviewCameraRenderView"
    }

    override fun subscribeCamera(unit: ZmBaseRenderUnit, cameraId: String): Boolean {
        // Both safe calls matter: a null currentApi or a null avPreviewApi skips the subscription
        // and yields false.
        return (JoinFlowManager.currentApi
            ?.avPreviewApi
            ?.subscribeCamera(unit, cameraId)
            ?: false)
    }

    override fun unsubscribeCamera(unit: ZmBaseRenderUnit): Boolean {
        return (JoinFlowManager.currentApi
            ?.avPreviewApi
            ?.unsubscribeCamera(unit)
            ?: false)
    }

    override fun rotateCamera(unit: ZmBaseRenderUnit, action: Int): Boolean {
        return (JoinFlowManager.currentApi
            ?.avPreviewApi
            ?.rotateCamera(unit, action)
            ?: false)
    }

    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return JoinFlowManager.currentApi
            ?.avPreviewApi
            ?.getVideoDrawingUnit(groupIndex, width, height)
            ?: ErrorRenderUnit()
    }

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return JoinFlowManager.currentApi
            ?.avPreviewApi
            ?.getVideoKeyUnit(groupIndex, width, height)
            ?: ErrorRenderUnit()
    }

    fun switchCamera(cameraId: String) {
        // Stopping first means startRunning begins from a stopped view with the new cameraId.
        stopRunning()
        startRunning(cameraId)
    }

}
