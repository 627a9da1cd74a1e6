/*
 * Keeps the tablet layout state and opens, closes or switches its right side page in response to
 * feature display events. onPrepare starts a collector on the event bus in backgroundScope. Each
 * event is first mapped to a side page route: Toggle events map to the participant list route,
 * Show events to the chat route, and all other events are dropped. The event's action then sets
 * that route, clears it to an empty string, or flips between the two. Every write copies the
 * current state, so fields other than the route keep their values.
 */
package us.zoom.component.businessline.meeting.layout.tablet.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletRightSidePage
import us.zoom.component.businessline.meeting.layout.tablet.ui.TabletLayoutState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmTabletLayoutController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    /**
     * Only this controller writes the state; callers observe it through the read-only state.
     */
    private val _state = MutableStateFlow(TabletLayoutState())
    val state: StateFlow<TabletLayoutState> = _state

    override fun onPrepare() {
        super.onPrepare()
        listenToFeatureDisplayEvents()
    }

    private fun listenToFeatureDisplayEvents() {
        // The collector runs in backgroundScope, so it keeps running only as long as that scope
        // lives.
        eventBus.launchFeatureEventCollector(backgroundScope) { event ->
            val targetPage = when (event) {
                is ZmFeatureDisplayEvent.Toggle -> ZmTabletRightSidePage.plistRoute
                is ZmFeatureDisplayEvent.Show -> ZmTabletRightSidePage.chatRoute
                else -> null
            } ?: return@launchFeatureEventCollector
            // The route is read once before branching, so HIDE and TOGGLE compare against the page
            // that was open when the event arrived.
            val currentPage = state.value.rightSidePageRoute
            when (event.action) {
                ZmFeatureDisplayEvent.Action.SHOW -> {
                    // SHOW replaces whatever side page is open, even a different one.
                    _state.value = withRightSidePageRoute(targetPage)
                }
                ZmFeatureDisplayEvent.Action.HIDE -> {
                    // Only close the side page if it is the one currently shown
                    if (currentPage == targetPage) {
                        // An empty route means that no side page is open.
                        _state.value = withRightSidePageRoute("")
                    }
                }
                ZmFeatureDisplayEvent.Action.TOGGLE -> {
                    // For example, if chat is open and a TOGGLE event maps to the participant list
                    // route, the two routes differ, so the list replaces chat instead of the panel
                    // closing.
                    if (currentPage == targetPage) {
                        _state.value = withRightSidePageRoute("")
                    } else {
                        _state.value = withRightSidePageRoute(targetPage)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The copy is built from state.value at the moment of the call, so only the route changes and
     * every other field is carried over.
     */
    private fun withRightSidePageRoute(route: String): TabletLayoutState {
        return state.value.copy(rightSidePageRoute = route)
    }

    override fun getAppContext(): Context {
        return appCtx
    }

    companion object {
        private const val TAG = "ZmTabletLayoutController"
    }
}
