/*
 * Shows an alert telling the user the meeting is being archived and offers two choices: "Got it"
 * clears the pending meeting action and closes the dialog, and the other button leaves. The
 * current conference info and its query service are read once at construction. MainPage then
 * derives the title, button label and body text from them. Both button paths end in dismiss, which
 * asks the owning controller to remove this dialog.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoQuery
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

class ArchiveReminderDisclaimerDialog(private val controller: ZmMeetingAlertPageController, private val archivingContent: String, private val isPhoneACR: Boolean) : MeetingDialog {
    /**
     * Captured once when the dialog object is built, so every later query in this class targets
     * the conference that was current at that moment.
     */
    val meetingItem: ConfInstInfo =
        MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
    val meetingService: MeetingInfoQuery = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()

    companion object {
        private const val TAG = "ArchiveReminderDisclaimerDialog"
    }

    private fun leaveMeeting() {
        val signalApi = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        // With isPhoneACR true the leave button calls clearWhiteboard instead of dismissAll; in
        // both cases the dialog then closes itself.
        if (isPhoneACR) {
            signalApi.clearWhiteboard(meetingItem)
        } else {
            signalApi.dismissAll(meetingItem)
        }
        dismiss()
    }

    private fun acknowledgeAndDismiss() {
        MeetingActionUtils.clearAction()
        dismiss()
    }

    private fun getAccountOwnerLink(): String {
        // Only a null layout value triggers the fallback string; an empty string is returned as
        // is, unlike getArchivingDisclaimer, which also rejects empty.
        return meetingService.getCurrentLayout(meetingItem)
            ?: MeetingSDKMgr.appContext.getString(R.string.zm_archive_account_owner_link_262229)
    }

    private fun getLeaveButtonRes(): Int {
        return if (meetingService.isEndToEndChat(meetingItem)) R.string.zm_bo_btn_leave_webinar_68355 else R.string.zm_btn_leave_conference
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    private fun getArchivingDisclaimer(isMeetingArchivingDisclaimerAvailable: Boolean): String {
        return if (isMeetingArchivingDisclaimerAvailable) {
            // Example: if the flag is true and getCohostUrl returns null or "", the title falls
            // back to the default archiving text. With the flag false, the default is used without
            // querying.
            meetingService.getCohostUrl(meetingItem)?.takeIf { it.isNotEmpty() }
                ?: MeetingSDKMgr.appContext.getString(R.string.zm_meeting_being_archiving_236360)
        } else {
            MeetingSDKMgr.appContext.getString(R.string.zm_meeting_being_archiving_236360)
        }
    }

    private fun buildDisclaimerMessage(isMeetingArchivingDisclaimerAvailable: Boolean, accountOwnerUrl: String): String {
        val context = MeetingSDKMgr.appContext
        // The body is assembled in this order: the disclaimer, the account-owner line with the
        // URL, a blank line, and the archiving line with archivingContent. A domain name on its
        // own line follows only when the flag is true and the name is non-empty.
        return buildString {
            append(context.getString(R.string.zm_archive_archive_disclaimer_msg))
            append(context.getString(R.string.zm_archive_account_owner_msg_262229, accountOwnerUrl))
            append("\n\n")
            append(context.getString(R.string.zm_msg_meeting_being_archiving_dlg_262229, archivingContent))
            if (isMeetingArchivingDisclaimerAvailable) {
                meetingService.getDomainName(meetingItem)?.takeIf { it.isNotEmpty() }?.let {
                    append("\n").append(it)
                }
            }
        }
    }

    @Composable
    override fun MainPage() {
        // This call sits outside remember, so it runs again on every recomposition of MainPage.
        Logger2.e(TAG, "isPhoneACR=$isPhoneACR, archivingContent=$archivingContent")

        // remember has no keys, so each value is computed once while the dialog stays composed and
        // later meeting changes won't refresh the text. The availability flag comes first because
        // the title and body both depend on it.
        val isMeetingArchivingDisclaimerAvailable: Boolean = remember { meetingService.isReceivingLog(meetingItem) }
        val textLeftRes: Int = remember { getLeaveButtonRes() }
        val accountOwnerLink: String = remember { getAccountOwnerLink() }
        val archivingDisclaimer: String = remember { getArchivingDisclaimer(isMeetingArchivingDisclaimerAvailable) }
        val disclaimerMessage: String = remember { buildDisclaimerMessage(isMeetingArchivingDisclaimerAvailable, accountOwnerLink) }

        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            title = archivingDisclaimer,
            confirmText = stringResource(R.string.zm_btn_got_it),
            dismissText = stringResource(textLeftRes),
            onConfirmBtnClicked = { acknowledgeAndDismiss() },
            onDismissBtnClicked = { leaveMeeting() }
        ) {
            Column {
                RichText(modifier = Modifier.fillMaxWidth(1f), text = disclaimerMessage)
            }
        }
    }
}
