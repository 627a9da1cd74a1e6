package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.MakeHostCohostParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

/**
 * isMakeHost picks the title, message, confirm label and action together, so all four always
 * match for the participant at param.nodeKey.
 */
class MakeHostCohostDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: MakeHostCohostParam
): MeetingDialog {

    companion object{
        private const val TAG="MakeHostCohostDialog"
    }

    /**
     * Cancel only closes the dialog. No action is sent.
     */
    override fun onDismiss() {
        Logger2.info(TAG,"onDismiss called")
        controller.dismissDialog(this)
    }

    private fun onConfirm() {
        Logger2.info(TAG,"onConfirm called")
        // This holds the participant-list action handler, not a conference instance.
        val confInst = MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi()
        // 22 makes the user host, 23 makes the user co-host
        val action = if (param.isMakeHost) 22 else 23
        // param.nodeKey picks the target, and param.name only fills the text, so both must
        // describe the same participant. The result of doActionOnUser is not checked, and the
        // dialog closes either way.
        confInst.doActionOnUser(param.nodeKey,action)
        controller.dismissDialog(this)
    }
    @Composable
    override fun MainPage() {
        val confirmText = if (param.isMakeHost) {
            stringResource(R.string.zm_btn_change_host_819649)
        } else {
            stringResource(R.string.zm_btn_make_cohost_819649)
        }
        val cancelText= stringResource(R.string.zm_btn_cancel)
        val titleText = if (param.isMakeHost) {
            stringResource(R.string.zm_dlg_title_change_host_819649)
        } else {
            stringResource(R.string.zm_dlg_title_make_cohost_819649)
        }
        val messageText = if (param.isMakeHost) {
            stringResource(R.string.zm_dlg_msg_change_host_819649,param.name)
        } else {
            stringResource(R.string.zm_dlg_msg_make_cohost_819649,param.name)
        }

        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            title = titleText,
            text = messageText,
            confirmText = confirmText,
            dismissText = cancelText,
            onConfirmBtnClicked= { onConfirm() },
            onDismissBtnClicked = { onDismiss() },
        )
    }
}
