/*
 * Shows one share-out alert as a Compose dialog page, picking the dialog from the
 * SharePresenterAlert subtype passed in. MainPage sends each subtype to one of three builders: a
 * plain OK dialog with fixed or carried string resources, a start-sharing prompt driven by the
 * proctoring share permission, or a blocked-share dialog built from a ShareOutBlockedAlertState.
 * Button paths that end the alert go through dismissAlertPage, which asks the controller to drop
 * this instance. tryStartShare is the only method that starts sharing, and it checks support
 * first.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

/**
 * The dialog closes only by passing this instance to controller.dismissDialog.
 */
class ShareOutAlertDialog(
    private  val alertType: SharePresenterAlert,
    private val controller: ZmMeetingAlertPageController,
) : MeetingDialog {
    companion object {
        private const val LOG_TAG = "ShareOutAlertDialog"
    }

    @Composable
    override fun MainPage() {
        // Subtypes with no branch fall to else and render nothing, so this page offers no button
        // to dismiss itself.
        when (alertType) {
            is SharePresenterAlert.MessageResAlert -> {
                showSimpleAlertDialog(
                    titleRes = null,
                    messageRes = alertType.messageResId,
                    )
            }
            is SharePresenterAlert.TitleMessageAlert -> {
                showSimpleAlertDialog(
                    titleRes = alertType.titleResId,
                    messageRes = alertType.messageResId,
                )
            }
            is SharePresenterAlert.CancelAlert -> {
                // CancelAlert and EmptyAlert use fixed error title and message resources, not
                // values from the alert.
                showSimpleAlertDialog(
                    titleRes = R.string.zm_title_error,
                    messageRes = R.string.zm_dashboard_open_tip_wb_to_share_non_host_296308,
                )
            }
            is SharePresenterAlert.EmptyAlert -> {
                showSimpleAlertDialog(
                    titleRes = R.string.zm_title_error,
                    messageRes = R.string.zm_docs_open_tip_to_share_non_host_740757,
                )
            }
            is SharePresenterAlert.DismissAlert -> {
                showFullScreenModeDialog()
            }
            is SharePresenterAlert.ConfirmAlert -> {
                // closeAlert ends in the same dismissAlertPage call as the default confirm block.
                showSimpleAlertDialog(
                    titleRes = R.string.zm_title_share_screen_disabled_117294,
                    messageRes = R.string.zm_hint_share_screen_disabled_117294,
                    confirmBlock = { closeAlert() },
                )
            }
            is SharePresenterAlert.MessageOnlyAlert -> {
                showSimpleAlertDialog(
                    titleRes = R.string.zm_title_error,
                    messageRes = alertType.messageResId,
                )
            }
            is SharePresenterAlert.BlockedAlert -> {
                showShareOutBlockDialog(alertType.alertState)
            }

            else -> Unit
        }
    }

    /**
     * This is looked up on each call rather than cached, so tryStartShare uses the conference
     * instance current when the button is pressed.
     */
    private fun getMeetingService(): ConfInstInfo {
        return MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
    }

    private fun getDefaultSharePermission(): Int {
        return ZmShareUtils.getProctoringSharePermission()
    }

    private fun closeAlert() {
        dismissAlertPage()
    }
    private fun dismissAlertPage() {
        controller.dismissDialog(this)
    }

    @Composable
    private fun showFullScreenModeDialog() {
        // remember keeps the permission read at first composition, and later recompositions do not
        // query ZmShareUtils again.
        val shareScreenPermission = remember { mutableIntStateOf(getDefaultSharePermission()) }
        // The message is derived once from the initial permission. Nothing writes
        // shareScreenPermission, so the message stays fixed while the dialog is shown.
        val shareScreenPermissionMsbRes = remember {
            mutableStateOf(getPermissionMessageResId(shareScreenPermission.readIntState))
        }
        // tryStartShare's failure callback sets this to true. The recomposition then replaces the
        // prompt with an unsupported-share error, and its OK dismisses the page.
        val shouldShowUnsupport = remember { mutableStateOf(false) }
        if (shouldShowUnsupport.readBooleanState) {
            showSimpleAlertDialog(
                titleRes = R.string.zm_title_error,
                messageRes = R.string.zm_hint_share_screen_unsupport_601466
            )
        } else {
            val positiveBtnText = stringResource(id = R.string.zm_btn_start_sharing_458775)
            val negativeBtnText = stringResource(id = R.string.zm_btn_cancel)
            // Confirm hands the remembered permission to tryStartShare. Dismiss closes the page
            // without starting anything.
            ZMAlertDialog(
                confirmText = positiveBtnText,
                dismissText = negativeBtnText,
                onConfirmBtnClicked = {
                    tryStartShare(shareScreenPermission.readIntState) { shouldShowUnsupport.setBooleanState(true) }
                },
                onDismissBtnClicked = {
                    dismissAlertPage()
                },
                title = stringResource(id = R.string.zm_proctoring_mode_alert_start_share_title_660138),
                text = shareScreenPermissionMsbRes.readIntegerState?.let { stringResource(id = it) },
            )
        }
    }

    /**
     * Shows a single OK button. A null titleRes passes a null title, and confirmBlock defaults to
     * dismissing the page.
     */
    @Composable
    private fun showSimpleAlertDialog(
        titleRes: Int?,
        messageRes: Int,
        confirmBlock: () -> Unit = {
            dismissAlertPage()
        },
    ) {
        val positiveBtnText = stringResource(id = R.string.zm_btn_ok)
        ZMAlertDialog(
            confirmText = positiveBtnText,
            onConfirmBtnClicked = confirmBlock,
            title = titleRes?.let { stringResource(id = it) },
            text = stringResource(id = messageRes),
        )
    }

    @Composable
    private fun showShareOutBlockDialog(alertState: ShareOutBlockedAlertState) {
        // The negative-button flag is captured once from the state seen at first composition.
        val shouldShowNegativeBtn = remember { mutableStateOf(alertState.shouldShowNegativeButton) }
        val positiveBtnText = stringResource(id = alertState.positiveButtonRes)
        val showNegativeBtn = shouldShowNegativeBtn.isUnsupportedTypeSelected
        // The negative text is non-null only when the flag is true and negativeButtonRes is set.
        // For example, a true flag with a null resource still gives null.
        val negativeBtnText = if (showNegativeBtn) {
            alertState.negativeButtonRes?.let { stringResource(id = it) }
        } else {
            null
        }
        // Each button runs the state's optional callback first and then requests dismissal. A null
        // callback is skipped and the page still closes.
        ZMAlertDialog(
            confirmText = positiveBtnText,
            dismissText = negativeBtnText,
            onConfirmBtnClicked = {
                alertState.onPositive?.invoke()
                dismissAlertPage()
            },
            onDismissBtnClicked = {
                alertState.onNgative?.invoke()
                dismissAlertPage()
            },
            title = stringResource(id = alertState.titleRes),
            text = alertState.messageRes?.let { stringResource(id = it) },
        )
    }

    @StringRes
    private fun getPermissionMessageResId(shareScreenPermission: Int): Int? {
        // Permission 1 maps to the private-share message and 2 to the public one. Any other value,
        // such as 0, gives null, and the start-sharing dialog then passes null as its text.
        return when (shareScreenPermission) {
            1 -> R.string.zm_proctoring_mode_alert_start_share_msg_private_660138
            2 -> R.string.zm_proctoring_mode_alert_start_share_msg_public_660138
            else -> null
        }
    }

    private fun tryStartShare(shareScreenPermission: Int, failedBlock: () -> Unit) {
        val meetingSvc = getMeetingService()
        // When sharing is unsupported, nothing is requested or started and the page stays open.
        // failedBlock lets the caller show the error instead.
        if (MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isScreenShareSupported(meetingSvc)) {
            // The screen-capture permission is requested before the share starts, and the page is
            // dismissed only after both are called.
            SharePresenterMgrFacade.di.commandUseCase.requestShareScreenPermission()
            // Only permission 1 (the private message) shares privately. For example, 2 or 0 pass
            // false.
            val shouldPersisit = shareScreenPermission == 1
            // Private sharing is set before startShare, so the share begins with the chosen mode.
            val shareController = MeetingSDKMgr.getSdkContainer().share.getController()
            shareController.enableGroupPrivateShare(meetingSvc, shouldPersisit)
            shareController.startShare(meetingSvc)
            dismissAlertPage()
        } else {
            failedBlock.invoke()
        }
    }

    /**
     * These are thin readers and a writer over Compose state. Reading one inside a composable
     * still subscribes that scope to changes in the state.
     */
    private val MutableIntState.readIntState: Int get() = this.intValue
    private val MutableState<Int?>.readIntegerState: Int? get() = this.value
    private val MutableState<Boolean>.readBooleanState: Boolean get() = this.value
    private val MutableState<Boolean>.isUnsupportedTypeSelected: Boolean get() = this.value
    private fun MutableState<Boolean>.setBooleanState(value: Boolean) {
        this.value = value
    }
}
