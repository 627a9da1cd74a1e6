/*
 * Shows a join-time alert for a meeting and picks between two dialog shapes using queries on the
 * current conference instance. If the info query's isRecordingStopped check is true, it shows a
 * single-button message; otherwise it shows a two-button dialog. In that dialog, confirm requests
 * login on the current conference and cancel clears the pending meeting action. Every query goes
 * through MeetingSDKMgr's meeting container, and every exit path ends by asking the controller to
 * dismiss this dialog.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.belrozo.videobox.util.ZMPolicyDataHelper

import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations

/**
 * Holds no state except the controller, which it calls back to remove itself when a button is
 * pressed.
 */
class JoinConfirmLoginDialog(
    private val controller: ZmMeetingAlertPageController
) : MeetingDialog {

    companion object{
        private const val TAG = "JoinConfirmLoginDialog"
    }

    @Composable
    override fun MainPage() {
        // remember captures the query result at first composition, so later recompositions keep
        // the same branch even if the conference state changes while the dialog is open.
        val isInterceptedMeeting by remember { mutableStateOf(canLogin()) }
        if (isInterceptedMeeting) {
            // Only a confirm button is wired: it is labelled cancel and runs cleanupAndDismiss,
            // while the dismiss text and handler are null.
            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                confirmText = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_cancel),
                dismissText = null,
                onConfirmBtnClicked = ::cleanupAndDismiss,
                onDismissBtnClicked = null,
                title = null,
                text = stringResource(us.zoom.videomeetings.R.string.zm_join_meeting_fail_dialog_intercloud_msg_364406)
            )
        }else {
            // Both flags are also captured once; when both are true the policy flag wins, because
            // the when below tests it first.
            val isAuthFailed by remember { mutableStateOf(isLoginPolicyAllowed()) }
            val isSwitchAccountRequired by remember { mutableStateOf(canSwitchAccount()) }

            val title: String
            val content: String
            val positiveText: String

            // The first and last branches yield the same strings, so the switch-account title and
            // button appear only when the policy check is false and isAuthenticated is true. The
            // message body is the same in all three branches.
            when {
                isAuthFailed -> {
                    title = stringResource(us.zoom.videomeetings.R.string.zm_join_auth_fail_sign_title_164979)
                    content = stringResource(us.zoom.videomeetings.R.string.zm_join_auth_fail_msg_164979)
                    positiveText = stringResource(us.zoom.videomeetings.R.string.zm_btn_login)
                }

                isSwitchAccountRequired -> {
                    title = stringResource(us.zoom.videomeetings.R.string.zm_join_auth_fail_switch_title_164979)
                    content = stringResource(us.zoom.videomeetings.R.string.zm_join_auth_fail_msg_164979)
                    positiveText = stringResource(us.zoom.videomeetings.R.string.zm_switch_account_129757)
                }

                else -> {
                    title = stringResource(us.zoom.videomeetings.R.string.zm_join_auth_fail_sign_title_164979)
                    content = stringResource(us.zoom.videomeetings.R.string.zm_join_auth_fail_msg_164979)
                    positiveText = stringResource(us.zoom.videomeetings.R.string.zm_btn_login)
                }
            }

            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                confirmText = positiveText,
                dismissText = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_cancel),
                onConfirmBtnClicked = ::confirmAndDismiss,
                onDismissBtnClicked = ::cleanupAndDismiss,
                title = title,
                text = content
            )
        }
    }

    /**
     * Returns the info query's isRecordingStopped result for the current conference; MainPage uses
     * it to choose the single-button branch.
     */
    private fun canLogin() : Boolean {
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
            .isRecordingStopped(
                MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo())
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    /**
     * True when the info query reports the current conference as authenticated; this selects the
     * switch-account title and button.
     */
    private fun canSwitchAccount(): Boolean {
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
            .isAuthenticated(
                MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo())
    }

    /**
     * Yields false whenever isCloudOn is true for the current conference. Otherwise it reads
     * boolean policy 211 when isEndToEndChat is true, or policy 210 when it is not. It returns
     * true only if the query succeeded and its value is true, so a failed query counts as false.
     */
    private fun isLoginPolicyAllowed(): Boolean {
        val meetingContainer = MeetingSDKMgr.getSdkContainer().meeting
        return if (!meetingContainer.getInfoQuery()
                .isCloudOn(
                    meetingContainer.getCurrentConfInstInfo())) {
            if (meetingContainer.getInfoQuery()
                    .isEndToEndChat(
                        meetingContainer.getCurrentConfInstInfo())) {
                val result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(211)
                result.isSuccess && result.result
            } else {
                val result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(210)
                result.isSuccess && result.result
            }
        } else {
            false
        }
    }

    /**
     * Asks the meeting actions to request login for the current conference, then removes the
     * dialog; unlike the cancel path, it does not clear the pending action.
     */
    private fun confirmAndDismiss() {
        val meetingContainer = MeetingSDKMgr.getSdkContainer().meeting
        meetingContainer.getMeetingActions().requestLogin(meetingContainer.getCurrentConfInstInfo())
        dismiss()
    }

    /**
     * Clears the pending meeting action through MeetingActionUtils before dismissing; both cancel
     * buttons use this path.
     */
    private fun cleanupAndDismiss() {
        MeetingActionUtils.clearAction()
        dismiss()
    }
}
