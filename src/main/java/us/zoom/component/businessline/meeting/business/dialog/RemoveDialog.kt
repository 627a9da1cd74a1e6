/*
 * Asks the user to confirm removing one participant. On confirm, it sends the remove user action
 * for param.nodeKey to the SDK's participant-list UI. Cancel only logs and closes the dialog.
 * Confirm logs, sends the action and then closes it through the same controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.RemoveParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

/**
 * param.name fills both the title and the description. The removal itself targets
 * param.nodeKey.
 */
class RemoveDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: RemoveParam
):MeetingDialog {

    companion object{
        private const val TAG="RemoveDialog"
    }

    /**
     * This is the Cancel path. It closes the dialog with no SDK call, so the participant stays.
     */
    override fun onDismiss() {
        Logger2.info(TAG,"onDismiss called")
        controller.dismissDialog(this)
    }

    private fun onConfirm() {
        Logger2.info(TAG,"onConfirm called")
        val confInst = MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi()
        // 1 is the remove action
        confInst.doActionOnUser(param.nodeKey,1)
        // The dialog closes right after the request whether or not the SDK carried it out, because
        // the result of doActionOnUser is not checked.
        controller.dismissDialog(this)
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            title = stringResource(R.string.zm_alert_expel_user_confirm_title_200528,param.name),
            text = stringResource(R.string.zm_alert_expel_user_confirm_63825,param.name),
            confirmText = stringResource(R.string.zm_btn_remove),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked= { onConfirm() },
            onDismissBtnClicked = { onDismiss() },
        )
    }
}
