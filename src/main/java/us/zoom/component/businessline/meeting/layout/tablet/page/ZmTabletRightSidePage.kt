/*
 * Hosts the tablet's right-side panel as a navigation page that maps three route strings to a
 * blank page, a participant list page and a chat page. Both the live route and the starting route
 * are read from the controller's routeState, so the controller decides which child is shown. Route
 * changes reported to this page go back to the controller as pending routes. The participant list
 * page is created and released through a shared manager rather than owned here.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page

import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.chat.page.ZmChatPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmBlankPage
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRightSidePageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

class ZmTabletRightSidePage(
    private val controller: ZmTabletRightSidePageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsNavComposePage(controller, host, parent) {

    /**
     * createPage handles exactly these three strings; any other route gets null.
     */
    override val routes = mutableListOf(blankRoute, plistRoute, chatRoute)
    override val currentRouteFlow: StateFlow<String>
        get() = controller.routeState

    /**
     * A one-time snapshot of the controller's state, while currentRouteFlow keeps following later
     * changes.
     */
    override val initialRoute: String
        get() = controller.routeState.value

    override fun createPage(route: String): ZmAbsComposePage? {
        return when (route) {
            blankRoute -> ZmBlankPage(
                host = host,
                controller = ZmMeetingManager.diContainer.getLayoutContainer().blankPageCtrl,
                parent = this
            )

            // The page comes from plistMgr rather than a constructor, so its state lives in that
            // manager until clearPageState releases it.
            plistRoute -> ZmMeetingManager.diContainer.getDependencyContainer().plistMgr.createPage(
                host = host,
                parent = this
            )

            chatRoute -> ZmChatPage(
                host = host,
                controller = ZmMeetingManager.diContainer.getFeatureContainer().chatContainer.pageController,
                parent = this
            )

            else -> null
        }
    }

    override fun onRouteChanged(route: String?) {
        // The route is handed over as pending rather than applied, leaving the controller to
        // decide when routeState changes.
        controller.setPendingRoute(route)
    }

    override fun clearPageState(route: String) {
        // Only the participant list route has state to drop; clearing the blank or chat route does
        // nothing.
        if (route == plistRoute) {
            ZmMeetingManager.diContainer.getDependencyContainer().plistMgr.release()
        }
    }

    companion object {
        private const val TAG = "ZmTabletRightSidePage"
        val blankRoute = "side_blank_route"
        val plistRoute = "side_plist_route"
        val chatRoute = "side_chat_route"
    }
}
