/*
 * Shows a GDPR consent alert and reports the user's answer to the meeting SDK. The dialog's mode
 * starts from param.type and is kept in Compose state, so MainPage picks new texts and buttons
 * when a click handler changes it. Agreeing in either meeting mode sends acceptTerms(conf, true).
 * Refusing in JOIN_MEETING first moves to CANNOT_JOIN_MEETING, and refusing again there sends
 * acceptTerms(conf, false). Every closing path goes through the controller's dismissDialog.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.business.dialog.params.GDPRConfirmParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.ui.ZmDialogMessageText
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

/**
 * The controller owns the dialog's lifetime, and param supplies the starting mode plus the terms
 * and privacy URLs.
 */
class GDPRConfirmDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: GDPRConfirmParam
) : MeetingDialog {

    companion object {
        private const val TAG = "GDPRConfirmDialog"
    }

    /**
     * Seeded once from param.type; being mutable state, reassigning it through type recomposes
     * MainPage with the matching texts.
     */
    private val typeState = mutableStateOf(param.type)

    private var type: GDPRConfirmParam.GDPRConfirmType
        get() = typeState.value
        set(value) {
            typeState.value = value
        }

    private fun dismiss() {
        // Passes this instance to the controller so that the alert is removed.
        controller.dismissDialog(this)
    }

    private fun onAgree() {
        // Conference info and actions are looked up on each click rather than stored in a field.
        val conf = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val actions = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        // SIGN_IN reaches the empty branch, so agreeing there reports nothing to the SDK and only
        // closes.
        when (type) {
            GDPRConfirmParam.GDPRConfirmType.JOIN_MEETING,
            GDPRConfirmParam.GDPRConfirmType.CANNOT_JOIN_MEETING -> {
                actions.acceptTerms(conf, true)
            }
            else -> {}
        }
        // Runs after every mode's agreement, so the dialog always closes on confirm.
        dismiss()
    }

    private fun onDisagree() {
        val conf = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val actions = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        when (type) {
            // A first disagreement only switches the dialog to the "cannot join" confirmation.
            GDPRConfirmParam.GDPRConfirmType.JOIN_MEETING -> {
                // The dialog stays open, and the next composition shows the leave-conference
                // button and the cannot-join message.
                type = GDPRConfirmParam.GDPRConfirmType.CANNOT_JOIN_MEETING
            }

            GDPRConfirmParam.GDPRConfirmType.CANNOT_JOIN_MEETING -> {
                // Only this second refusal reports rejection of the terms, and then the dialog
                // closes.
                actions.acceptTerms(conf, false)
                dismiss()
            }
            else -> {
                // Any other mode, SIGN_IN included, closes without calling the SDK.
                dismiss()
            }
        }
    }

    @Composable
    override fun MainPage() {

        // These are declared without initializers; the when below has no else branch, so definite
        // assignment needs its branches to cover every type.
        val primaryButtonText: String
        val secondaryButtonText: String?
        val messageText: String

        when (type) {
            GDPRConfirmParam.GDPRConfirmType.SIGN_IN -> {
                primaryButtonText = stringResource(R.string.zm_btn_continue)
                // Sign-in passes no secondary text, unlike the two meeting modes.
                secondaryButtonText = null
                messageText = stringResource(R.string.zm_title_gdpr_sing_in_41396)
            }

            GDPRConfirmParam.GDPRConfirmType.JOIN_MEETING -> {
                primaryButtonText = stringResource(R.string.zm_btn_agree_41396)
                secondaryButtonText = stringResource(R.string.zm_btn_disagree_41396)
                messageText = stringResource(R.string.zm_msg_gdrp_new_user_join_meeting_41396)
            }

            GDPRConfirmParam.GDPRConfirmType.CANNOT_JOIN_MEETING -> {
                primaryButtonText = stringResource(R.string.zm_btn_agree_41396)
                secondaryButtonText = stringResource(R.string.zm_btn_leave_conference)
                messageText = stringResource(R.string.zm_msg_cannot_join_meeting_41396)
            }
        }

        // Confirm always goes to onAgree and dismiss to onDisagree; which SDK call follows depends
        // on type at the moment of the click.
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = primaryButtonText,
            dismissText = secondaryButtonText,
            onConfirmBtnClicked = {
                onAgree()
            },
            onDismissBtnClicked = {
                onDisagree()
            },
            text = messageText,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only sign-in adds an extra explanatory paragraph above the links.
                    if (type == GDPRConfirmParam.GDPRConfirmType.SIGN_IN) {
                        ZmDialogMessageText(stringResource(R.string.zm_msg_gdpr_sing_in_41396))
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    // The terms and privacy texts are formatted with the URLs from param in every
                    // mode.
                    RichText(
                        text = stringResource(
                            R.string.zm_msg_terms_of_services_41396,
                            param.tosUrl
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    RichText(
                        text = stringResource(
                            R.string.zm_msg_privacy_policy_41396,
                            param.privacyUrl
                        )
                    )
                }
            }
        )
    }

}
