/*
 * Hosts the primary scene as a navigable page whose only child is the speaker page, reached
 * through one route string. The init block registers a speaker page under that route with
 * setChildPages. createPage can also build a new speaker page for the same route. Route state
 * lives in the controller: route changes are passed to controller.setRoute, and both the current
 * route flow and the initial route are read from controller.routeFlow.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.scene.speaker.page.ZmSpeakerPage
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.PrimaryScenePageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

/**
 * 这个scene 页面专为 Primary Scene 服务
 * 可以通过controller 管理他的子页面
 * 它有哪些子页面通过 routes 得到。
 */
class ZmPrimaryScenePage(
    private val controller: PrimaryScenePageController,
    private val pageHost: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsNavComposePage(controller, pageHost, parentPage) {

    companion object {
        private const val TAG = "ZmPrimaryScenePage"
        private val SPEAKER_ROUTE = "primary_subscene_speaker"
        fun getSpeakerRoute(): String = SPEAKER_ROUTE
    }

    init {
        // routes is declared after this block and is not yet set while it runs, so the map is
        // keyed on SPEAKER_ROUTE directly.
        setChildPages(mutableMapOf<String, ZmAbsComposePage>().apply {
            this[SPEAKER_ROUTE] = ZmSpeakerPage(
                ZmMeetingManager.diContainer.getFeatureContainer().speakerContainer.speakerPageCtrl,
                pageHost,
                this@ZmPrimaryScenePage
            )
        })
    }

    /**
     * The only route this scene offers. routes is this same list object, so later
     * additions are visible to callers.
     */
    override val routes = mutableListOf(SPEAKER_ROUTE)

    /**
     * Any route other than SPEAKER_ROUTE yields null. Each matching call builds a new
     * ZmSpeakerPage, separate from the one registered in init.
     */
    override fun createPage(route: String): ZmAbsComposePage? {
        when (route) {
            SPEAKER_ROUTE -> {
                return ZmSpeakerPage(
                    ZmMeetingManager.diContainer.getFeatureContainer().speakerContainer.speakerPageCtrl,
                    pageHost,
                    this@ZmPrimaryScenePage
                )
            }
            else -> return null
        }
    }

    override fun onRouteChanged(route: String?) {
        controller.setRoute(route)
    }

    override val currentRouteFlow: StateFlow<String> get() {
        return controller.routeFlow
    }

    /**
     * Reads routeFlow.value on every access rather than caching it, so it gives the controller's
     * route at that moment.
     */
    override val initialRoute: String get() {
        return controller.routeFlow.value
    }

    /**
     * No per-route state is kept here, so this does nothing for any route.
     */
    override fun clearPageState(route: String) {

    }
}
