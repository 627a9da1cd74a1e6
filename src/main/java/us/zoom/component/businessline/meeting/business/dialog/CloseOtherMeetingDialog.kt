/*
 * Shows an alert whose confirm and dismiss buttons both close the dialog and then end the current
 * conference instance through endWithReason with the same two flags. The two paths differ only in
 * the reason string passed and the follow-up call. Confirm sends a stop action through
 * MeetingActionUtils, while dismiss clears the pending action instead.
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

class CloseOtherMeetingDialog(
    private val controller: ZmMeetingAlertPageController
) : MeetingDialog {

    companion object {
        private const val TAG = "CloseOtherMeetingDialog"
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            title = stringResource(id = R.string.zm_alert_meeting_alert),
            text = stringResource(id = R.string.zm_msg_conffail_single_meeting_restricted_confirm),
            confirmText = stringResource(id = R.string.zm_btn_end_other_meeting),
            dismissText = stringResource(id = R.string.zm_btn_cancel),
            onConfirmBtnClicked = { endOtherMeeting() },
            onDismissBtnClicked = { endOtherMeetingAlt() }
        )
    }

    /**
     * The dialog is dismissed first, and the conference info is then fetched fresh at click time
     * rather than held in a field.
     */
    private fun endOtherMeeting() {
        controller.dismissDialog(this)
        val confContext = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().endWithReason(
            confContext,
            "1",
            true,
            false
        )
        // The stop action is sent only after endWithReason returns.
        MeetingActionUtils.sendStopAction()
    }

    /**
     * Cancel also ends the conference instance. It uses a different reason string and calls
     * clearAction rather than sendStopAction.
     */
    private fun endOtherMeetingAlt() {
        controller.dismissDialog(this)
        val confContext = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().endWithReason(
            confContext,
            "20",
            true,
            false
        )
        MeetingActionUtils.clearAction()
    }
}
