/*
 * Holds the route shown in the tablet right side area as a StateFlow, starting at the blank route.
 * navigateTo publishes a new route. setPendingRoute only stores a nullable route in a private
 * field and does not change the published route.
 */
package us.zoom.component.businessline.meeting.layout.tablet.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletRightSidePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmTabletRightSidePageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    private var pendingRoute: String? = null

    private val _route = MutableStateFlow<String>(ZmTabletRightSidePage.blankRoute)
    val routeState: StateFlow<String> = _route

    fun navigateTo(route: String) {
        // An empty string becomes the blank route, so the empty value that
        // ZmTabletLayoutController writes when it closes a side page maps to the blank page. For
        // example, navigateTo("") publishes blankRoute.
        _route.value = route.ifEmpty { ZmTabletRightSidePage.blankRoute }
    }

    fun setPendingRoute(route: String?) {
        // Null is accepted and simply clears the stored value.
        pendingRoute = route
    }

    override fun getAppContext(): Context {
        return appCtx
    }

    companion object {
        private const val TAG = "ZmTabletRightSidePageController"
    }
}
