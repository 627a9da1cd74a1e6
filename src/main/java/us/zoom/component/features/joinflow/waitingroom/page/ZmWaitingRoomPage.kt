/*
 * Renders the waiting-room screen in Compose and sends each user action back to the controller.
 * The controller's page state decides which of three independent alert dialogs appear and also
 * feeds the main content, while the AV-preview handler's state feeds both its dialog container and
 * that content. Actions that need an Android context pass the host's attached activity, which may
 * be null. A launched effect forwards AV-preview route events to the controller, and permission
 * results reach the controller before the base page.
 */
package us.zoom.component.features.joinflow.waitingroom.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.avpreview.ui.AVPreviewDialogContainer
import us.zoom.component.features.joinflow.waitingroom.controller.ZmWaitingRoomPageController
import us.zoom.component.features.joinflow.waitingroom.ui.WaitingRoomMainContent
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

class ZmWaitingRoomPage(
    private val controller: ZmWaitingRoomPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {
    companion object {
        private const val TAG = "ZmWaitingRoomPage"
    }

    /**
     * Returns null when the host has no attached activity; most callbacks hand that null straight
     * to the controller, but the AV-preview event forwarding skips the event instead.
     */
    private fun getPageActivity(): FragmentActivity? = host.attachedActivity

    @Composable
    override fun MainPage() {
        super.MainPage()

        // Both flows are collected with lifecycle awareness, so updates pause while the lifecycle
        // is below started, and each new state value triggers recomposition.
        val state by controller.uiState.collectAsStateWithLifecycle()
        val uiModel: AVPreviewUIState by controller.getAvPreviewBizHandler().uiState
            .collectAsStateWithLifecycle()

        // the container of AV preview dialog
        AVPreviewDialogContainer(uiModel)

        // Each dialog condition is checked on its own, so more than one dialog can be composed in
        // the same pass if several flags are set at once.
        if (state.showEndMeetingDialog) {
            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                text = stringResource(R.string.zm_alert_leave_conf),
                confirmText = stringResource(R.string.zm_btn_leave_conf),
                dismissText = stringResource(R.string.zm_btn_cancel),
                onConfirmBtnClicked = { controller.leaveMeeting(getPageActivity()) },
                onDismissBtnClicked = { controller.resetUiState() },
            )
        }
        // An empty name means there is no change to report; here OK calls clearSubtitle and the
        // dismiss button leaves the meeting, which is the reverse of the leave dialog's button
        // roles.
        if (state.changedMyScreenName.isNotEmpty()) {
            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                title = stringResource(
                    R.string.zm_tip_title_name_is_changed_338890,
                    state.changedMyScreenName
                ),
                text = stringResource(
                    R.string.zm_tip_message_name_is_changed_338890,
                    state.changedMyScreenName
                ),
                confirmText = stringResource(R.string.zm_btn_ok),
                dismissText = stringResource(R.string.zm_btn_leave_conference),
                onConfirmBtnClicked = { controller.clearSubtitle() },
                onDismissBtnClicked = { controller.leaveMeeting(getPageActivity()) },
            )
        }
        if (state.showGuestRoleVerifyDialog) {
            ZMAlertDialog(
                variation = ZMAlertDialogVariations.Default,
                text = stringResource(R.string.zm_alert_wait_content_87408),
                confirmText = stringResource(R.string.zm_btn_ok),
                onConfirmBtnClicked = { controller.clearDialogs() },
            )
        }
        WaitingRoomMainContent(
            uiState = state,
            onClickMini = { controller.enterPip(getPageActivity()) },
            onReTryClick = {
                controller.showLoading()
            },
            onClickReport = { controller.onClickReportIssue(getPageActivity()) },
            onClickChat = { controller.onClickChat(getPageActivity()) },
            onClickHostSignIn = { controller.notifyLoginRequired() },
            onClickLeave = { controller.leaveMeeting(getPageActivity()) },
            onClickVideoPlayMute = { controller.toggleVideoMute() },
            initializePlayer = { controller.initPlayer() },
            avPreviewUIState = uiModel,
            onAudioValueChange = { controller.onAudioChecked(it) },
            onVideoValueChange = { controller.onVideoChecked(it) },
        )

        // forward AV preview route events to the controller while an activity is attached
        LaunchedEffect(key1 = true) {
            // Keyed on a constant, so collection starts once when MainPage enters composition and
            // is cancelled when it leaves; events that arrive while no activity is attached are
            // consumed and dropped, not queued.
            controller.getAvPreviewBizHandler().events.collect { route ->
                (getPageActivity())?.let { ctx ->
                    controller.handleAvPreviewEvent(ctx, route)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val processed = controller.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // The controller gets first claim on the result, and only requests it reports as
        // unprocessed fall through to the base page's handling.
        if (!processed) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
