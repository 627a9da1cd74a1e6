/*
 * Shows a recording-reminder disclaimer built from a RecordingReminderInfo proto, offering
 * agree-and-join or leave-meeting. Agreeing reports acceptance of the join disclaimer to the
 * meeting SDK for the current conference, clears the pending meeting action and then closes the
 * dialog through the controller. Leaving asks the SDK to leave the current conference before
 * closing.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class ZoomJoinDisclaimerDialog(
    private val controller: ZmMeetingAlertPageController,
    private val recordingInfo: ConfAppProtos.RecordingReminderInfo
) : MeetingDialog {

    companion object {
        private const val TAG = "ZoomJoinDisclaimerDialog"
    }

    /**
     * Seeded once from the proto at construction; because it is Compose state, any later write
     * would recompose the alert with the new text.
     */
    private var description: String by mutableStateOf(recordingInfo.description)

    /**
     * The SDK leave request goes out before dismissal, and the pending meeting action is not
     * cleared on this path.
     */
    private fun leaveMeeting() {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().leaveMeeting(currentConfInfo)
        dismiss()
    }

    /**
     * Agrees to the join disclaimer for the current conference, then clears the pending meeting action
     * before dismissing.
     */
    private fun agreeAndJoin() {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().agreeOnZoomJoinDisclaimer(currentConfInfo)
        MeetingActionUtils.clearAction()
        dismiss()
    }

    /**
     * Passes this instance so the controller removes exactly this dialog.
     */
    private fun dismiss() {
        controller.dismissDialog(this)
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            title = recordingInfo.title,
            text = description,
            onConfirmBtnClicked = { agreeAndJoin() },
            onDismissBtnClicked = { leaveMeeting() },
            confirmText = stringResource(id = R.string.zm_btn_agree_and_join_307959),
            dismissText = stringResource(id = R.string.zm_btn_leave_meeting),
            variation = ZMAlertDialogVariations.Default
        )
    }
}
