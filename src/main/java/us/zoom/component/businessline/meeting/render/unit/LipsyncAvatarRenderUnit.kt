/*
 * Runs a render unit through a start and stop cycle against the meeting SDK. startAvatarRunning
 * goes ahead only from idle. It first moves the unit to the SDK's current conference instance when
 * the two differ, then queries the video control for this unit's renderer and sets mRunning from
 * the answer. stopRunning reverses this and resets mRunning, which is the state both methods
 * share.
 */
package us.zoom.component.businessline.meeting.render.unit

import us.zoom.component.businessline.meeting.render.AbsMeetingSessionDelegate
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

open class LipsyncAvatarRenderUnit(
    needPostProcess: Boolean = false,
    unitIndex: Int = 0
) : BaseMeetingRenderUnit(
    false,
    needPostProcess,
    unitIndex,
    AbsMeetingSessionDelegate(MeetingSDKMgr.getSdkContainer().render.getRenderControl()),
) {
    companion object {

        private const val TAG = "ZmLipsyncAvatarRenderUnit"

    }

    fun startAvatarRunning(): Boolean {

        if (!isInIdle()) {
            Logger2.i(TAG, "startRunning return, unit isn't idle")
            return false
        }

        // A copy of the unit's instance is compared with the SDK's current one, and
        // updateConfInstInfo runs only on a mismatch. The query below therefore uses the current
        // instance, or the method has already returned false.
        val ci1 = confInstInfo.copyInfo()
        val ci2 = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        if (ci1 != ci2) {
            if (!updateConfInstInfo(ci2)) {
                Logger2.i(TAG, "$mId -> startRunning return, instTransform failed, oldType=[$ci1], newType=[$ci2]")
                return false
            }
        }

        val ret = MeetingSDKMgr.getSdkContainer().video.getVideoControl().isRendererDisabled(
            confInstInfo, renderInfo)

        if (ret) {
            mRunning = true
        }
        Logger2.i(TAG, "$mId -> startRunning end, ret=$ret")
        return ret
    }

    override fun stopRunning(clearRender: Boolean): Boolean {

        Logger2.i(TAG, "unsubscribe called, clearRender=$clearRender")
        // Extensions are stopped before the running check, so an initialized unit that is not
        // running still has them stopped when clearRender is true.
        if (isInitialized() && clearRender) {
            stopExtensions()
        }

        if (!isInRunning()) {
            Logger2.i(TAG, "stopRunning return, unit isn't running")
            return false
        }

        val ret = MeetingSDKMgr.getSdkContainer().video.getVideoControl().isRendererLocked(
            confInstInfo, renderInfo)

        if (clearRender) {
            MeetingSDKMgr.getSdkContainer().render.getRenderer().clearRenderer(confInstInfo, renderInfo)
        }

        mRunning = false
        return ret
    }
}
