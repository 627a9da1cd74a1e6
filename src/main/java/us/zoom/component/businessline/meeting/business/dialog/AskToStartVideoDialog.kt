/*
 * Shows a Compose alert that asks the user to start their video, and ties the confirm button to a
 * camera permission check. Confirm calls requestVideoStart, which dismisses the dialog through the
 * controller and starts video when the camera permission is held, and otherwise passes
 * REQUEST_CODE to the permission API. While MainPage is in composition, permissionListener is
 * registered with that API. A result tagged with REQUEST_CODE either dismisses the dialog or
 * reruns the start path.
 */
package us.zoom.component.businessline.meeting.business.dialog

import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.api.PermissionResultListener
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.core.model.ConstantsHolder
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

/**
 * Dialog to display ask to start video dialog while in following cases
 * 1. Asked by host to unmute the video.
 */
@Suppress("Instantiatable", "MissingPermission")
internal class AskToStartVideoDialog(
    private val controller: ZmMeetingAlertPageController
) : MeetingDialog {
    companion object {
        private const val TAG: String = "HostAskToUnmuteAudioDialog"
        /**
         * Set once when the companion initializes, so every instance of this dialog shares the
         * same code.
         */
        private val REQUEST_CODE: Int = ConstantsHolder.nextCode()
    }

    val permissionRequester = ZmMeetingManager.getPermissionApi()

    val permissionListener = object : PermissionResultListener {
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            // Runs once for each returned permission, so an empty array does nothing; results with
            // any other request code are ignored.
            permissions.forEachIndexed { index, _ ->
                when (requestCode) {
                    REQUEST_CODE -> {
                        // A missing grant counts as refused: with one permission and an empty
                        // grantResults, getOrNull(0) is null, so the dialog is dismissed.
                        if (grantResults.getOrNull(index).let { it == null || it != PackageManager.PERMISSION_GRANTED }) {
                            dismissDialog()
                        } else {
                            // Goes back through requestVideoStart, which checks the camera
                            // permission again before starting video.
                            requestVideoStart()
                        }
                    }
                }
            }
        }
    }

    private fun requestVideoStart() {
        val hasPerm = MeetingPermUtils.hasCameraPermission(ZmMeetingManager.appContext)
        if (hasPerm) {
            controller.dismissDialog(this)
            VideoUtils.startOrStopMyVideo(true, false)
        } else {
            permissionRequester.isPermissionDenied(REQUEST_CODE)
        }
    }

    private fun dismissDialog() {
        controller.dismissDialog(this)
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(id = R.string.zm_btn_start_my_video),
            dismissText = stringResource(id = R.string.zm_btn_start_my_video_later),
            onConfirmBtnClicked = { requestVideoStart() },
            onDismissBtnClicked = { dismissDialog() },
            title = stringResource(id = R.string.zm_mi_video_ask_to_start),
            text = stringResource(id = R.string.zm_msg_video_host_ask_to_start_video),
        )

        // Keyed on Unit, so the listener is registered once on entering composition and removed
        // when MainPage leaves it.
        DisposableEffect(Unit) {
            permissionRequester.registerListener(listener = permissionListener)
            onDispose {
                permissionRequester.unregisterListener(listener = permissionListener)
            }
        }
    }

}
