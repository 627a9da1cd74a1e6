/*
 * Shows a one-button alert explaining why video could not start, and picks its message from the
 * bit mask in the reason passed with the params. MainPage builds the dialog and asks dialogMessage
 * for the body text. Pressing OK goes through onOkClicked to dismissDialog, which only asks the
 * controller to remove this dialog. Nothing is reported back to the meeting SDK.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.StartVideoFailedParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class StartVideoFailedDialog(
    private val controller: ZmMeetingAlertPageController,
    private val params: StartVideoFailedParam
) : MeetingDialog {

    companion object {
        private const val logTag = "StartVideoFailedDialog"
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_btn_ok),
            title = stringResource(R.string.zm_alert_force_vb_device_not_support_title_257657),
            onConfirmBtnClicked = ::onOkClicked,
            text = dialogMessage()
        )
    }

    @Composable
    private fun dialogMessage(): String {
        // The checks run in order, so a reason with both bits set, such as 0x14, shows the
        // bandwidth message and never the host-stopped one.
        val reason = params.reason
        // The reason is a bit mask; anything without a known bit falls back to the generic error.
        return when {
            (reason and 4) > 0 -> {
                stringResource(R.string.zm_alert_bandwidth_cannot_start_video_msg_82445)
            }

            (reason and 0x10) > 0 -> {
                stringResource(R.string.zm_msg_video_cannot_start_video_for_host_has_stopped_it)
            }

            else -> {
                // The raw reason fills the format argument of the unknown-error text; for example,
                // reason 8 has neither bit set and appears in that message as 8.
                stringResource(R.string.zm_lbl_unknow_error, reason)
            }
        }
    }


    private fun onOkClicked() {
        dismissDialog()
    }

    private fun dismissDialog() {
        controller.dismissDialog(this)
    }
}
