/*
 * Holds the current popup content route as a StateFlow that starts at the blank route. updateRoute
 * replaces the value, and collectors of getRouteFlow see each change. A pending route can also be
 * stored beside it.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class PopupContentPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingPopupContentPageController"
    }

    override fun getAppContext(): Context = appCtx

    private val _route = MutableStateFlow("popup_content_blank_route") // Start with blank route
    private val route: StateFlow<String> = _route

    private var pendingRoute: String? = null
    fun getRouteFlow() = route
    fun updateRoute(route: String) {
        // An empty route falls back to the blank route, so updateRoute("") leaves collectors on
        // popup_content_blank_route rather than on an empty string.
        _route.value = route.ifEmpty { "popup_content_blank_route" }
    }

    fun setPendingRoute(route: String?) {
        this.pendingRoute = route
    }
}
