/*
 * Shows a join-time alert, built with Compose, that asks the user to register before joining a
 * meeting or webinar. When the page is first composed, it reads two flags: whether the meeting SDK
 * reports registration as available, and whether the lobby check holds. These two flags pick the
 * dialog's title, message and wording. The button handlers and the link in the message call
 * private helpers. Each helper fetches the current conference info from the meeting SDK container
 * again, then either cancels joining or sends a browser-jump request to the PT side over the
 * business-line messenger. Closing always goes through the controller that owns the dialog.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionNormalJmfParam
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

/**
 * Join-time alert asking the user to register. In both variants, Register opens the registration
 * page and Cancel clears the pending meeting action, and either button then closes the dialog.
 */
class JoinNeedRegisterDialog(
    private val controller: ZmMeetingAlertPageController,
    private val needApproval: Boolean,
) : MeetingDialog {

    companion object {
        private const val TAG = "JoinWebinarAsParticipantDialog"
    }

    /**
     * True when either the general or the webinar registration check on the info query reports
     * availability for the current conference. MainPage evaluates it once, on first composition.
     */
    private fun needsRegistration(): Boolean {
        val meetingSession = MeetingSDKMgr.getSdkContainer().meeting
        val confInf = meetingSession.getCurrentConfInstInfo()
        val meetingInfoApi = meetingSession.getInfoQuery()
        return meetingInfoApi.isRegistrationAvailable(confInf) ||
            meetingInfoApi.isWebinarRegistrationAvailable(confInf)
    }

    /**
     * Reads the current conference info at call time, so it acts on whatever conference is current
     * when the link is tapped.
     */
    private fun cancelJoin() {
        val meetingSession = MeetingSDKMgr.getSdkContainer().meeting
        val confInf = meetingSession.getCurrentConfInstInfo()
        meetingSession.getMeetingActions().cancelJoin(confInf)
    }

    /**
     * Asks the PT side to open the webinar registration address in a browser. It then clears the
     * pending meeting action in every case, even when no address was found or no messenger was
     * available.
     */
    private fun openRegistrationPage() {
        val meetingSession = MeetingSDKMgr.getSdkContainer().meeting
        val confInf = meetingSession.getCurrentConfInstInfo()
        val meetingInfo = meetingSession.getInfoQuery().getMeetingInfoProto(confInf)
        // Null when the meeting info proto is null, its address is null, or the address is empty.
        // ifEmpty turns an empty string into null, so no browser request is sent for it.
        val regUrl = meetingInfo?.webinarRegUrl?.ifEmpty { null }

        if (regUrl != null) {
            val actionNormalJmfParam = ActionNormalJmfParam(
                false,
                21,
                "",
                true,
                regUrl,
                false,
                "",
                ""
            )
            // When the PT messenger is null, both the request and its log line are skipped without
            // any other effect.
            BLCoreManager.getMessenger().getPTMessenger()
                ?.let { messenger ->
                    Logger2.info(
                        TAG,
                        "Ask PT to ACTION_JUMP_TO_BROWSER jmfinfo=${actionNormalJmfParam}"
                    )
                    // The parameter object is serialized to bytes and sent in broadcast IPC mode
                    // with no particular thread mode. The business line, the action and the modes
                    // are all passed as enum ordinals.
                    messenger.doActionInPT(
                        IZmBusinessLine.Meeting.ordinal,
                        "Meeting_Broadcast_Action_ACTION_JUMP_TO_BROWSER",
                        IZmPTAwareMessage.ACTION_JUMP_TO_BROWSER.ordinal,
                        SerializationUtils.serializeToBytes(actionNormalJmfParam),
                        IZmBusinessLineIPCMode.Broadcast.ordinal,
                        IZmBusinessLineThreadMode.Unspecified.ordinal
                    )
                }
        }
        MeetingActionUtils.clearAction()
    }

    /**
     * Hands this instance to the controller to remove; both button handlers call it after their
     * own action.
     */
    private fun dismiss() {
        controller.dismissDialog(this)
    }

    @Composable
    override fun MainPage() {
        // Both flags are computed once inside remember and never written. Later recompositions
        // keep the first values even if the SDK state changes.
        val isInLobby = remember { mutableStateOf(ConfTypeUtils.isInLobby()) }
        val needsRegister = remember { mutableStateOf(needsRegistration()) }

        // When registration is available, the dialog shows only a title. Otherwise it shows a
        // title plus a message with a contact link.
        if (needsRegister.isTrue()) {
            // Webinar wording is chosen when the lobby flag read at first composition is true,
            // because isWebinar just returns the state's value.
            val titleText =
                if (isInLobby.isWebinar()) {
                    stringResource(R.string.zm_msg_webinar_need_register)
                } else {
                    stringResource(R.string.zm_msg_meeting_need_register)
                }
            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                confirmText = stringResource(R.string.zm_btn_register),
                dismissText = stringResource(R.string.zm_btn_cancel),
                onConfirmBtnClicked = {
                    openRegistrationPage()
                    dismiss()
                },
                onDismissBtnClicked = {
                    MeetingActionUtils.clearAction()
                    dismiss()
                },
                title = titleText,
            )
        } else {
            val dialogTitle = stringResource(R.string.zm_msg_registration_required_title_192339)
            // The contact address is formatted into the string resource. The result is rendered as
            // rich text so the link can be tapped.
            val dialogMsg = if (isInLobby.isWebinar()) {
                val registrationContactUrl = "https://www.meetings.example/"
                stringResource(
                    R.string.zm_msg_registration_required_desc_webinar_819649,
                    registrationContactUrl,
                )
            } else {
                val registrationContactUrl = "https://www.meetings.example/"
                stringResource(
                    R.string.zm_msg_registration_required_desc_meeting_819649,
                    registrationContactUrl,
                )
            }

            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                confirmText = stringResource(R.string.zm_btn_register),
                dismissText = stringResource(R.string.zm_btn_cancel),
                onConfirmBtnClicked = {
                    openRegistrationPage()
                    dismiss()
                },
                onDismissBtnClicked = {
                    MeetingActionUtils.clearAction()
                    dismiss()
                },
                title = dialogTitle,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tapping the contact link in the message cancels joining.
                        RichText(
                            text = dialogMsg,
                            onClickUrl = {
                                cancelJoin()
                            }
                        )
                    }
                }
            )
        }
    }

}

/**
 * Both extensions only return the wrapped Boolean; they differ in name alone.
 */
private fun MutableState<Boolean>.isWebinar() = value
private fun MutableState<Boolean>.isTrue() = value
