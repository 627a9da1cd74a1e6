/*
 * Shows a two-button Compose alert and sends each button through its own action before the dialog
 * closes itself. Agree reads the current conference instance info from the SDK container and hands
 * it to the meeting actions' refreshView. Cancel makes no meeting-actions call and only clears the
 * pending action through MeetingActionUtils. Both paths end in dismiss, which asks the controller
 * to remove this same instance.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class JoinConfirmCDPRDialog(
    private val controller: ZmMeetingAlertPageController,
): MeetingDialog {

    companion object {
        private const val TAG = "JoinConfirmCDPRDialog"
    }

    @Composable
    override fun MainPage() {
        // Only a title is given and no content slot, so the dialog body is just the title and the
        // two buttons.
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_btn_agree_132493),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked = { agree() },
            onDismissBtnClicked = { cancel() },
            title = stringResource(R.string.zm_alert_china_meeting_privacy_title_132493),
        )
    }

    /**
     * Agreement is sent for the conf instance read at click time, before the dialog is dismissed.
     */
    private fun agree() {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // MeetingActions.refreshView is the agree-China-meeting-privacy native of ZmConfInstNative.
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().refreshView(confInstInfo)
        dismiss()
    }

    private fun cancel() {
        // Clearing happens before dismissal, so the action is cleared even if removing the dialog
        // has further effects.
        MeetingActionUtils.clearAction()
        dismiss()
    }

    private fun dismiss() {
        // Passes this instance so the controller can tell which shown dialog to remove.
        controller.dismissDialog(this)
    }
}
