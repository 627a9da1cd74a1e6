/*
 * Asks the user how to join a meeting, with a join-as-guest button, a cancel button and a sign-in
 * link inside the tip text. Each meeting action reads the current conference instance info from
 * the SDK container when it is clicked, then calls the matching method on the meeting actions.
 * Join-as-guest and cancel both end in closeDialog, which hands this instance to the controller.
 * Sign-in never closes the dialog, so the user can still choose a button afterwards. Cancel calls
 * no meeting action and only clears the pending action through MeetingActionUtils.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

internal class JoinConfirmGuestParticipantLoginDialog(
    private val controller: ZmMeetingAlertPageController,
): MeetingDialog {

    companion object {
        private const val TAG = "JoinConfirmGuestParticipantLoginDialog"
    }

    @Composable
    override fun MainPage() {
        // The body is built as a lambda so it can be passed as the alert's content slot, where it
        // runs inside the dialog's composition.
        val contentComposable: @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Whatever link the tip contains, clicking it calls signIn without reading the
                // clicked URL.
                RichText(
                    text = stringResource(R.string.zm_alert_join_tip_819649, "https://www.vendor.example/"),
                    // The link in the tip starts sign-in; the dialog stays open.
                    onClickUrl = { signIn() }
                )
            }
        }
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_btn_join_as_guest_87408),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked = { joinAsGuest() },
            onDismissBtnClicked = { leaveAndClose() },
            title = stringResource(R.string.zm_alert_join_the_meeting_title_87408),
            content = contentComposable
        )
    }

    /**
     * Joining as guest uses the current conference instance read at click time, and the dialog is dismissed
     * after the request is made.
     */
    private fun joinAsGuest() {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().joinAsGuest(confInstInfo)
        closeDialog()
    }

    private fun signIn() {
        // The info is read again on every click, so a second click sends whatever instance is
        // current at that moment.
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().signIn(confInstInfo)
    }

    private fun leaveAndClose() {
        // Unlike joinAsGuest, this path makes no SDK meeting-actions call before closing.
        MeetingActionUtils.clearAction()
        closeDialog()
    }

    private fun closeDialog() {
        // Shared closing path for join-as-guest and cancel, and the only place the controller is
        // used.
        controller.dismissDialog(this)
    }
}
