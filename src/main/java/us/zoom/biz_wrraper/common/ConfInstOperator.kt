/*
 * Passes conference control calls through to the default conference instance held by ConfInstMgr.
 * The only exceptions are the view-only check, which reads ZmConfMultiInstHelper's scene setting,
 * and the calling-out check, which reads ConfInstMgr's status object. The instance is looked up
 * again on every call, and no state is kept here.
 */
package us.zoom.biz_wrraper.common

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.biz_interface_protocol.common.ConfController

class ConfInstOperator : ConfController {

    override fun isViewOnlyMeeting(): Boolean {
       return  ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting
    }

    override fun isCallingOut(): Boolean {
        // Read from the shared conf status object, not from the default instance.
        return ConfInstMgr.getInstance().getConfStatusObj().isCallingOut()
    }

    override fun getConfStatus(): Int {
       return ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus()
    }

    override fun endConference() {
        ConfInstMgr.getInstance().getDefaultConfInst().endConference()
    }

    override fun leaveConference() {
        ConfInstMgr.getInstance().getDefaultConfInst().leaveConference()
    }

    override fun notifyConfLeaveReason(reason: String, leave: Boolean) {
        ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(reason, leave)
    }

    /**
     * Same as the two-argument overload, with a flag that is passed straight through asking for
     * the detailed error code.
     */
    override fun notifyConfLeaveReason(reason: String,
        leave: Boolean,
        bWithDetailErrorCode: Boolean
    ) {
        ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(reason, leave, bWithDetailErrorCode)
    }


    override fun dispatchIdleMessage() {
        ConfInstMgr.getInstance().getDefaultConfInst().dispatchIdleMessage()
    }

    override fun isConfConnected(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()
    }

    /**
     * Routed to cleanupConf on the default instance; this differs from endConference and
     * leaveConference.
     */
    override fun cleanupConference() {
        ConfInstMgr.getInstance().getDefaultConfInst().cleanupConf()
    }
}
