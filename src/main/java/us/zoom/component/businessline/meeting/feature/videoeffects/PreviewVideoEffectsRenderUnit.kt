/*
 * Runs a camera preview on a meeting render unit whose instance info, render target and running
 * flag come from the base class. startPreview checks that the unit is idle, brings its instance
 * info in line with the SDK's current one, applies the camera's mirror policy and binds the
 * camera. stopRunning ends the preview with the SDK call that matches the flag saved at start, and
 * rotateCamera forwards a rotation action for the same render target.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import us.zoom.component.businessline.meeting.render.AbsMeetingSessionDelegate
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

class PreviewVideoEffectsRenderUnit(
    needPostProcess: Boolean = false,
    unitIndex: Int = 0,
) : BaseMeetingRenderUnit(
    false, needPostProcess, unitIndex,
    AbsMeetingSessionDelegate(
        MeetingSDKMgr.getSdkContainer().render.getRenderControl()
    )
) {
    private var ignoreEffectsOnStart = false

    companion object {
        private const val TAG = "ZmPreviewVideoEffectsRenderUnit"
    }

    fun startPreview(cameraId: String, ignoreEffects: Boolean): Boolean {
        if (!isInIdle) {
            Logger2.info(TAG, "startRunning return, unit isn't idle")
            return false
        }
        if (cameraId.isEmpty()) {
            Logger2.info(TAG, "startRunning return, cameraId is empty")
            return false
        }
        val copyInfo = confInstInfo.copyInfo()
        val api = MeetingSDKMgr.getSdkContainer()
        val currentInstInfo = api.meeting.getCurrentConfInstInfo().copyInfo()
        // When the unit's instance info differs from the SDK's current one, updateConfInstInfo
        // must bring it in line; a failed update stops the start before the camera is touched.
        if (currentInstInfo != copyInfo && !updateConfInstInfo(currentInstInfo)) {
            Logger2.info(TAG, "startRunning return, instTransform failed")
            return false
        }
        val videoApi = api.video.getVideoControl()
        val frontCameraPolicy = CameraUtils.updateFrontCameraPolicy(cameraId)
        videoApi.setMirrorEffect(confInstInfo, cameraId, frontCameraPolicy)
        // ret is attachCameraDevice's result when ignoreEffects is true and isDeviceAttached's
        // result otherwise; only a true value sets mRunning.
        val ret = if (ignoreEffects) {
            videoApi.attachCameraDevice(confInstInfo, renderInfo, cameraId)
        } else {
            videoApi.isDeviceAttached(confInstInfo, renderInfo, cameraId)
        }
        // Saved even when ret is false; stopRunning reads it to choose between isRendererMuted and
        // isRendererReady.
        ignoreEffectsOnStart = ignoreEffects
        if (ret) {
            mRunning = true
        }
        Logger2.info(TAG, "startRunning end, cameraID=$cameraId, ret=$ret")
        return ret
    }

    override fun stopRunning(clearRender: Boolean): Boolean {
        Logger2.info(TAG, "unsubscribe called, clearRender=$clearRender")
        // This runs before the running check, so clearRender=true on an initialized unit stops
        // extensions even if the preview never started.
        if (isInitialized && clearRender) {
            stopExtensions()
        }
        if (!isInRunning) {
            Logger2.info(TAG, "stopRunning return, unit isn't running")
            return false
        }
        val mgr = MeetingSDKMgr.getSdkContainer()
        val videoApi = mgr.video.getVideoControl()
        val ret = if (ignoreEffectsOnStart)
            videoApi.isRendererMuted(confInstInfo, renderInfo)
        else {
            videoApi.isRendererReady(confInstInfo, renderInfo)
        }
        if (clearRender) {
            mgr.render.getRenderer().clearRenderer(confInstInfo, renderInfo)
        }
        // Cleared whatever the SDK call returned.
        mRunning = false
        return ret
    }

    fun rotateCamera(action: Int): Boolean {
        val mgr = MeetingSDKMgr.getSdkContainer()
        val videoApi = mgr.video.getVideoControl()
        val ret = videoApi.startRendererWithDevice(confInstInfo, action, renderInfo, "")
        Logger2.info(TAG, "rotateCamera end, action=$action, ret=$ret")
        return ret
    }
}
