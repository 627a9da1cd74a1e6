/*
 * Shows an alert dialog driven by a controller, and closes its page when the controller emits a
 * default state. MainPage collects the controller's state with lifecycle awareness and draws the
 * current dialog, if there is one. It then starts an effect that passes each event from the
 * controller through a small collector into handleUiEvent.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.data.ClosePageParam
import us.zoom.component.businessline.meeting.layout.common.ui.AlertPageMainState
import us.zoom.component.businessline.meeting.layout.common.ui.PageMainState
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmMeetingAlertPage(
    private val controller: ZmMeetingAlertPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmMeetingAlertPage"

    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val state = controller.state.collectAsStateWithLifecycle()
        val alertState = state.toAlertState()
        val meetingAlertDialog = alertState.dialog
        meetingAlertDialog?.MainPage()

        // The key is a constant, so collection starts once when the page enters composition and is
        // not restarted on recomposition; it stops when the effect leaves composition.
        LaunchedEffect(true) {
            controller.events.collect(MeetingAlertCollector(this@ZmMeetingAlertPage))
        }
    }

    private fun State<AlertPageMainState>.toAlertState(): AlertPageMainState {
        return this.value
    }

    private class MeetingAlertCollector(private val page: ZmMeetingAlertPage) :
        FlowCollector<PageMainState> {

        override suspend fun emit(value: PageMainState) {
            page.handleUiEvent(value)
        }
    }

    private suspend fun handleUiEvent(value: PageMainState) {
        if (value is PageMainState.DefaultPageMainState) {
            // termMeeting keeps its default here, so this asks only to close the UI and does not
            // end the meeting.
            host.requestClosePage(ClosePageParam(closeUI = true))
        }
    }
}
