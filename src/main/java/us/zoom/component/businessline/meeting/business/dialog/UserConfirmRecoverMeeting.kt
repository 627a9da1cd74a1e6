/*
 * Asks the user whether to recover a meeting, with a title and description supplied by the caller.
 * Either button reports the choice to the SDK's confirmRecoverMeeting along with the current
 * conference instance info, and then removes the dialog through the controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class UserConfirmRecoverMeeting(
    private val controller: ZmMeetingAlertPageController,
    private val title: String,
    private val description: String
) : MeetingDialog {

    companion object {
        private const val logTag = "ConfirmRecoverMeeting"
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_meeting_user_confirm_to_recover_915784),
            dismissText = stringResource(R.string.zm_btn_cancel_160917),
            onConfirmBtnClicked = { respondToRecover(false) },
            onDismissBtnClicked = { respondToRecover(true) },
            title = title,
            text = description

        )
    }

    /**
     * isCancel is passed unchanged as the second argument of confirmRecoverMeeting, after a fresh
     * lookup of the current conference info.
     */
    private fun respondToRecover(isCancel: Boolean) {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().confirmRecoverMeeting(confInstInfo, isCancel)
        dismissDialog()
    }

    private fun dismissDialog() {
        controller.dismissDialog(this)
    }
}
