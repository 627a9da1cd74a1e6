/*
 * Gives one process-wide entry point that passes page creation, release and update calls to a
 * single ZmJoinFlowDependencyMgrOld. That manager is built lazily from the meeting manager's scope
 * and event API and from MeetingSDKMgr.
 */
package com.belrozo.videobox.confapp.joinflow

import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.libtools.utils.AppContextHolder

object ZmJoinFlowHelperOld {

    /**
     * The manager is built on first use, and the !! throws if no app context is held at that
     * moment.
     */
    private val dependencyMgr by lazy(LazyThreadSafetyMode.NONE) {
        ZmJoinFlowDependencyMgrOld(
            appCtx = AppContextHolder.getAppContext()!!,
            mainScope = ZmMeetingManager.getCoroutineScope(),
            eventBus = ZmMeetingManager.getEventApi(),
            sdk = MeetingSDKMgr
        )
    }

    fun createDisplayPage(type: JOIN_FLOW_TYPE, host: PageHost): ZmAbsComposePage {
        return dependencyMgr.createDisplayPage(type, host)
    }

    fun release(type: JOIN_FLOW_TYPE) {
        dependencyMgr.release(type)
    }

    fun updateDisplayPage(type: JOIN_FLOW_TYPE) {
        dependencyMgr.updateDisplayPage(type)
    }
}
