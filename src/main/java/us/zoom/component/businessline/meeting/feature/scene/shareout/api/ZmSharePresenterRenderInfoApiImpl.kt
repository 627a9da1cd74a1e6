/*
 * Hands the share-out feature its render units and drives camera preview through them. Preview
 * units are KeyRenderUnit objects and render units are PreviewCameraRenderUnit objects. Binding,
 * rotating and releasing act only on a PreviewCameraRenderUnit. Each of these three calls returns
 * true when the unit is that type, returns false for any other unit or null, and logs the result.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.unit.PreviewCameraRenderUnit
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.api.ShareRenderApi

class ZmSharePresenterRenderInfoApiImpl : ShareRenderApi {

    companion object {
        private const val TAG = "ZmSharePresenterRenderInfoApiImpl"
    }

    /**
     * The group index, width and height are ignored, and each call builds a new KeyRenderUnit.
     */
    override fun createPreviewUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        Logger2.e(TAG, "[getKeyRenderUnit]")
        return KeyRenderUnit()
    }

    override fun createRenderUnit(
        groupIndex: Int,
        width: Int,
        height: Int
    ): ZmBaseRenderUnit {
        Logger2.e(TAG, "[getCameraDrawingUnit]")
        return PreviewCameraRenderUnit()
    }

    /**
     * True only means the unit had the camera type. It does not report whether startCameraPreview
     * succeeded.
     */
    override fun bindCamera(unit: ZmBaseRenderUnit?, cameraId: String): Boolean {
        val result = if (unit is PreviewCameraRenderUnit) {
            unit.startCameraPreview(cameraId)
            true
        } else false
        Logger2.e(TAG, "[subscribeCameraDrawingUnit] result:$result")
        return result
    }

    /**
     * The action value goes to rotateCamera unchanged, and no range check is made here.
     */
    override fun updateRenderUnit(unit: ZmBaseRenderUnit?, action: Int): Boolean {
        val result = if (unit is PreviewCameraRenderUnit) {
            unit.rotateCamera(action)
            true
        } else false
        Logger2.e(TAG, "[rotateCameraDrawingUnit] action:$action, result:$result")
        return result
    }

    /**
     * A false result means nothing was stopped, because the unit was null or not a camera unit.
     */
    override fun releaseRenderUnit(unit: ZmBaseRenderUnit?): Boolean {
        val result = if (unit is PreviewCameraRenderUnit) {
            unit.stopRunning(true)
            true
        } else false
        Logger2.e(TAG, "[unsubscribeCameraDrawingUnit] result:$result")
        return result
    }
}
