/*
 * Hosts the tablet meeting's main area as a navigation page that switches between a blank page,
 * the speaker view, the gallery and the share viewer. Which scene is shown comes from the
 * controller's routeState, and route changes reported to this page are written straight back
 * through setRoute. Above the active scene, FloatingContent draws reaction overlays whose
 * visibility follows the controller's layoutState. Each scene page gets its controller from the
 * feature or layout containers in ZmMeetingManager's DI container, and the root page passes itself
 * as the parent.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.reaction.boom.compose.BoomReaction
import us.zoom.component.businessline.meeting.feature.reaction.floating.compose.FloatingReaction
import us.zoom.component.businessline.meeting.feature.scene.gallery.page.ZmGalleryPage
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.ZmShareViewerPage
import us.zoom.component.businessline.meeting.feature.scene.speaker.page.ZmSpeakerPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmBlankPage
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRootPageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

class ZmTabletRootPage(
    private val controller: ZmTabletRootPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsNavComposePage(controller, host, parent) {

    override val routes = mutableListOf(blankRoute, speakerRoute, galleryRoute, shareViewerRoute)
    override val currentRouteFlow: StateFlow<String>
        get() = controller.routeState

    override val initialRoute: String
        get() = controller.routeState.value

    @Composable
    override fun FloatingContent() {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least started, and
        // every new layoutState value recomposes the overlays.
        val currentState by controller.layoutState.collectAsStateWithLifecycle()
        // The box fills the page so each overlay can be pinned to a corner of the whole area, and
        // Box draws the later child on top where the two overlap.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // When shown, the floating reaction takes the left half of the width and the full
            // height, anchored at the bottom-left.
            if (currentState.showFloatingReaction) {
                FloatingReaction(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight(1.0f)
                        .align(Alignment.BottomStart)
                )
            }

            // The boom reaction keeps its own size at the bottom-left, lifted 90dp above the
            // bottom edge.
            if (currentState.showBoomReaction) {
                BoomReaction(
                    modifier = Modifier
                        .padding(bottom = 90.dp)
                        .align(Alignment.BottomStart)
                )
            }

        }
    }

    /**
     * Route strings are matched by equality, so an unknown route yields null and no page.
     */
    override fun createPage(route: String): ZmAbsComposePage? {
        return when (route) {
            blankRoute -> ZmBlankPage(
                host = host,
                controller = ZmMeetingManager.diContainer.getLayoutContainer().blankPageCtrl,
                parent = this
            )

            // The speaker and share viewer pages take their arguments under different parameter
            // names, such as parentPage and viewerHost, so named arguments here must follow each
            // page's constructor.
            speakerRoute -> ZmSpeakerPage(
                host = host,
                controller = ZmMeetingManager.diContainer.getFeatureContainer().speakerContainer.speakerPageCtrl,
                parentPage = this
            )

            galleryRoute -> ZmGalleryPage(
                host = host,
                controller = ZmMeetingManager.diContainer.getFeatureContainer().galleryContainer.pageController,
                parent = this
            )

            shareViewerRoute -> ZmShareViewerPage(
                viewerHost = host,
                pageController = ZmMeetingManager.diContainer.getFeatureContainer().shareViewerContainer.shareViewerPageCtrl,
                parentPage = this
            )

            else -> null
        }
    }

    override fun onRouteChanged(route: String?) {
       // The route is applied to the controller at once, unlike the side panel, which only stores
       // a pending route.
       controller.setRoute(route)
    }

    /**
     * The root scenes keep no per-route state here, so leaving a route frees nothing.
     */
    override fun clearPageState(route: String) {
        //do nothing
    }

    companion object {
        private const val TAG = "ZmTabletRootPage"
        /**
         * All four strings must stay distinct, because createPage picks a page by comparing
         * against them.
         */
        val blankRoute = "tablet_root_blank"
        val speakerRoute = "tablet_root_speaker"
        val galleryRoute = "tablet_root_gallery"
        val shareViewerRoute = "tablet_root_share_viewer"
    }
}
