/*
 * Shows a disclaimer alert whose HTML description is drawn in a pooled web view, with agree and
 * cancel buttons. Both button handlers branch on param.type. A login disclaimer is answered by
 * sending a confirm-login-disclaimer action to PT through the business-line messenger. A
 * start-or-join disclaimer is answered directly on the current conference through the meeting
 * SDK's meeting actions, and declining it also ends that meeting and clears the pending meeting
 * action. Both handlers finish by asking the alert page controller to dismiss this dialog, and any
 * other type only dismisses.
 */
package us.zoom.component.businessline.meeting.business.dialog

import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionConfirmLoginDisclaimerParam
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam.DisclaimerType
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.compose.ZmPoolWebView
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

/**
 * Alert shown for a login or start/join-meeting disclaimer. Each button applies the user's choice
 * for param.type and then closes the dialog.
 */
class JoinMeetingDisclaimerDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: DisclaimerPrivacyParam
) : MeetingDialog {

    companion object {
        private const val TAG = "JoinMeetingDisclaimerDialog"
    }

    @Composable
    override fun MainPage() {
        // Cancel is not a neutral close: it goes through confirmDisagree, which records a refusal
        // and, for a meeting disclaimer, ends the meeting.
        ZMAlertDialog(
            title = param.title,
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Passes the description to the web view as is, so its HTML formatting and
                    // links are kept and entity-encoded text stays encoded.
                    val txt = param.description
                    ZmPoolWebView(
                        modifier = Modifier.padding(top = 10.dp),
                        data = txt
                    )
                }
            },
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(R.string.zm_btn_agree_132493),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked = {
                confirmAgree()
            },
            onDismissBtnClicked = {
                confirmDisagree()
            }
        )
    }

    private fun confirmAgree() {
        when (param.type) {
            DisclaimerType.TYPE_LOGIN -> confirmLoginDisclaimer(true)
            DisclaimerType.TYPE_START_OR_JOIN_MEETING -> {
                // The conference info is read when the button is clicked, so the agreement is
                // applied to whichever conference the SDK holds at that moment.
                val meeting = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
                MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().agreeMeetingDisclaimer(meeting, true)
            }
            else -> {/* ignore*/
            }
        }
        dismiss()
    }

    private fun confirmDisagree() {
        when (param.type) {
            DisclaimerType.TYPE_LOGIN -> confirmLoginDisclaimer(false)
            DisclaimerType.TYPE_START_OR_JOIN_MEETING -> {
                val meeting = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
                val meetingController = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
                meetingController.agreeMeetingDisclaimer(meeting, false)
                // After the refusal is recorded, the same conference is ended, with the reason
                // string and flags passed as fixed values.
                meetingController.endWithReason(meeting, "1", true, false)
                // Clears the meeting action that MeetingActionUtils holds, once the refused
                // meeting has been ended.
                MeetingActionUtils.clearAction()
            }
            else -> {/* ignore*/
            }
        }
        dismiss()
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    private fun confirmLoginDisclaimer(isAgree: Boolean) {
        // The PT messenger can be null. In that case no answer is sent and nothing is logged, but
        // the dialog is still dismissed below.
        val messenger = BLCoreManager.getMessenger().getPTMessenger()
        if (messenger != null) {
            Logger2.log(TAG, "Ask PT to agree/disagree login disclaimer isAgree=$isAgree")
            // Sends the choice as a serialized ActionConfirmLoginDisclaimerParam, marked as coming
            // from the Meeting business line, broadcast over IPC and run on the main thread. Enum
            // ordinals are passed instead of the enums, so the sender and the receiver must share
            // the same enum order.
            messenger.doActionInPT(
                from = IZmBusinessLine.Meeting.ordinal,
                requestId = "confirmLoginDisclaimer",
                action = IZmPTAwareMessage.ACTION_CONFIRM_LOGIN_DISCLAIMER.ordinal,
                param = SerializationUtils.serializeToBytes(
                    ActionConfirmLoginDisclaimerParam(isAgree = isAgree)
                ),
                ipcMode = IZmBusinessLineIPCMode.Broadcast.ordinal,
                threadMode = IZmBusinessLineThreadMode.Main.ordinal
            )
        }
        dismiss()
    }
}
