/*
 * Draws a floating top bar from the controller's UI state and hands meeting-info show and dismiss
 * taps back to the controller. Each new state recomposes the bar with its title, icon, start and
 * end items and meeting info. A separate listener reads the controller's event flow and, on a
 * close-page event, asks the host to close this page together with its UI.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.businessline.meeting.feature.bar.top.ui.FloatingTopBar
import us.zoom.component.businessline.meeting.feature.bar.top.ui.TopbarEvent
import us.zoom.component.businessline.meeting.layout.common.data.ClosePageParam
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmTopbarPage(
    private val pageController: ZmTopbarPageController,
    private val composeHost: PageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(pageController, composeHost, parentPage) {

    companion object {
        private const val TAG = "ZmTopbarPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Collection follows the lifecycle, so state updates stop while the page is not visible
        // and resume with the latest value.
        val state = pageController.uiState.collectAsStateWithLifecycle()
        FloatingTopBar(
            modifier = Modifier.fillMaxWidth(),
            titleId = state.value.title,
            titleIconId = state.value.titleIconId,
            onShowMeetingInfo = {
                pageController.onShowMeetingInfo()
            },
            onDismissMeetingInfo = {
                pageController.onDismissMeetingInfo()
            },
            itemsStart = state.value.startItems,
            itemsEnd = state.value.endItems,
            meetingInfoData = state.value.meetingInfoData,
        )

        // Keyed on a constant, so the collector starts once on entering composition, survives
        // recompositions and is cancelled when the page leaves.
        LaunchedEffect(true) {
            pageController.eventFlow.collect {
                when (it) {
                    is TopbarEvent.ClosePage -> {
                        composeHost.requestClosePage(ClosePageParam(closeUI = true))
                    }
                }
            }
        }
    }

}
