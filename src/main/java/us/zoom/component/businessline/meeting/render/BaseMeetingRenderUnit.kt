/*
 * Ties a meeting render unit to a conference instance and moves its native renderer to another
 * instance. updateConfInstInfo needs an initialized renderer and hands the move to the session
 * delegate. Only on success does it store the new instance and reapply the unit's display
 * settings.
 */
package us.zoom.component.businessline.meeting.render

import us.zoom.common.render.BaseRenderer
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

abstract class BaseMeetingRenderUnit(
    isKeyUnit: Boolean,
    needPostProcess: Boolean,
    unitIndex: Int,
    session: BaseRenderer,
) : ZmBaseRenderUnit(
    isKeyUnit, needPostProcess, 0, unitIndex, 0, 0, session
) {
    /**
     * The session delegate reads this on every native call, so it must name the instance that owns
     * mRenderInfo.
     */
    var confInstInfo: ConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo()

    /**
     * Moves this unit's renderer to another conference instance and reapplies its display settings.
     *
     * @return `true` if the unit already uses that instance or the transform succeeded
     */
    fun updateConfInstInfo(confInstInfo: ConfInstInfo): Boolean {
        if (mRenderInfo == 0L) {
            return false
        }
        confInstInfo.copyInfo()
        if (this.confInstInfo == confInstInfo) {
            return true
        }
        stopRunning(true)
        // A session that is not an AbsMeetingSessionDelegate counts as a failed transform.
        val res = (mSession as? AbsMeetingSessionDelegate)?.transformInstance(this, confInstInfo) ?: false
        if (res) {
            // This is set only after the transform, because transformInstance reads the old
            // instance to destroy the old renderer.
            this.confInstInfo = confInstInfo
            setAspectMode(mAspectMode)
            setBackgroundColor(mBgColor)
            setRemoveRendererBackground(mEnableRemoveBg)
            setRoundCorner(mRoundCornerRadius)
        }
        return res
    }

    companion object {
        private const val TAG = "ZmBaseMeetingRenderUnit"
    }
}
