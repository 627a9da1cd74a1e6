/*
 * Drives a preview of a static custom 3D avatar on a meeting render unit, using the unit's idle
 * and running state to gate starts and stops. Starting refreshes the unit's session info if it has
 * changed, asks the video control to start the preview, and marks the unit running on success.
 * Stopping ends the preview and can also clear the renderer.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import us.zoom.component.businessline.meeting.render.AbsMeetingSessionDelegate
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

/**
 * Always passes false as the base unit's first argument, along with a delegate bound to the SDK
 * render control.
 */
class Preview3DAvatarRenderUnit constructor(
    needPostProcess: Boolean = false,
    unitIndex: Int = 0
) : BaseMeetingRenderUnit(
    false,
    needPostProcess,
    unitIndex,
    AbsMeetingSessionDelegate(MeetingSDKMgr.getSdkContainer().render.getRenderControl())
) {

    companion object {
        private const val LOG_TAG = "ZmPreview3DAvatarRenderUnit"
    }

    /**
     * Only an idle unit can start; any other state returns false without calling the SDK.
     */
    fun startRunningPreview(): Boolean {
        if (!isInIdle()) {
            Logger2.log(LOG_TAG, "startRunning return, unit isn't idle")
            return false
        }
        // Copies are compared so that the unit's session info is replaced only when it differs
        // from the SDK's current session. A failed update aborts the start.
        val oldAmsSession = confInstInfo.copyInfo()
        val newAmsSession = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo().copyInfo()
        if (newAmsSession != oldAmsSession) {
            if (!updateConfInstInfo(newAmsSession)) {
                Logger2.log(LOG_TAG, "startRunning return, instTransform failed")
                return false
            }
        }
        val ret = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .startPreviewStaticCustom3DAvatar(confInstInfo, getRenderInfo())
        if (ret) {
            mRunning = true
        }
        Logger2.log(LOG_TAG, "startRunning end, ret=$ret")
        return ret
    }

    override fun stopRunning(clearRender: Boolean): Boolean {
        Logger2.log(LOG_TAG, "unsubscribe called, clearRender=$clearRender")
        // Extensions are stopped before the running check. With clearRender true, an initialized
        // unit therefore stops them even when it is not running and the method then returns false.
        if (isInitialized() && clearRender) {
            stopExtensions()
        }
        if (!isInRunning()) {
            Logger2.log(LOG_TAG, "stopRunning return, unit isn't running")
            return false
        }
        val ret = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .stopPreviewStaticCustom3DAvatar(confInstInfo, getRenderInfo())
        // The renderer is cleared only for a unit that was running, after the preview stop call,
        // whatever that call returned.
        if (clearRender) {
            MeetingSDKMgr.getSdkContainer().render.getRenderControl()
                .clearRenderer(confInstInfo, getRenderInfo())
        }
        // The unit is marked not running even if stopPreviewStaticCustom3DAvatar reports failure. The return
        // value still carries that result.
        mRunning = false
        return ret
    }

}
