package us.zoom.component.features.joinflow

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.features.joinflow.callin.api.CallInObserver
import us.zoom.component.features.joinflow.callin.business.CallInObserverAdapter
import us.zoom.component.features.joinflow.callin.business.CallInSinkDispatcher
import us.zoom.component.features.joinflow.callin.controller.ZmCallInPageController
import us.zoom.component.features.joinflow.callout.api.CallOutListener
import us.zoom.component.features.joinflow.callout.business.CallOutBusiness
import us.zoom.component.features.joinflow.callout.business.CallOutSinkDispatcher
import us.zoom.component.features.joinflow.callout.controller.ZmCallOutPageController
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewObserver
import us.zoom.component.features.joinflow.videopreview.business.VideoPreviewSinkDispatcher
import us.zoom.component.features.joinflow.videopreview.business.ZmVideoPreviewInterface
import us.zoom.component.features.joinflow.videopreview.controller.ZmVideoPreviewPageController
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomObserver
import us.zoom.component.features.joinflow.waitingroom.business.WaitingRoomSinkDispatcher
import us.zoom.component.features.joinflow.waitingroom.business.ZmWaitingRoomInterfaceImpl
import us.zoom.component.features.joinflow.waitingroom.controller.ZmWaitingRoomPageController

/**
 * Builds the per-session join-flow objects lazily on first access and then reuses them. For each
 * of the four features, one sink dispatcher bound to mainScope is passed both to an observer
 * adapter and to a page controller, so the two share a single dispatcher instance. Controllers
 * also receive the registered API and the context. JoinFlowManager replaces the whole container on
 * release, so the next session gets fresh instances.
 */
class ZmJoinFlowDIContainer {

    companion object {
        private const val LOG_TAG="ZmJoinFlowDIContainer"
    }

    /**
     * Re-reads the manager's registered API on every access instead of keeping a copy.
     */
    val api get() = JoinFlowManager.currentApi

    val context: Context
        get() = JoinFlowManager.context

    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main. JoinFlowManager.release cancels
     * this scope's children.
     */
    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    val videoPreviewDispatcher by lazy { VideoPreviewSinkDispatcher(mainScope) }
    val videoPreviewInterface: VideoPreviewObserver by lazy { ZmVideoPreviewInterface(videoPreviewDispatcher) }
    /**
     * The API is captured when the controller is first built. If nothing is registered yet, the
     * controller gets null and keeps it for the container's lifetime.
     */
    val videoPreviewController by lazy { ZmVideoPreviewPageController(JoinFlowManager.currentApi?.videoPreviewApi, videoPreviewDispatcher, context) }

    val waitingRoomDispatcher by lazy { WaitingRoomSinkDispatcher(mainScope) }
    val waitingRoomInterface: WaitingRoomObserver by lazy { ZmWaitingRoomInterfaceImpl(waitingRoomDispatcher) }
    /**
     * Unlike the video-preview controller, this one also takes avPreviewApi; the call-in and
     * call-out controllers below do the same.
     */
    val waitingRoomController by lazy { ZmWaitingRoomPageController(JoinFlowManager.currentApi?.waitingRoomApi, JoinFlowManager.currentApi?.avPreviewApi, waitingRoomDispatcher, context) }

    val callInDispatcher by lazy { CallInSinkDispatcher(mainScope) }
    val callInInterface: CallInObserver by lazy { CallInObserverAdapter(callInDispatcher) }
    val callInController by lazy { ZmCallInPageController(JoinFlowManager.currentApi?.callInApi, JoinFlowManager.currentApi?.avPreviewApi, callInDispatcher, context) }

    val callOutDispatcher by lazy { CallOutSinkDispatcher(mainScope) }
    val callOutInterface: CallOutListener by lazy { CallOutBusiness(callOutDispatcher) }
    val callOutController by lazy { ZmCallOutPageController(JoinFlowManager.currentApi?.callOutApi, JoinFlowManager.currentApi?.avPreviewApi, callOutDispatcher, context) }

}
