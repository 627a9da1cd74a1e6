/*
 * Draws a floating meeting toolbar from the controller's UI state and turns the controller's
 * one-off toolbar events into actions on the host: closing the page, asking for camera or
 * microphone permission, or setting up the meeting manager with the activity. Changes to the
 * middle range's hidden items go back to the controller. Granted camera and microphone results are
 * also passed back to the controller with their request code. The request code started by a Launch
 * or Result2 event can therefore reach the controller again.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.page

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ToolbarAction
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ToolbarItemState
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.FloatingToolbar
import us.zoom.component.businessline.meeting.layout.common.data.ClosePageParam
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils

class ZmToolbarPage(
    private val controller: ZmToolbarPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmToolbarPage"
    }

    /**
     * Returns null when the host has no attached activity or that activity is not a
     * ZmBaseActivity; the events that need an activity are then dropped without effect.
     */
    private fun findBaseActivity(): ZmBaseActivity? {
        return host.attachedActivity as? ZmBaseActivity
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Collection pauses while the lifecycle is below its active state. For example, a phone UI
        // gets full width and 0.dp bottom padding, and any other UI gets 10.dp.
        val uiState = controller.uiState.collectAsStateWithLifecycle().value
        FloatingToolbar(
            modifier = Modifier.padding(
                bottom = if (uiState.isPhoneUI) 0.dp else 10.dp
            ),
            fullWidth = uiState.isPhoneUI,
            itemsStart = uiState.startItemList,
            itemsMiddle = uiState.middleItemList,
            itemsEnd = uiState.endItemList,
            itemMore = uiState.moreItemValue,
            onMiddleInvisibleRangeChanged = controller::onMiddleInvisibleRangeChanged,
        )
        // Handle one-off toolbar events for as long as the page is composed
        LaunchedEffect(true) {
            // Keyed on a constant, so one collector starts when MainPage enters composition and is
            // cancelled only when it leaves; events are handled one at a time, in arrival order.
            controller.events.collect { action ->
                when (action) {
                    is ToolbarAction.Dismiss -> {
                        // Dismiss asks the host to close the page with termMeeting set, so the
                        // request goes beyond hiding the toolbar.
                        host.requestClosePage(ClosePageParam(termMeeting = true))
                    }
                    is ToolbarAction.Launch -> findBaseActivity()?.let {
                        MeetingPermUtils.requestCameraPermission(action.requestCode, it)
                    }
                    is ToolbarAction.Result2 -> findBaseActivity()?.let {
                        MeetingPermUtils.requestMicPermission(action.requestCode, it)
                    }
                    is ToolbarAction.Idle -> findBaseActivity()?.let { activity ->
                        ZmMeetingManager.initWithContext(
                            activity
                        )
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permissions and grantResults are paired by index; a missing result becomes null through
        // getOrNull and counts as not granted. Denied permissions trigger no controller call.
        for (i in permissions.indices) {
            val permission = permissions[i]
            if (permission == Manifest.permission.CAMERA) {
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    controller.onCamPermGranted(requestCode)
                }
            }

            if (permission == Manifest.permission.RECORD_AUDIO) {
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    controller.onMicPermGranted(requestCode)
                }
            }
        }
    }

    private fun State<ToolbarItemState>.getUiState(): ToolbarItemState {
        return value
    }
}
