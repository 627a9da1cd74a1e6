/*
 * Asks the user, while joining, whether the named host may unmute them, and sends the answer to
 * the meeting SDK. Each button looks up the current conference instance info and passes it to
 * either the agree or the decline action. It then removes the dialog through the controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class UnMuteAudioPrivacyWhenJoinMeetingDialog(
    private val controller: ZmMeetingAlertPageController,
    private val hostName: String
) : MeetingDialog {

    companion object {
        private const val logTag = "UnMuteAudioPrivacyWhenJoinMeetingDialog"
    }

    /**
     * The SDK call runs before dismissal, so if agreeUnmuteByHost throws, the dialog stays on
     * screen.
     */
    private fun allowHostUnmute() {
        // The conference info is read at click time rather than at construction, so it reflects
        // whatever meeting is current when the user answers.
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().agreeUnmuteByHost(confInstInfo)
        dismissDialog()
    }

    private fun declineHostUnmute() {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().declineUnmuteByHost(confInstInfo)
        dismissDialog()
    }

    private fun dismissDialog() {
        controller.dismissDialog(this)
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_allow_host_unmute_btn_169817),
            dismissText = stringResource(R.string.zm_not_allow_host_unmute_btn_169817),
            onConfirmBtnClicked = ::allowHostUnmute,
            onDismissBtnClicked = ::declineHostUnmute,
            text = stringResource(
                R.string.zm_meeting_moderated_unmute_allow_host_cohost_unmute_you_msg_816866,
                hostName
            )
        )
    }
}
