/*
 * Asks the user to accept an archiving disclaimer before joining, with a title and description
 * supplied by the caller. Confirming joins with agreement, while the other button joins without
 * archiving. Both buttons report the choice through agreeArchiveDisclaimer and then remove the
 * dialog through the controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class UserConfirmStartArchiveDialog(
    private val controller: ZmMeetingAlertPageController,
    private val title: String,
    private val description: String
) : MeetingDialog {

    companion object {
        private const val logTag = "ConfirmStartArchiveDialog"
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_lbl_join_a_meeting_21854),
            dismissText = stringResource(R.string.zm_btn_join_without_archiving_686208),
            onConfirmBtnClicked = { respondToArchive(true) },
            onDismissBtnClicked = { respondToArchive(false) },
            title = title,
            text = description
        )
    }

    /**
     * The SDK receives the answer before the controller removes the dialog, and the conference
     * info is read at click time.
     */
    private fun respondToArchive(isAgree: Boolean) {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().agreeArchiveDisclaimer(confInstInfo, isAgree)
        dismissDialog()
    }

    private fun dismissDialog() {
        controller.dismissDialog(this)
    }
}
