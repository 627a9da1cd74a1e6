/*
 * Hosts the phone meeting shell as a navigation page with two routes, a blank page and the meeting
 * scene page, and draws floating and boom reactions over them. The route shown comes from the
 * controller's pageStateFlow. That flow serves both as currentRouteFlow and as the initial route,
 * and each route change is written back to controller.route. createPage builds the child page for
 * a route, using controllers from the layout container in ZmMeetingManager's DI container. The
 * companion's currentRoute maps meeting state to a route, and picks the scene only when the
 * current conference resolves to Ready.
 */
package us.zoom.component.businessline.meeting.layout.phone.page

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
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.feature.reaction.boom.compose.BoomReaction
import us.zoom.component.businessline.meeting.feature.reaction.floating.compose.FloatingReaction
import us.zoom.component.businessline.meeting.layout.common.page.ZmBlankPage
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneRootPageController
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

/**
 * Root compose page for the phone meeting shell.
 */
class ZmPhoneRootPage(
    private val controller: PhoneRootPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsNavComposePage(controller, host, parent) {
    companion object {
        private const val TAG = "ZmPhoneRootPage"

        val BLANK_ROUTE = "phone_root_blank"
        val SCENE_ROUTE = "phone_root_scene"

        /** The page starts blank until the meeting state is known. */
        fun initialRoute(): String = BLANK_ROUTE

        /** The scene page once the current meeting is ready, else the blank page. */
        fun currentRoute(): String {
            val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
            // Any resolved state other than Ready yields the blank route.
            return if (ZmMeetingManager.diContainer.getMeetingApi().resolveState(confInstInfo) == IZmMeetingState.Ready) {
                SCENE_ROUTE
            } else {
                BLANK_ROUTE
            }
        }
    }

    /**
     * Every route createPage can build; any other route gets null from it.
     */
    override val routes = mutableListOf(BLANK_ROUTE, SCENE_ROUTE)

    @Composable
    override fun FloatingContent() {
        // collectAsStateWithLifecycle updates the reaction flags only while the lifecycle is at
        // least STARTED.
        val state by controller.infoStateFlow.collectAsStateWithLifecycle()
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            if (state.showFloatingReaction) {
                // Takes 70% of the width and the full height, anchored at the bottom left.
                FloatingReaction(modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .fillMaxHeight(1.0f)
                    .align(Alignment.BottomStart)
                )
            }
            if (state.showBoomReaction) {
                // Sits 90 dp above the bottom edge, on the left.
                BoomReaction(
                    modifier = Modifier
                        .padding(bottom = 90.dp)
                        .align(Alignment.BottomStart)
                )
            }
        }
    }

    /**
     * Each created page gets this page as its parent and the shared host.
     */
    override fun createPage(route: String): ZmAbsComposePage? {
        return when (route) {
            BLANK_ROUTE -> {
                ZmBlankPage(
                    ZmMeetingManager.diContainer.getLayoutContainer().blankPageCtrl,
                    host,
                    this,
                )
            }
            SCENE_ROUTE -> {
                ZmMeetingScenePage(
                    ZmMeetingManager.diContainer.getLayoutContainer().meetingScenePageCtrl,
                    host,
                    this,
                )
            }
            else -> null
        }
    }

    /**
     * Mirrors each route change into controller.route.
     */
    override fun onRouteChanged(route: String?) {
        controller.route = route
    }

    override val currentRouteFlow: StateFlow<String> get() {
        return controller.pageStateFlow
    }

    /**
     * The initial route is read from the same flow that currentRouteFlow returns, so both start
     * on the same value.
     */
    override val initialRoute: String get() {
        return controller.pageStateFlow.value
    }

    /**
     * Nothing is cleared for either route.
     */
    override fun clearPageState(route: String) {
    }
}
