/*
 * Shows a privacy disclaimer alert whose title and rich-text description come from the given
 * parameter, with join and cancel buttons. Confirming closes the dialog through the alert-page
 * controller, then tells the meeting SDK that the current conference's privacy disclaimer was
 * agreed. Cancelling closes it and clears the pending meeting action, with no SDK call. Both paths
 * close the dialog through dismiss, which hands this instance to the controller so that exactly
 * this dialog is removed.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

class UserConfirmTosPrivacyDisclaimerDialog(
    private val controller: ZmMeetingAlertPageController,
    private val privacyParam: DisclaimerPrivacyParam

) : MeetingDialog {

    companion object {
        private const val TAG = "ZoomJoinDisclaimerDialog"
    }

    /**
     * Cancel path: the dialog goes first, then whatever action MeetingActionUtils holds is
     * dropped; the disclaimer itself is never answered here.
     */
    private fun leaveMeeting() {
        dismiss()
        MeetingActionUtils.clearAction()
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    /**
     * Confirm path: the dialog is removed before the SDK call. The conference info is read fresh
     * at click time and passed together with true to agreePrivacyDisclaimer.
     */
    private fun joinMeeting() {
        dismiss()
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().agreePrivacyDisclaimer(currentConfInfo, true)
    }

    @Composable
    override fun MainPage() {
        // The dialog's own onDismiss is not overridden, so only these two button callbacks drive
        // closing.
        ZMAlertDialog(
            title = privacyParam.title,
            content = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Filling the column's width lets the description wrap across the whole
                    // dialog.
                    RichText(
                        text = privacyParam.description,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            },
            onConfirmBtnClicked = { joinMeeting() },
            onDismissBtnClicked = { leaveMeeting() },
            confirmText = stringResource(id = R.string.zm_lbl_join_a_meeting_21854),
            dismissText = stringResource(id = R.string.zm_btn_cancel),
            variation = ZMAlertDialogVariations.Default
        )
    }
}
