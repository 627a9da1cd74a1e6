/*
 * Shows a join confirmation disclaimer for a meeting or webinar and records acceptance on the
 * current conference. Title and description come from the DisclaimerPrivacyParam when they are
 * non-empty; otherwise they come from webinar or meeting string resources, chosen by
 * ConfTypeUtils.isInLobby(). Join sets the guest-join confirmed flag that matches the param's
 * type, then closes the dialog. The leave button clears the pending meeting action, then closes
 * it.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations

/**
 * param supplies optional custom texts and the disclaimer type, which decides which flag
 * acceptance sets.
 */
class JoinConfirmPrivateMeetingDisclaimerDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: DisclaimerPrivacyParam
) : MeetingDialog {

    companion object{
        private const val TAG = "JoinConfirmPrivateMeetingDisclaimerDialog"
    }
    @Composable
    override fun MainPage() {
        // Captured once at first composition; this flag picks both the fallback strings and the
        // leave button label.
        val isWebinar by remember { mutableStateOf(ConfTypeUtils.isInLobby()) }
        var title = ""
        var description = ""
        // An empty param title falls back to a resource: for example, title "" with isWebinar true
        // gives the webinar fail title. The description is resolved the same way but
        // independently, so a custom title can pair with a default description.
        if (param.title.isNotEmpty()) {
            title = param.title
        } else if (isWebinar) {
            title = stringResource(id = us.zoom.videomeetings.R.string.zm_internal_meeting_allow_join_in_join_webinar_fail_title_675518)
        } else {
            title = stringResource(id = us.zoom.videomeetings.R.string.zm_internal_meeting_allow_join_in_join_meeting_fail_title_675518)
        }

        if (param.description.isNotEmpty()) {
            description = param.description
        }else if (isWebinar) {
            description = stringResource(id = us.zoom.videomeetings.R.string.zm_internal_meeting_allow_join_in_join_webinar_fail_msg_675518)
        } else {
            description = stringResource(id = us.zoom.videomeetings.R.string.zm_internal_meeting_allow_join_in_join_meeting_fail_msg_675518)
        }

        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_join),
            dismissText = stringResource(id = if (isWebinar) us.zoom.videomeetings.R.string.zm_btn_leave_webinar_150183 else us.zoom.videomeetings.R.string.zm_btn_leave_conference),
            onConfirmBtnClicked = {
                acceptDisclaimer()
            },
            onDismissBtnClicked = {
                leaveAndDismiss()
            },
            title = title,
            text = description
        )
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    /**
     * For the internal MMR guest-join type or the meeting-connector guest-join type, sets the
     * matching confirmed flag to true on the current conference. Any other type sets nothing, but
     * the dialog still closes.
     */
    private fun acceptDisclaimer() {
        val meetingContainer = MeetingSDKMgr.getSdkContainer().meeting
        val meeting = meetingContainer.getCurrentConfInstInfo()
        val zmConfService = meetingContainer.getMeetingActions()
        when (param.type) {
            DisclaimerPrivacyParam.DisclaimerType.INTERNAL_MMR_MODE_GUEST_JOIN -> {
                zmConfService.setInternalMmrGuestJoinConfirmed(meeting, true)
            }

            DisclaimerPrivacyParam.DisclaimerType.MEETING_CONNECTOR_GUEST_JOIN -> {
                zmConfService.setMeetingConnectorGuestJoinConfirmed(meeting, true)
            }

            else -> {}
        }
        dismiss()
    }

    /**
     * Clears the pending meeting action and dismisses the dialog without setting any disclaimer
     * flag.
     */
    private fun leaveAndDismiss() {
        MeetingActionUtils.clearAction()
        dismiss()
    }
}
