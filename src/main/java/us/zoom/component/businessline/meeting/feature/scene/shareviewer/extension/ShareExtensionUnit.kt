package us.zoom.component.businessline.meeting.feature.scene.shareviewer.extension

import us.zoom.component.businessline.meeting.render.AbsMeetingSessionDelegate
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

/**
 * ShareExtensionUnit extends [BaseMeetingRenderUnit] and runs the extensions attached to it.
 * The extensions are updated when the relative share source id of the unit changes.
 */
class ShareExtensionUnit(
    needPostProcess: Boolean = false,
    unitIndex: Int = 0
) : BaseMeetingRenderUnit(
    false,
    needPostProcess,
    unitIndex,
    AbsMeetingSessionDelegate(MeetingSDKMgr.getSdkContainer().render.getRenderControl())
) {

    companion object {
        private const val TAG = "ZmExtensionUnit"
    }

    private var relativeShareSourceId: Long = 0L

    fun updateRelativeShareSourceId(shareSourceId: Long) {
        Logger2.e(TAG, "[updateRelativeShareSourceId] shareSourceId:$shareSourceId")
        // Extensions are updated only when the id actually changes. Since the id starts at 0,
        // passing 0 first does nothing.
        if (relativeShareSourceId != shareSourceId) {
            relativeShareSourceId = shareSourceId
            // update all the extensions
            updateExtensions()
        }
    }

    fun startRunning() {
        Logger2.e(TAG, "[startRunning]")
        // This is set before starting extensions so that isInRunning() already reports true while
        // they start.
        mRunning = true
        // start running extension
        startExtensions()
    }

    override fun isInRunning(): Boolean {
        return mRunning
    }

    override fun stopRunning(clearRender: Boolean): Boolean {
        // clearRender is not used. A second call only logs and still returns true.
        Logger2.e(TAG, "[stopRunning] clearRender")
        if (mRunning) {
            mRunning = false
            // stop running extensions
            stopExtensions()
        }
        return true
    }
}
