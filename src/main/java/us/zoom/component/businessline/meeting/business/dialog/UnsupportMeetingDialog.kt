/*
 * Tells the user the meeting is not supported, using a single OK button. Pressing OK removes the
 * dialog through the controller and then clears the pending meeting action held by
 * MeetingActionUtils.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class UnsupportMeetingDialog(
    private val controller: ZmMeetingAlertPageController
) : MeetingDialog {

    companion object {
        private const val logTag = "UnsupportMeetingDialog"
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_btn_ok),
            title = stringResource(R.string.zm_alert_unsupport_meeting_title_819649),
            onConfirmBtnClicked = ::onOkClicked,
            text = stringResource(R.string.zm_alert_unsupport_meeting_content_819649)
        )
    }

    private fun onOkClicked() {
        dismissDialog()
    }

    private fun dismissDialog() {
        controller.dismissDialog(this)
        // The action is cleared only on this dismissal path and only after the controller has
        // removed the dialog.
        MeetingActionUtils.clearAction()
    }
}
