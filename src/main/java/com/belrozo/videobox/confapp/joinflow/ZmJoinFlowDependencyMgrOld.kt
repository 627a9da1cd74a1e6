/*
 * Manages the shared join-flow pages for video preview, waiting room, call-in and call-out.
 * createDisplayPage runs initialize first, then asks JoinFlowManager for the page. On the first
 * active type, initialize registers one JoinFlowApi with JoinFlowManager and initializes it. For
 * each type it builds a callback around the interface that JoinFlowManager exposes and starts it.
 * release stops the callback for that type and clears its flag, and JoinFlowManager is released
 * only once all four flags are false again.
 */
package com.belrozo.videobox.confapp.joinflow

import android.content.Context
import com.belrozo.videobox.confapp.joinflow.avpreview.ZmAVPreviewApiOldImpl
import com.belrozo.videobox.confapp.joinflow.callIn.ZmCallInApiImplOld
import com.belrozo.videobox.confapp.joinflow.callout.ZmCallOutApiImplOld
import com.belrozo.videobox.confapp.joinflow.videopreview.ZmVideoPreviewApiImplOld
import com.belrozo.videobox.confapp.joinflow.waitingroom.ZmWaitingRoomApiImplOld
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo
import com.belrozo.videobox.conference.model.data.ChatMessage
import com.belrozo.videobox.conference.model.handler.UiCommandHandler
import com.belrozo.videobox.conference.model.message.ConfUICommand
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.joinflow.callin.CallInMeetingCallback
import us.zoom.component.businessline.meeting.feature.joinflow.callout.CallOutMeetingCallback
import us.zoom.component.businessline.meeting.feature.joinflow.videopreview.VideoPreviewCallback
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomCallback
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.component.features.joinflow.JoinFlowApi
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

/**
 * Holds the app context, coroutine scope, event bus and SDK components that the API
 * implementations and callbacks are built from.
 */
class ZmJoinFlowDependencyMgrOld(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents
) {

    private val avPreviewApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmAVPreviewApiOldImpl()
    }

    private val videoPreviewApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmVideoPreviewApiImplOld(sdk = sdk)
    }

    private val waitingRoomApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmWaitingRoomApiImplOld(
            appCtx = appCtx,
            mainScope = mainScope,
            eventBus = eventBus,
            sdk = sdk
        )
    }

    private val callInApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmCallInApiImplOld(sdk = sdk)
    }

    private val callOutApiImpl by lazy(LazyThreadSafetyMode.NONE) {
        ZmCallOutApiImplOld(sdk = sdk)
    }

    // The implementations are resolved once, when this object is created.
    private val api = object : JoinFlowApi {
        override val avPreviewApi = avPreviewApiImpl
        override val videoPreviewApi = videoPreviewApiImpl
        override val waitingRoomApi = waitingRoomApiImpl
        override val callInApi = callInApiImpl
        override val callOutApi = callOutApiImpl
    }

    /**
     * A callback stays null when JoinFlowManager had no interface for its type at init time, so
     * every later use goes through a safe call.
     */
    private var waitingRoomCallback: ZmWaitingRoomCallback? = null
    private var videoPreviewCallback: VideoPreviewCallback? = null
    private var callInCallback: CallInMeetingCallback? = null
    private var callOutCallback: CallOutMeetingCallback? = null

    /**
     * These flags decide when JoinFlowManager is registered and released, and each is set even
     * when its callback could not be created.
     */
    private var isInitVideoPreview: Boolean = false
    private var isInitWaitingRoom: Boolean = false
    private var isInitCallIn: Boolean = false
    private var isInitCallOut: Boolean = false


    /**
     * Initialization must run before createPage, so that the API is registered and the callback is
     * listening before the page is built.
     */
    fun createDisplayPage(type: JOIN_FLOW_TYPE, host: PageHost): ZmAbsComposePage {
        initialize(type)
        return JoinFlowManager.createPage(type, host, null)
    }

    /**
     * Releasing a type that was never initialized still reaches the final check, which calls
     * JoinFlowManager.release again if nothing is active.
     */
    fun release(type: JOIN_FLOW_TYPE) {
        Logger2.log(
            TAG,
            "release called, type=$type, isInitVideoPreview=$isInitVideoPreview, isInitWaitingRoom=$isInitWaitingRoom," +
                " isInitCallIn=$isInitCallIn, isInitCallOut=$isInitCallOut"
        )
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                videoPreviewCallback?.unregister()
                videoPreviewCallback = null
                isInitVideoPreview = false
            }

            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                waitingRoomCallback?.stopListening()
                waitingRoomCallback = null
                isInitWaitingRoom = false
                // Uses the same class-name key that initWaitingRoom registers the handler under,
                // so chat events stop reaching the released waiting room.
                ConfViewModelMgr.getInstance().removeConfUINativeEvent(this::class.java.name)
            }

            JOIN_FLOW_TYPE.CALL_IN -> {
                callInCallback?.stopObserving()
                callInCallback = null
                isInitCallIn = false
            }

            JOIN_FLOW_TYPE.CALL_OUT -> {
                callOutCallback?.stopObserving()
                callOutCallback = null
                isInitCallOut = false
            }

            else -> {}
        }
        // Example: with the waiting room and video preview both open, releasing the waiting room
        // leaves isInitVideoPreview true and keeps the manager. A later release of the video
        // preview makes all four flags false and triggers JoinFlowManager.release.
        if (!isInitVideoPreview && !isInitWaitingRoom && !isInitCallIn && !isInitCallOut) {
            JoinFlowManager.release()
        }
    }

    fun updateDisplayPage(type: JOIN_FLOW_TYPE) {
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                TODO("Not yet implemented")
            }

            // The chat refresh is sent only while the waiting room is initialized; before init or
            // after release this call does nothing.
            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                if (isInitWaitingRoom) {
                    waitingRoomCallback?.notifyChatUpdated()
                }
            }

            JOIN_FLOW_TYPE.CALL_IN -> {
                TODO("Not yet implemented")
            }

            JOIN_FLOW_TYPE.CALL_OUT -> {
                TODO("Not yet implemented")
            }

            else -> {}
        }
    }

    private fun initialize(type: JOIN_FLOW_TYPE) {
        Logger2.log(
            TAG,
            "initialize called, type=$type, isInitVideoPreview=$isInitVideoPreview, isInitWaitingRoom=$isInitWaitingRoom," +
                " isInitCallIn=$isInitCallIn, isInitCallOut=$isInitCallOut"
        )
        // Registration happens only on the change from no active type to one, so opening a second
        // type reuses the API that is already registered.
        if (!isInitVideoPreview && !isInitWaitingRoom && !isInitCallIn && !isInitCallOut) {
            JoinFlowManager.registerApi(api)
            JoinFlowManager.initialize()
        }
        when (type) {
            JOIN_FLOW_TYPE.VIDEO_PREVIEW -> {
                initVideoPreview()
            }

            JOIN_FLOW_TYPE.WAITING_ROOM -> {
                initWaitingRoom()
            }

            JOIN_FLOW_TYPE.CALL_IN -> {
                initCallIn()
            }

            JOIN_FLOW_TYPE.CALL_OUT -> {
                initCallOut()
            }

            else -> {}
        }
    }

    private fun initVideoPreview() {
        // This guard makes repeated createDisplayPage calls for the same type start the callback
        // only once.
        if (!isInitVideoPreview) {
            val observer = JoinFlowManager.videoPreviewInterface
            observer?.let {
                videoPreviewCallback = VideoPreviewCallback(sdk, it)
            }
            videoPreviewCallback?.register()
            isInitVideoPreview = true
        }
    }

    private fun initWaitingRoom() {
        if (!isInitWaitingRoom) {
            val observer = JoinFlowManager.waitingRoomInterface
            observer?.let {
                waitingRoomCallback = ZmWaitingRoomCallback(
                    mainScope = mainScope,
                    sdk = sdk,
                    interf = it
                )
            }
            waitingRoomCallback?.startListening()
            // The handler is added after listening starts and is keyed by class name, matching the
            // removal in release.
            ConfViewModelMgr.getInstance().addConfUINativeEvent(this::class.java.name, callBackConfUIEventHandler)
            isInitWaitingRoom = true
        }
    }

    /**
     * Every override returns true, and only onChatMessagesReceived does anything beyond that.
     */
    private val callBackConfUIEventHandler = object : UiCommandHandler {

        override fun <T> handleUICommand(cmd: ConfUICommand<T>): Boolean {
            return true
        }

        override fun onUserEvents(
            instType: Int,
            isLargeGroup: Boolean,
            eventType: Int,
            userEvents: List<ZmConfUserEventInfo>
        ): Boolean {
            return true
        }

        override fun onUserStatusChanged(instType: Int, cmd: Int, userId: Long, userAction: Int): Boolean {
            return true
        }

        override fun onUsersStatusChanged(
            instType: Int,
            isLargeGroup: Boolean,
            userCmd: Int,
            userIds: MutableList<Long>
        ): Boolean {
            return true
        }

        // New chat messages refresh the waiting room page.
        override fun onChatMessagesReceived(
            instType: Int,
            isLargeGroup: Boolean,
            chatMessages: List<ChatMessage>
        ): Boolean {
            // A safe call is needed because waitingRoomCallback is null if no interface existed
            // when the waiting room was initialized.
            waitingRoomCallback?.notifyChatUpdated()
            return true
        }

    }

    private fun initCallIn() {
        // Follows the same pattern as the video preview: the callback is built only if
        // JoinFlowManager has a call-in interface, and the flag is set either way.
        if (!isInitCallIn) {
            val observer = JoinFlowManager.callInInterface
            observer?.let {
                callInCallback = CallInMeetingCallback(
                    sdk = sdk,
                    interf = it
                )
            }
            callInCallback?.startObserving()
            isInitCallIn = true
        }
    }

    private fun initCallOut() {
        // As with call-in, the flag is set even when no call-out interface was available and no
        // observer started.
        if (!isInitCallOut) {
            val observer = JoinFlowManager.callOutInterface
            observer?.let {
                callOutCallback = CallOutMeetingCallback(
                    sdk = sdk,
                    interf = it
                )
            }
            callOutCallback?.startObserving()
            isInitCallOut = true
        }
    }

    companion object {
        /**
         * Tag for the initialize and release log lines, which print all four flags.
         */
        private const val TAG = "ZmJoinFlowDependencyMgrOld"
    }
}
