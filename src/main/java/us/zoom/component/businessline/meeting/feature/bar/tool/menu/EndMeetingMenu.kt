/*
 * Shows a menu for ending or leaving the meeting, or backing out. MainPage wraps MenuContent in a
 * ZMMenu that takes its width and background from ToolbarStyle. MenuContent reads the host status
 * once and uses it to decide whether the End button appears and which color set the Leave button
 * gets. Each button calls a private handler that logs and asks the shared ZmToolbarPageController
 * to dismiss this menu. For End and Leave, the handler then forwards the request to that same
 * controller.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.business.menu.MenuEntry
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarStyle
import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.videomeetings.R

/**
 * Menu with End (host only), Leave and Cancel. Every action, including an outside dismiss, first
 * calls controller.dismissMenu(this).
 */
class EndMeetingMenu(
    private val controller: ZmToolbarPageController,
    override val tag: String,
) : MenuEntry {
    companion object {
        private const val TAG = "EndMeetingMenu"
    }

    @Composable
    override fun MainPage() {
        // The menu's dismiss request is wired to the same handler as Cancel, so tapping outside
        // the menu and pressing Cancel have the same effect.
        ZMMenu(
            modifier = Modifier
                .width(ToolbarStyle.width)
                .background(ToolbarStyle.color),
            true,
            onDismissRequest = ::onClickDismiss,
        ) {
            MenuContent()
        }
    }

    @Composable
    private fun MenuContent() {
        // remember evaluates host status only when this content first enters composition. If host
        // status changes while the menu stays shown, the End button is not added or removed until
        // the menu leaves and re-enters composition.
        val isHost = remember {
            MeetingUserStatusHelper.isSelfHostAccount()
        }
        val contentColor = Color(0xFFFFFFFE)
        // Both color sets start from the Primary variation's colors and override only the
        // container and content colors, keeping every other field of the copied set.
        val endMeetingColors = ZMBasicButtonVariations.Primary.getColors().copy(
            containerColor = Color(0xFFDD004A),
            contentColor = contentColor,
        )
        val leaveMeetingColors = ZMBasicButtonVariations.Primary.getColors().copy(
            containerColor = Color(0x1AFFFFFF),
            contentColor = contentColor,
        )
        // One value serves as both the column's padding and the gap between buttons, so changing
        // it changes both.
        val spacerHeight = 12.dp
        Column(
            modifier = Modifier.padding(spacerHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The End button and its trailing spacer are shown only to hosts; for everyone else,
            // Leave is the first button.
            if (isHost) {
                ZMPrismButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSizes.Large,
                    variation = ZMBasicButtonVariations.Primary,
                    text = stringResource(R.string.zm_sip_meet_inmeeting_dialog_end_108086),
                    onClick = ::onClickEndMeeting,
                    colors = endMeetingColors,
                )
                Spacer(modifier = Modifier.height(spacerHeight))
            }
            ZMPrismButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = stringResource(R.string.zm_sip_meet_inmeeting_dialog_leave_108086),
                onClick = ::onClickLeaveMeeting,
                colors = if (isHost) {
                    leaveMeetingColors
                } else {
                    endMeetingColors
                },
            )
            Spacer(modifier = Modifier.height(spacerHeight))
            // Cancel uses the Tertiary variation and sets only its text color, with no separate
            // color set.
            ZMPrismButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Tertiary,
                text = stringResource(R.string.zm_btn_cancel),
                onClick = ::onClickDismiss,
                textColor = contentColor,
            )
        }
    }

    /**
     * Handles the event when the user selects "Cancel".
     * Closes the menu.
     */
    private fun onClickDismiss() {
        Logger2.log(TAG, "onClickDismiss called")
        controller.dismissMenu(this)
    }

    /**
     * Handles the event when the user selects "End Meeting".
     * Processes the end meeting request.
     */
    private fun onClickEndMeeting() {
        Logger2.log(TAG, "onClickEndMeeting called")
        // The menu is dismissed before the end request reaches the controller, so the menu is
        // already closed when ending begins.
        controller.dismissMenu(this)
        controller.onRequestEndMeeting()
    }

    /**
     * Handles the event when the user selects "Leave Meeting".
     * Processes the leave meeting request.
     */
    private fun onClickLeaveMeeting() {
        Logger2.log(TAG, "onClickLeaveMeeting called")
        // Same order as End: dismiss first, then forward the leave request to the controller.
        controller.dismissMenu(this)
        controller.onRequestLeaveMeeting()
    }
}
