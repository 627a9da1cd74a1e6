/*
 * Draws a top bar and a toolbar over the meeting screen, but only while the controller's state has
 * showContent set. At construction it registers both as child pages under fixed keys, each built
 * with a page controller from the meeting DI container's feature container. On each composition it
 * reads the controller state, looks up each child by key, prepares it inside remember and draws it
 * pinned to the top or bottom edge.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ZmToolbarPage
import us.zoom.component.businessline.meeting.feature.bar.top.page.ZmTopbarPage
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController
import us.zoom.component.businessline.meeting.layout.common.ui.ControlPageMainState
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmMeetingControlPage(
    private val controller: ZmMeetingControlPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmMeetingControlPage"
        /**
         * Both keys are used to register the children in init and to look them up in MainPage, so
         * they must stay in step.
         */
        private const val TOOLBAR_KEY = "meeting_control_toolbar"
        private const val TOPBAR_KEY = "meeting_control_topbar"
    }

    init {
        setChildPages(
            mapOf(
                TOPBAR_KEY to ZmTopbarPage(
                    ZmMeetingManager.diContainer.getFeatureContainer().topbarContainer.pageController,
                    host,
                    this
                ),
                TOOLBAR_KEY to ZmToolbarPage(
                    ZmMeetingManager.diContainer.getFeatureContainer().toolbarContainer.pageController,
                    host,
                    this
                )
            )
        )
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // The state is collected only while the lifecycle is at least STARTED, so updates that
        // arrive in the background are not drawn until the page resumes.
        val uiState by controller.state.collectAsStateWithLifecycle()
        // When false, nothing is emitted and both remembered children leave the composition.
        if (uiState.showContent) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                ) {
                    // remember runs this block again each time the bar re-enters composition, for
                    // example after showContent turns off and on, so prepare can be called more
                    // than once.
                    val topbar = remember {
                        (getChildPages()?.get(TOPBAR_KEY) as? ZmTopbarPage)?.apply {
                            prepare()
                        }
                    }
                    topbar?.MainPage()
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    contentAlignment = Alignment.Center,
                ) {
                    val toolbar = remember {
                        (getChildPages()?.get(TOOLBAR_KEY) as? ZmToolbarPage)?.apply {
                            prepare()
                        }
                    }
                    toolbar?.MainPage()
                }
            }
        }
    }
}
