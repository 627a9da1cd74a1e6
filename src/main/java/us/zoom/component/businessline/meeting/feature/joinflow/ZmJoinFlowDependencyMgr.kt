/*
 * Creates join-flow pages and keeps the SDK callbacks for video preview, waiting room, call-in and
 * call-out connected only while that flow type is active. createPage first initializes the
 * requested type. The first initialization while no type is active registers featureApis with
 * JoinFlowManager and initializes it. release(type) disconnects one type's controller, and
 * JoinFlowManager.release() runs once no active flag remains. The boolean flags are the shared
 * state that decides both transitions, so each createPage for a type should be matched by one
 * release of that type.
 */
package us.zoom.component.businessline.meeting.feature.joinflow

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.joinflow.avpreview.AvPreviewApiImpl
import us.zoom.component.businessline.meeting.feature.joinflow.callin.CallInMeetingCallback
import us.zoom.component.businessline.meeting.feature.joinflow.callin.ZmCallInApiImpl
import us.zoom.component.businessline.meeting.feature.joinflow.callout.CallOutMeetingCallback
import us.zoom.component.businessline.meeting.feature.joinflow.callout.ZmCallOutApiImpl
import us.zoom.component.businessline.meeting.feature.joinflow.videopreview.VideoPreviewCallback
import us.zoom.component.businessline.meeting.feature.joinflow.videopreview.ZmVideoPreviewAPI
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomApiImpl
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomCallback
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.component.features.joinflow.JoinFlowApi
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2

class ZmJoinFlowDependencyMgr(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) {

    companion object {

        private const val TAG = "ZmJoinFlowDependencyMgr"

    }

    /**
     * Each flag is set by its init method and cleared by release. Taken together, the four flags
     * tell whether any flow is active.
     */
    private var isVideoPreviewInit = false
    private var isWaitingRoomInit = false
    private var isCallInInit = false
    private var isCallOutInit = false

    private var videoPreviewController: VideoPreviewCallback? = null
    private var waitingRoomController: ZmWaitingRoomCallback? = null
    private var callInController: CallInMeetingCallback? = null
    private var callOutController: CallOutMeetingCallback? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so these lazy values must only be read from a
     * single thread.
     */
    private val avPreviewApiLazy: Lazy<AvPreviewApiImpl> = lazy(LazyThreadSafetyMode.NONE) {
        AvPreviewApiImpl(appContext, sdk)
    }
    private val videoPreviewApiLazy = lazy(LazyThreadSafetyMode.NONE) {
        ZmVideoPreviewAPI(appContext, mainScope, eventBus, sdk)
    }
    private val waitingRoomApiLazy = lazy(LazyThreadSafetyMode.NONE) {
        ZmWaitingRoomApiImpl(appContext, mainScope, eventBus, sdk)
    }
    private val callInApiLazy = lazy(LazyThreadSafetyMode.NONE) {
        ZmCallInApiImpl(appContext, mainScope, eventBus, sdk)
    }
    private val callOutApiLazy = lazy(LazyThreadSafetyMode.NONE) {
        ZmCallOutApiImpl(appContext, mainScope, eventBus, sdk)
    }

    /**
     * The properties of this object are assigned when it is built, during construction of the
     * manager. Reading them forces every lazy value, so all five API implementations are created
     * at that point.
     */
    private val featureApis: JoinFlowApi = object : JoinFlowApi {

        override val avPreviewApi: AvPreviewApiImpl = resolveAvPreviewApi()

        override val videoPreviewApi: ZmVideoPreviewAPI = resolveVideoPreviewApi()

        override val waitingRoomApi: ZmWaitingRoomApiImpl = resolveWaitingRoomApi()

        override val callInApi: ZmCallInApiImpl = resolveCallInApi()

        override val callOutApi: ZmCallOutApiImpl = resolveCallOutApi()

    }

    private fun resolveAvPreviewApi(): AvPreviewApiImpl 
        = avPreviewApiLazy.value

    private fun resolveCallInApi(): ZmCallInApiImpl
        = callInApiLazy.value

    private fun resolveCallOutApi(): ZmCallOutApiImpl
        = callOutApiLazy.value

    private fun resolveVideoPreviewApi(): ZmVideoPreviewAPI {
        return videoPreviewApiLazy.value
    }

    private fun resolveWaitingRoomApi(): ZmWaitingRoomApiImpl
        = waitingRoomApiLazy.value

    /**
     * Repeat calls do nothing until release(CALL_IN). If JoinFlowManager has no call-in interface,
     * no controller is made, but the flag is still set, so a later call will not retry.
     */
    private fun initCallIn() {
        if (!isCallInInit) {
            JoinFlowManager.callInInterface?.let { callInInterface ->
                callInController = CallInMeetingCallback(sdk, callInInterface)
            }
            // The safe call skips observing when no controller was created.
            callInController?.startObserving()
            isCallInInit = true
        }
    }

    /**
     * Same pattern as initCallIn: it creates the controller only when the interface exists and
     * marks the type active in either case.
     */
    private fun initCallOut() {
        if (!isCallOutInit) {
            JoinFlowManager.callOutInterface?.let { callOutInterface ->
                callOutController = CallOutMeetingCallback(sdk, callOutInterface)
            }
            callOutController?.startObserving()
            isCallOutInit = true
        }
    }

    /**
     * Guarded by isVideoPreviewInit; if the video-preview interface is missing, the flag is set
     * without any controller being registered.
     */
    private fun initVideoPreview() {
        if (!isVideoPreviewInit) {
            JoinFlowManager.videoPreviewInterface?.let { videoPreviewInterface ->
                videoPreviewController = VideoPreviewCallback(sdk, videoPreviewInterface)
            }
            videoPreviewController?.register()
            isVideoPreviewInit = true
        }
    }

    /**
     * Unlike the other controllers, the waiting-room controller also receives mainScope.
     */
    private fun initWaitingRoom() {
        if (!isWaitingRoomInit) {
            JoinFlowManager.waitingRoomInterface?.let { waitingRoomInterface ->
                waitingRoomController = ZmWaitingRoomCallback(mainScope, sdk, waitingRoomInterface)
            }
            waitingRoomController?.startListening()
            isWaitingRoomInit = true
        }
    }

    private fun initialize(type: JOIN_FLOW_TYPE) {
        Logger2.log(TAG, "initialize called, type=$type, " +
                "isInitVideoPreview=$isVideoPreviewInit, " +
                "isInitWaitingRoom=$isWaitingRoomInit, " +
                "isInitCallIn=$isCallInInit, " +
                "isInitCallOut=$isCallOutInit"
        )
        // Checked before the when, so setup happens only on the move from no active types to one.
        // For example, VIDEO_PREVIEW followed by WAITING_ROOM registers and initializes
        // JoinFlowManager just once.
        if (!isVideoPreviewInit && !isWaitingRoomInit && !isCallInInit && !isCallOutInit) {
            JoinFlowManager.registerApi(featureApis)
            JoinFlowManager.initialize()
        }
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> initVideoPreview()
            JOIN_FLOW_TYPE.WAITING_ROOM -> initWaitingRoom()
            JOIN_FLOW_TYPE.CALL_IN -> initCallIn()
            JOIN_FLOW_TYPE.CALL_OUT -> initCallOut()
            else -> {}
        }
    }

    fun release(type: JOIN_FLOW_TYPE) {
        Logger2.log(TAG, "release called, type=$type, " +
                "isInitVideoPreview=$isVideoPreviewInit, " +
                "isInitWaitingRoom=$isWaitingRoomInit, " +
                "isInitCallIn=$isCallInInit, " +
                "isInitCallOut=$isCallOutInit"
        )
        // Each branch stops its controller, drops it and clears its flag, so a later createPage of
        // that type builds a fresh controller.
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                videoPreviewController?.unregister()
                videoPreviewController = null
                isVideoPreviewInit = false
            }
            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                waitingRoomController?.stopListening()
                waitingRoomController = null
                isWaitingRoomInit = false
            }
            JOIN_FLOW_TYPE.CALL_IN -> {
                callInController?.stopObserving()
                callInController = null
                isCallInInit = false
            }
            JOIN_FLOW_TYPE.CALL_OUT -> {
                callOutController?.stopObserving()
                callOutController = null
                isCallOutInit = false
            }
            else -> {}
        }
        // Runs after the flag is cleared, so releasing the last active type shuts down
        // JoinFlowManager. For example, with only CALL_IN active, release(CALL_IN) releases the
        // manager.
        if (!isVideoPreviewInit && !isWaitingRoomInit && !isCallInInit && !isCallOutInit) {
            JoinFlowManager.release()
        }
    }

    fun createPage(
        type: JOIN_FLOW_TYPE,
        host: PageHost,
        parent: ZmAbsComposePage,
    ): ZmAbsComposePage {
        // Initialization must come first so that JoinFlowManager already has featureApis
        // registered and the callbacks connected when it builds the page.
        initialize(type)
        return JoinFlowManager.createPage(type, host, parent)
    }

}
