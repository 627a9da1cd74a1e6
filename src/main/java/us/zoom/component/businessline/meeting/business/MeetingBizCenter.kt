/*
 * Builds the meeting business pieces together: five business handlers, a scene manager, a
 * foreground task manager and a single-camera manager. All of them share the same application
 * context, main coroutine scope, SDK components and event bus. Only the video and audio handlers
 * also get the permission agent. Everything is created when the center is constructed. Only the
 * handlers are started and stopped here; the managers are just handed out by the getters.
 */
package us.zoom.component.businessline.meeting.business

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.ZmMeetingPermissionApi
import us.zoom.component.businessline.meeting.business.camera.SingleCameraMgr
import us.zoom.component.businessline.meeting.business.fgtask.ForegroundTaskManager
import us.zoom.component.businessline.meeting.business.handler.AudioBizHandler
import us.zoom.component.businessline.meeting.business.handler.BizHandler
import us.zoom.component.businessline.meeting.business.handler.JoinMeetingBizHandler
import us.zoom.component.businessline.meeting.business.handler.MeetingTipsBizHandler
import us.zoom.component.businessline.meeting.business.handler.SystemBroadcastBizHandler
import us.zoom.component.businessline.meeting.business.handler.VideoBizHandler
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

/**
 * MeetingBizCenter
 * - 创建并持有会议业务处理器、场景管理、前台任务管理和摄像头管理
 * - 统一启动和停止所有业务处理器
 */
class MeetingBizCenter(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val sdk2: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val sysPermAgent: ZmMeetingPermissionApi
) {
    /**
     * startHandlers and stopHandlers both walk this list in this order, so the join handler is
     * started first and is also stopped first.
     */
    private val handlers = listOf<BizHandler>(
        JoinMeetingBizHandler(appContext, mainScope, sdk2, eventBus),
        VideoBizHandler(appContext, mainScope, sdk2, eventBus, sysPermAgent),
        AudioBizHandler(appContext, mainScope, sdk2, eventBus, sysPermAgent),
        MeetingTipsBizHandler(appContext, mainScope, sdk2, eventBus),
        SystemBroadcastBizHandler(appContext, mainScope, sdk2, eventBus),
    )

    private val sceneMgr = SceneManager(appContext, mainScope, sdk2, eventBus)
    private val fgTaskMgr = ForegroundTaskManager()
    private val cameraMgr = SingleCameraMgr(appContext, mainScope, sdk2, eventBus)

    fun getFgTaskMgr() = fgTaskMgr
    fun getSceneMgr() = sceneMgr
    /**
     * Internal, so only code in this module can reach the camera manager.
     */
    internal fun getCameraMgr() = cameraMgr

    fun startHandlers() {
        handlers.forEach { h -> h.onStart() }
    }

    /**
     * Calls onStop in the same order as onStart rather than in reverse.
     */
    fun stopHandlers() {
        handlers.forEach { h -> h.onStop() }
    }

    companion object {
        private const val TAG = "ZmMeetingBizCenter"
    }
}
