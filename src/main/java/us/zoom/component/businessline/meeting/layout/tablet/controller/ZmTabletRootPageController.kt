/*
 * Drives the tablet root page through two flows: the main content route and the floating content
 * settings. onPrepare first launches a collector for feature display events. It then sets the
 * initial route from the meeting state and the default scene, and finally fills in reaction and
 * emoji support. Events switch the route only when their action is SHOW: Dismiss events map to the
 * speaker route, Hide events to the gallery route, and Refresh events to the share viewer route.
 * All other events and actions are ignored.
 */
package us.zoom.component.businessline.meeting.layout.tablet.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.layout.common.data.RootPageFloatContentState
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletRootPage
import us.zoom.component.businessline.meeting.utils.EmojiParser
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmTabletRootPageController(
    private val lifecycleMgr: ZmMeetingControllerApi,
    private val sdk: MeetingSdkComponents,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    /**
     * This field is written only by setRoute and is separate from the published routeState.
     */
    private var route: String? = null

    private val _routeState = MutableStateFlow<String>(ZmTabletRootPage.blankRoute)
    val routeState: StateFlow<String> = _routeState

    /**
     * The flow holds default values until onPrepare calls updateLayoutState.
     */
    private val _layoutState = MutableStateFlow(RootPageFloatContentState())
    val layoutState: StateFlow<RootPageFloatContentState> = _layoutState

    override fun onPrepare() {
        super.onPrepare()
        listenToFeatureDisplayEvents()
        syncRouteWithMeetingState()
        updateLayoutState()
    }

    private fun listenToFeatureDisplayEvents() {
        eventBus.launchFeatureEventCollector(backgroundScope) { event ->
            val targetPage = when (event) {
                is ZmFeatureDisplayEvent.Dismiss -> ZmTabletRootPage.speakerRoute
                is ZmFeatureDisplayEvent.Hide -> ZmTabletRootPage.galleryRoute
                is ZmFeatureDisplayEvent.Refresh -> ZmTabletRootPage.shareViewerRoute
                else -> null
            } ?: return@launchFeatureEventCollector
            // HIDE and TOGGLE actions leave the route unchanged, so events never return the root
            // page to the blank route.
            if (event.action == ZmFeatureDisplayEvent.Action.SHOW) {
                _routeState.value = targetPage
            }
        }
    }

    private fun updateLayoutState() {
        // The arguments are positional, so their order must match RootPageFloatContentState's
        // constructor: reaction support comes first, then emoji support.
        _layoutState.value = RootPageFloatContentState(
            FloatingReactionUtils.isReactionSupported(),
            EmojiParser.isEmojiSupported(),
        )
    }

    // Shows the scene page only once the meeting is ready, otherwise the empty root page
    private fun syncRouteWithMeetingState() {
        // The conference info comes from the global SDK container, not from the injected sdk.
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // For example, if the meeting resolves to Ready and the default scene is Gallery, the
        // route becomes galleryRoute; any other meeting state gives blankRoute.
        if (lifecycleMgr.resolveState(confInstInfo) == IZmMeetingState.Ready) {
            _routeState.value = routeForScene(sceneMgr.loadDefaultScene())
        } else {
            _routeState.value = ZmTabletRootPage.blankRoute
        }
    }

    private fun routeForScene(scene: IZmMeetingScene): String {
        // The when has no else branch, so adding a new IZmMeetingScene value stops compilation
        // until the new scene is given a route here.
        return when (scene) {
            // The None scene shows the same blank page as a meeting that is not yet ready.
            IZmMeetingScene.None -> ZmTabletRootPage.blankRoute
            IZmMeetingScene.Speaker -> ZmTabletRootPage.speakerRoute
            IZmMeetingScene.Gallery -> ZmTabletRootPage.galleryRoute
            IZmMeetingScene.ShareViewer -> ZmTabletRootPage.shareViewerRoute
        }
    }

    fun setRoute(route: String?) {
        // Storing the route here does not change routeState, so observers of the page see no
        // change.
        this.route = route
    }

    override fun getAppContext(): Context {
        return appCtx
    }

    companion object {
        private const val TAG = "ZmTabletRootPageController"
    }
}
