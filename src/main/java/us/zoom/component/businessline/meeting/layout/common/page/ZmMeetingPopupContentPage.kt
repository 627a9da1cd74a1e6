/*
 * Hosts the meeting popup's inner navigation by turning five route strings into child pages. The
 * displayed route is read from the controller's route flow, and route changes reported by the
 * navigation base go back to the controller as a pending route. The blank route builds a
 * ZmBlankPage from the layout container. The other four routes ask joinflowMgr for a page of a
 * matching JOIN_FLOW_TYPE, and clearPageState releases that same type when its route is cleared.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.layout.common.controller.PopupContentPageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE

class ZmMeetingPopupContentPage(
    private val controller: PopupContentPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsNavComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmMeetingPopupContentPage"

        const val BLANK_ROUTE = "popup_content_blank_route"
        const val WAITING_ROOM_ROUTE = "popup_content_waiting_room_route"
        const val VIDEO_PREVIEW_ROUTE = "popup_content_video_preview_route"
        const val CALL_INCOMING_ROUTE = "popup_content_call_incoming"
        const val CALL_OUTCOMING_ROUTE = "popup_content_call_outcoming"
    }

    /**
     * Holds the same five constants that createPage handles, so each listed route can produce a
     * page.
     */
    override val routes: List<String> = mutableListOf(
        BLANK_ROUTE,
        WAITING_ROOM_ROUTE,
        VIDEO_PREVIEW_ROUTE,
        CALL_INCOMING_ROUTE,
        CALL_OUTCOMING_ROUTE
    )

    /**
     * Each page is created with this page as its parent. Any route outside the five constants
     * yields null, so no page is built for it.
     */
    override fun createPage(route: String): ZmAbsComposePage? = when (route) {
        BLANK_ROUTE -> {
            ZmBlankPage(
                ZmMeetingManager.diContainer.getLayoutContainer().blankPageCtrl,
                host,
                this
            )
        }
        WAITING_ROOM_ROUTE -> {
            ZmMeetingManager.diContainer.getDependencyContainer().joinflowMgr.createPage(JOIN_FLOW_TYPE.WAITING_ROOM, host, this)
        }
        VIDEO_PREVIEW_ROUTE -> {
            ZmMeetingManager.diContainer.getDependencyContainer().joinflowMgr.createPage(JOIN_FLOW_TYPE.VIDEO_PREVIEW, host, this)
        }
        CALL_OUTCOMING_ROUTE -> {
            ZmMeetingManager.diContainer.getDependencyContainer().joinflowMgr.createPage(JOIN_FLOW_TYPE.CALL_OUT, host, this)
        }
        CALL_INCOMING_ROUTE -> {
            ZmMeetingManager.diContainer.getDependencyContainer().joinflowMgr.createPage(JOIN_FLOW_TYPE.CALL_IN, host, this)
        }
        else -> null
    }

    /**
     * Read from the controller on each access, so this page and the controller share one source of
     * the current route.
     */
    override val currentRouteFlow: StateFlow<String>
        get() = controller.getRouteFlow()

    /**
     * Takes the flow's value at the moment it is read. Navigation therefore starts on whatever
     * route the controller holds then.
     */
    override val initialRoute: String get() = controller.getRouteFlow().value

    /**
     * The route may be null. It is handed to the controller as-is, without checks.
     */
    override fun onRouteChanged(route: String?) {
        controller.setPendingRoute(route)
    }

    /**
     * BLANK_ROUTE has no branch, so clearing it does nothing. Each other route releases the same
     * JOIN_FLOW_TYPE that createPage used to build it.
     */
    override fun clearPageState(route: String) {
        when (route) {
            WAITING_ROOM_ROUTE ->
                ZmMeetingManager.diContainer.getDependencyContainer().joinflowMgr.release(JOIN_FLOW_TYPE.WAITING_ROOM)

            CALL_OUTCOMING_ROUTE ->
                ZmMeetingManager.diContainer.getDependencyContainer().joinflowMgr.release(JOIN_FLOW_TYPE.CALL_OUT)

            VIDEO_PREVIEW_ROUTE ->
                ZmMeetingManager.diContainer.getDependencyContainer().joinflowMgr.release(JOIN_FLOW_TYPE.VIDEO_PREVIEW)


            CALL_INCOMING_ROUTE ->
                ZmMeetingManager.diContainer.getDependencyContainer().joinflowMgr.release(JOIN_FLOW_TYPE.CALL_IN)

        }
    }
}
