/*
 * Supplies a camera preview view that draws with a PreviewCameraRenderUnit and keys with a
 * KeyRenderUnit. The inherited rotate, subscribe and unsubscribe hooks forward to the unit only
 * when it is a PreviewCameraRenderUnit, and return false for any other unit type. switchCamera
 * restarts the view on a new camera id.
 */
package us.zoom.component.businessline.meeting.render.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.unit.PreviewCameraRenderUnit
import us.zoom.feature.video.view.ZmCameraRenderView

class ZmPreviewCameraView : ZmCameraRenderView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onGetDrawingUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit =
        PreviewCameraRenderUnit(true)

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    /**
     * Returns the unit's own result, so a caller gets false both for a foreign unit type and for a
     * rotation the unit refuses.
     */
    override fun rotateCamera(unit: ZmBaseRenderUnit, action: Int): Boolean {
        return when(unit){
            is PreviewCameraRenderUnit -> {
                unit.rotateCamera(action)
            }
            else -> false
        }
    }

    override fun unsubscribeCamera(unit: ZmBaseRenderUnit): Boolean {
        return when (unit) {
            is PreviewCameraRenderUnit -> {
                unit.stopRunning(true)
            }
            else -> false
        }
    }

    override fun subscribeCamera(unit: ZmBaseRenderUnit, cameraId: String): Boolean {
        return when (unit) {
            is PreviewCameraRenderUnit -> {
                unit.startCameraPreview(cameraId)
            }
            else -> false
        }
    }

    /**
     * Stops first so the running unit is shut down before the new camera id is started.
     */
    fun switchCamera(cameraId: String) {
        stopRunning()
        startRunning(cameraId)
    }

    companion object {
        private const val TAG = "ZmPreviewCameraView"
    }
}
