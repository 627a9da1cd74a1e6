/*
 * Shows a single-button alert after a meeting join fails. The alert combines a message chosen from
 * param.errorCode with a line that contains param.meetingID. The message comes from
 * confErrorMessage, which must run inside composition because it reads string resources. Pressing
 * OK logs the tap, asks the alert page controller to dismiss the dialog and then clears the
 * pending meeting action.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.JoinMeetingFailedParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class JoinMeetingFailedDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: JoinMeetingFailedParam
) : MeetingDialog {

    companion object {
        private const val TAG = "JoinMeetingFailedDialog"
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            title = stringResource(R.string.zm_cmc_deeplink_title_552125),
            text = confErrorMessage() + "\n\n" +
                    stringResource(R.string.zm_msg_confirm_join_message_90859, param.meetingID),
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_btn_ok),
            onConfirmBtnClicked = {
                onConfirm()
            }
        )
    }

    // Maps the conference failure code to its message
    @Composable
    private fun confErrorMessage(): String {
        // Only codes 1 and 9 and the fallback branch insert a number into their message; every
        // other listed code uses fixed text.
        return when (param.errorCode) {
            1L -> {
                // This string is formatted with param.networkErrorCode, not errorCode, so the
                // network-level value is what the user sees.
                stringResource(R.string.zm_msg_conffail_neterror_confirm, param.networkErrorCode)
            }
            3L -> {
                stringResource(R.string.zm_msg_conffail_retry_confirm)
            }
            11L -> {
                stringResource(R.string.zm_msg_conffail_no_mmr_confirm)
            }
            6L -> {
                stringResource(R.string.zm_msg_conffail_callover_confirm)
            }
            8L -> {
                stringResource(R.string.zm_msg_conffail_callnotthere_confirm_167974)
            }
            10L -> {
                stringResource(R.string.zm_msg_conffail_needupdate_confirm)
            }
            12L -> {
                stringResource(R.string.zm_msg_conffail_locked_confirm)
            }
            13L -> {
                stringResource(R.string.zm_msg_conffail_single_meeting_restricted_confirm)
            }
            14L -> {
                stringResource(R.string.zm_msg_conffail_single_meeting_restricted_jbh_confirm)
            }
            19L -> {
                stringResource(R.string.zm_msg_conffail_webinar_register_full)
            }
            20L -> {
                stringResource(R.string.zm_msg_conffail_webinar_register_with_host_email)
            }
            21L -> {
                stringResource(R.string.zm_msg_conffail_webinar_register_with_panelist_email)
            }
            22L -> {
                stringResource(R.string.zm_msg_conffail_webinar_register_denied_241555)
            }
            // Code 9 produces the same text as the else branch, with errorCode filled in. An
            // unlisted code such as 99 therefore also reads as an unknown error that shows 99.
            9L -> {
                stringResource(R.string.zm_msg_conffail_unknownerror_confirm, param.errorCode)
            }
            23L -> {
                stringResource(R.string.zm_msg_conffail_webinar_register_enforce_login)
            }
            27L -> {
                stringResource(R.string.zm_msg_conffail_meeting_name_unvalid)
            }
            28L -> {
                stringResource(R.string.zm_msg_conffail_join_webinar_withsameemail)
            }
            61L -> {
                stringResource(R.string.zm_msg_conffail_cannot_rejoin_by_removed_44379)
            }
            67L -> {
                stringResource(R.string.zm_unable_to_join_meeting_msg_multiple_devices_155685)
            }
            66L -> {
                stringResource(R.string.zm_unable_to_join_meeting_msg_93170)
            }
            else -> {
                stringResource(R.string.zm_msg_conffail_unknownerror_confirm, param.errorCode)
            }
        }
    }

    private fun onConfirm() {
        Logger2.log(TAG, "onConfirm called")
        // Dismissal is requested before MeetingActionUtils clears the pending meeting action, and
        // nothing here retries the failed join.
        dismiss()
        MeetingActionUtils.clearAction()
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }
}
