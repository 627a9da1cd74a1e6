/*
 * Shows the webinar disclaimer alert and passes the user's answer to the meeting SDK. MainPage
 * builds the title and the text. It uses the param values when they are non-empty, and otherwise
 * built-in strings, with the meeting topic filled into the title. Both buttons go through
 * applyAgreed, which reports the choice for the current conference instance and then asks the
 * controller to close this dialog.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class JoinWebinarAsParticipantDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: DisclaimerPrivacyParam
): MeetingDialog {

    companion object{
        private const val TAG="JoinWebinarAsParticipantDialog"
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    // Falls back to a topic built from the user's name when the meeting has no topic.
    private fun getMeetingTopic():String{
        val context = MeetingSDKMgr.appContext
        val confInst = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // An empty topic is treated the same as a missing one. If no host user is found either,
        // orEmpty turns the result into an empty string, so callers never get null.
        return MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().getMeetingTopic(confInst)?.ifEmpty { null } ?: let {
            MeetingSDKMgr.getSdkContainer().user.getUserInfoProvider().getHostUser(confInst)?.let { user ->
                context.getString(R.string.zm_mi_meeting_topic_name_105983,MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().getNickName(user))
            }.orEmpty()
        }
    }

    @Composable
    override fun MainPage() {
        // remember keeps the topic across recompositions, so the SDK is queried once while this
        // page stays in composition.
        val meetingTopic = remember {
            getMeetingTopic()
        }
        // An empty param.title counts as unset. For example, a title of "" gives the resource
        // title with meetingTopic filled in.
        val title = param.title.ifEmpty { null } ?: stringResource(R.string.zm_alert_remind_join_webinear_title_267230,meetingTopic)
        val description = param.description.ifEmpty { null } ?: stringResource(R.string.zm_ai_alert_join_webinar_578995)
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            title = title,
            text = description,
            confirmText = stringResource(R.string.zm_btn_ok),
            dismissText = stringResource(R.string.zm_btn_leave_conf),
            onConfirmBtnClicked = {
                applyAgreed(true)
            },
            onDismissBtnClicked = {
                applyAgreed(false)
            },
        )
    }

    /**
     * OK calls this with true and Leave with false. The answer reaches the SDK before dismiss
     * runs. Only a refusal also calls MeetingActionUtils.clearAction.
     */
    private fun applyAgreed(isAgree:Boolean){
        val confInst = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().agreeWebinarDisclaimer(confInst,isAgree)
        if(!isAgree)MeetingActionUtils.clearAction()
        dismiss()
    }

}
