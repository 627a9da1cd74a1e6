/*
 * Global access point that hands out the lifecycle manager and the meeting controller from its
 * current ZmMeetingDIContainerForSP.
 */
package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingServiceApi
import us.zoom.core.helper.Logger2

object ZmMeetingMgrForSP {

    private const val TAG = "ZmMeetingMgrForSP"

    private var container = ZmMeetingDIContainerForSP()

    fun getContainer(): ZmMeetingDIContainerForSP = container

    fun getLifecycleMgr(): ZmMeetingControllerApi = container.lifecycleMgr

    fun getMeetingCtrl(): ZmMeetingServiceApi = container.meetingCtrl

    /**
     * Objects handed out earlier stay with whoever holds them; only later getter calls see the new
     * container's instances.
     */
    fun resetContainer() {
        container = ZmMeetingDIContainerForSP()
    }

    fun initialize() {
        Logger2.i(TAG, "initialize called")
    }

}
