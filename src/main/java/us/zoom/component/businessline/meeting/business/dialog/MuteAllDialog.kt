/*
 * Asks the user to confirm muting everyone. On confirm, it sends the mute-all bar action for
 * param.confInstInfo to the SDK's participant-list UI. Both buttons log and then close the dialog
 * through the controller, and only confirm also calls into the SDK.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.MuteAllParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class MuteAllDialog(
    private val controller: ZmMeetingAlertPageController,
    private val param: MuteAllParam
): MeetingDialog {

    companion object{
        private const val TAG="MuteAllDialog"
    }

    /**
     * This is the Cancel path. It closes the dialog without any SDK call.
     */
    override fun onDismiss() {
        Logger2.info(TAG,"onDismiss called")
        controller.dismissDialog(this)
    }

    private fun onConfirm() {
        Logger2.info(TAG,"onConfirm called")
        // The participant-list UI object is fetched again on each confirm rather than kept in a
        // field. The bar action is aimed by the conference info from param, not by a user key.
        val confInst = MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi()
        // 4 is the mute-all action
        confInst.doActionOnBar(param.confInstInfo,4)
        // The dialog closes right after the request. The result of doActionOnBar is not checked.
        controller.dismissDialog(this)
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            title = stringResource(R.string.zm_btn_mute_all),
            text = stringResource(R.string.zm_msg_mute_all_confirm_150992),
            confirmText = stringResource(R.string.zm_btn_mute_all),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked= { onConfirm() },
            onDismissBtnClicked = { onDismiss() },
        )
    }
}
