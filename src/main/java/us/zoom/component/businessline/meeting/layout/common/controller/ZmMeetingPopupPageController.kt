/*
 * Tracks which popup route is showing, driven by popup events from the event bus. onPrepare starts
 * collecting them on backgroundScope. A SHOW action replaces the state with the route of the
 * event. A DISMISS action clears the state only if the route of the event matches the one showing.
 * The route depends only on the subtype of the event, through resolveRoute, not on its action.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.layout.common.ui.MeetingPopupState
import us.zoom.component.businessline.meeting.layout.common.ui.PopupPageMainState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmMeetingPopupPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    private val mutableState = MutableStateFlow(PopupPageMainState())

    val state: StateFlow<PopupPageMainState> = mutableState

    private val mutableEvents = MutableSharedFlow<MeetingPopupState>()
    val events: SharedFlow<MeetingPopupState> = mutableEvents

    override fun onPrepare() {
        super.onPrepare()
        listenToPopupEvents()
    }

    override fun getAppContext(): Context = appCtx

    private fun listenToPopupEvents() {
        eventBus.collectPopupEvents(backgroundScope) { event ->
            when (event.action) {
                ZmMeetingPopupEvent.Action.SHOW -> {
                    // Replacing the whole state means a new popup displaces the previous one
                    // rather than stacking on it.
                    mutableState.value = PopupPageMainState(resolveRoute(event))
                }

                ZmMeetingPopupEvent.Action.DISMISS -> {
                    val current = state.value
                    val target = resolveRoute(event)
                    // Example: with the waiting-room route showing, a DISMISS carried by a
                    // PopupRefreshEvent resolves to the video-preview route, does not match, and
                    // leaves the state unchanged.
                    if (current.route == target) {
                        mutableState.value = PopupPageMainState()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * A when expression without else must be exhaustive, so adding a ZmMeetingPopupEvent subtype
     * requires a new branch here before the code compiles.
     */
    private fun resolveRoute(event: ZmMeetingPopupEvent): String {
        return when (event) {
            is ZmMeetingPopupEvent.PopupUpdateEvent -> "popup_content_waiting_room_route"
            is ZmMeetingPopupEvent.PopupRefreshEvent -> "popup_content_video_preview_route"
            is ZmMeetingPopupEvent.PopupShowEvent -> "popup_content_call_incoming"
            is ZmMeetingPopupEvent.PopupDismissEvent -> "popup_content_call_outcoming"
        }
    }

    companion object {
        private const val TAG = "ZmMeetingPopupPageController"
    }
}
