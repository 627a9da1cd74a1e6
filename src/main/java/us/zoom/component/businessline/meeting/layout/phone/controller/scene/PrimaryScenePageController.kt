/*
 * Holds the primary scene's route as a StateFlow that starts on the speaker route from
 * ZmPrimaryScenePage, and is reset to it by onPrepare. A separate nullable route is recorded
 * through setRoute.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller.scene

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmPrimaryScenePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

/**
 * Owns the primary scene's current route state.
 */
class PrimaryScenePageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appContext: Context,
) : ZmAbsComposePageController() {
    companion object {
        private const val TAG = "ZmPrimaryScenePageController"
    }

    private var currentRoute: String? = null
    private val routeMutable: MutableStateFlow<String> = MutableStateFlow(ZmPrimaryScenePage.getSpeakerRoute())

    val routeFlow: StateFlow<String> = routeMutable

    /**
     * Each prepare resets the route to the speaker route, so a value from an earlier run does not
     * carry over.
     */
    override fun onPrepare() {
        super.onPrepare()
        routeMutable.value = ZmPrimaryScenePage.getSpeakerRoute()
    }

    /**
     * Stores the route without touching routeFlow; passing null clears it.
     */
    fun setRoute(route: String?) {
        currentRoute = route
    }

    override fun getAppContext(): Context {
        return appContext
    }
}
