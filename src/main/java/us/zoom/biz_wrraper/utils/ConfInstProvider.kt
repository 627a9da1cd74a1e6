/*
 * Looks up the LTT manager, the default conference context and the default conference status
 * through ConfInstMgr. For the LTT manager, it picks the conference instance type that matches
 * whether the user is in a new BO meeting or a PBO meeting.
 */
package us.zoom.biz_wrraper.utils

import com.belrozo.videobox.confapp.CmmConfLTTMgr
import com.belrozo.videobox.conference.helper.BoStatusHelper
import com.belrozo.videobox.conference.helper.ConfHelper
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr

class ConfInstProvider {

    /**
     * Gives the same result as getLttManager.
     */
    fun getCurrentLttManager(): CmmConfLTTMgr? {
        return getLttManager()
    }

    fun getLttManager(): CmmConfLTTMgr? {
        // Conference instance type to read the LTT manager from
        val instType = when {
            ConfHelper.isInNewBOMeeting() -> 5
            BoStatusHelper.isInPBOMeeting() -> 8
            else -> 1
        }
        val instance = ConfInstMgr.getInstance().getConfInst(instType).confLTTMgr
        return instance
    }

    fun getConfContext(): IDefaultConfContext? {
        val confContext = ConfInstMgr.getInstance().defaultConfContext
        return confContext
    }

    fun getConfStatus(): IDefaultConfStatus? {
        val confStatus = ConfInstMgr.getInstance().defaultConfStatus
        return confStatus
    }
}
