/*
 * Shows a Compose alert that asks the user to unmute their audio, and ties the Unmute button to a
 * record-audio permission check. Confirm calls requestAudioUnmute, which dismisses the dialog
 * through the controller and turns the audio stream on when the permission is held, and otherwise
 * passes REQUEST_CODE to the permission API. While MainPage is composed, permissionListener is
 * registered with that API. A result carrying REQUEST_CODE dismisses the dialog when refused and
 * reruns the unmute path when granted.
 */
package us.zoom.component.businessline.meeting.business.dialog

import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.api.PermissionResultListener
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.core.model.ConstantsHolder
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

/**
 * Dialog to display ask to unmute audio dialog while in following cases
 * 1. Asked by host to unmute the audio.
 */
@Suppress("Instantiatable", "MissingPermission")
internal class AskToUnmuteAudioDialog(
    private val controller: ZmMeetingAlertPageController
) : MeetingDialog {
    companion object {
        private const val TAG: String = "HostAskToUnmuteAudioDialog"
        /**
         * Computed once in the companion and shared by all instances; the listener below acts only
         * on results tagged with this value.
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
            // Each permission index is checked against grantResults, so an empty permissions array
            // leaves the dialog as it is.
            permissions.forEachIndexed { index, _ ->
                when (requestCode) {
                    REQUEST_CODE -> {
                        // A missing or non-granted entry is treated as refused: index 0 with an
                        // empty grantResults yields null and dismisses the dialog.
                        if (grantResults.getOrNull(index).let { it == null || it != PackageManager.PERMISSION_GRANTED }) {
                            dismissDialog()
                        } else {
                            // requestAudioUnmute checks the record-audio permission itself again
                            // rather than relying on this grant result alone.
                            requestAudioUnmute()
                        }
                    }
                }
            }
        }
    }

    private fun requestAudioUnmute() {
        val hasPerm = MeetingPermUtils.hasRecordAudioPermission(ZmMeetingManager.appContext)
        if (hasPerm) {
            // The dialog is removed before the audio stream is switched on.
            controller.dismissDialog(this)
            AudioUtils.controlAudioStream(true)
        } else {
            permissionRequester.hasPermission(REQUEST_CODE)
        }
    }

    private fun dismissDialog() {
        controller.dismissDialog(this)
    }

    @Composable
    override fun MainPage() {
        ZMAlertDialog(
            variation = ZMAlertDialogVariations.Default,
            confirmText = stringResource(id = R.string.zm_btn_unmute),
            dismissText = stringResource(id = R.string.zm_btn_stay_muted_15294),
            onConfirmBtnClicked = { requestAudioUnmute() },     //“whether to open recording permission when confirming open microphone”
            onDismissBtnClicked = { dismissDialog() },
            title = stringResource(id = R.string.zm_mi_ask_unmute_150992),
            text = stringResource(id = R.string.zm_alert_remind_ask_speak_title_267230)
        )

        // Pairing registration with onDispose keeps the listener attached only while MainPage is
        // composed, so results arriving after that are not handled by this dialog.
        DisposableEffect(Unit) {
            permissionRequester.registerListener(listener = permissionListener)
            onDispose {
                permissionRequester.unregisterListener(listener = permissionListener)
            }
        }
    }

}
