/*
 * Shows a local camera preview in a meeting render unit. startCameraPreview checks that the unit
 * is idle and the camera id is non-empty, then aligns the unit with the SDK's current conference
 * instance. Next it sets the mirror effect from the front-camera policy and binds the camera to
 * this unit's renderer, marking the unit running on success. stopRunning releases the camera and
 * can also clear the renderer. rotateCamera passes an action to the video control for the same
 * renderer.
 */
package us.zoom.component.businessline.meeting.render.unit

import us.zoom.component.businessline.meeting.render.AbsMeetingSessionDelegate
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

class PreviewCameraRenderUnit(
    needPostProcess: Boolean = false,
    unitIndex: Int = 0
) : BaseMeetingRenderUnit(
    false,
    needPostProcess,
    unitIndex,
    AbsMeetingSessionDelegate(MeetingSDKMgr.getSdkContainer().render.getRenderControl()),
) {
    companion object {

        private const val TAG = "ZmPreviewCameraRenderUnit"

    }

    fun startCameraPreview(cameraId: String): Boolean {

        if (!isInIdle()) {
            Logger2.i(TAG, "startRunning return, unit isn't idle")
            return false
        }

        if (cameraId.isEmpty()) {
            Logger2.i(TAG, "startRunning return, cameraId is empty")
            return false
        }

        val ci1 = confInstInfo.copyInfo()
        val ci2 = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        if (ci1 != ci2) {
            if (!updateConfInstInfo(ci2)) {
                Logger2.i(TAG, "startRunning return, instTransform failed")
                return false
            }
        }

        val videoControl = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        // The mirror flag comes from CameraUtils.updateFrontCameraPolicy. It is set before the
        // device call below, for the same confInstInfo and camera id.
        val mirrorEffect: Boolean = CameraUtils.updateFrontCameraPolicy(cameraId)
        videoControl.setMirrorEffect(confInstInfo, cameraId, mirrorEffect)
        val ret = videoControl.isDeviceAttached(confInstInfo, renderInfo, cameraId)
        Logger2.i(TAG, "$mId->unsubscribe ret=$ret, renderInfo=$renderInfo")
        if (ret) {
            mRunning = true
        }
        Logger2.i(TAG, "startRunning end, cameraID=$cameraId, ret=$ret")
        return ret
    }

    override fun stopRunning(clearRender: Boolean): Boolean {
        Logger2.i(TAG, "unsubscribe called, clearRender=$clearRender")
        // Extensions stop before the running check, so an initialized but idle unit still loses
        // them when clearRender is true.
        if (isInitialized() && clearRender) {
            stopExtensions()
        }

        if (!isInRunning()) {
            Logger2.i(TAG, "stopRunning return, unit isn't running")
            return false
        }

        val ret = MeetingSDKMgr.getSdkContainer().video.getVideoControl().isRendererReady(
            confInstInfo, renderInfo)
        Logger2.i(TAG, "$mId->unsubscribe ret=$ret, renderInfo=$renderInfo")

        if (clearRender) {
            MeetingSDKMgr.getSdkContainer().render.getRenderer().clearRenderer(confInstInfo, renderInfo)
        }
        mRunning = false
        return ret
    }

    /**
     * Does not check isInRunning. It uses whatever confInstInfo and renderInfo the unit currently
     * holds and returns the video control's result unchanged.
     */
    fun rotateCamera(action: Int): Boolean {
        val ret = MeetingSDKMgr.getSdkContainer().video.getVideoControl().startRendererWithDevice(
            confInstInfo, action, renderInfo, "")
        Logger2.i(TAG, "rotateCamera end, action=$action, ret=$ret, renderInfo=$renderInfo")
        return ret
    }
}
