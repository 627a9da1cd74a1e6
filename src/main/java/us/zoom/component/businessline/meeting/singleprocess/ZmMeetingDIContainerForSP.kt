/*
 * Holds two lazily built objects, a meeting controller and a lifecycle manager. Each is wired from
 * ZmMeetingManager, BLCoreManager and MeetingSDKMgr the first time its property is read. One
 * container builds each object at most once, and ZmMeetingMgrForSP swaps in a whole new container
 * to get fresh ones.
 */
package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingServiceApi
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

class ZmMeetingDIContainerForSP {

    companion object {
        private const val TAG = "ZmMeetingDIContainerForSP"
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create a single
     * instance.
     */
    private val meetingCtrlLazy = lazy {
        ZmMeetingCtrlForSP(
            appCtx = ZmMeetingManager.appContext,
            mainScope = ZmMeetingManager.getCoroutineScope(),
            blHelper = BLCoreManager.getWakeLockHelper(),
            blMessenger = BLCoreManager.getMessenger(),
            utils = BLCoreManager.getUtils()
        )
    }

    private val lifecycleMgrLazy = lazy {
        ZmMeetingLifecycleMgrForSP(
            appCtx = ZmMeetingManager.appContext,
            mainScope = ZmMeetingManager.getCoroutineScope(),
            sdk = MeetingSDKMgr,
            eventBus = ZmMeetingManager.getEventApi()
        )
    }

    val lifecycleMgr: ZmMeetingControllerApi
        get() = lifecycleMgrLazy.value

    val meetingCtrl: ZmMeetingServiceApi
        get() = meetingCtrlLazy.value

}
