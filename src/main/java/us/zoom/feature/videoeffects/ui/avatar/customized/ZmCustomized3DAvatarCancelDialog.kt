/*
 * Shows a confirmation dialog for leaving 3D avatar creation. The companion's showDialog and
 * dismissDialog find it by TAG in the given FragmentManager. onCreateDialog builds a two-button
 * alert with vertical options: exit dismisses the dialog and closes the hosting creation activity,
 * and keep-editing only logs.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmCustomized3DAvatarCancelDialog : ZMDialogFragment() {

    companion object {
        private const val TAG = "ZmCustomized3DAvatarCancelDialog"

        fun showDialog(fragmentMgr: FragmentManager) {
            // showNow commits the transaction synchronously, so a later findFragmentByTag with the
            // same TAG, as in dismissDialog, finds it at once.
            if (ZMDialogFragment.shouldShow(fragmentMgr, TAG, null)) {
                ZmCustomized3DAvatarCancelDialog().showNow(fragmentMgr, TAG)
            }
        }

        fun dismissDialog(fragmentMgr: FragmentManager) {
            val fragment = fragmentMgr.findFragmentByTag(TAG)
            // The type check makes this a no-op when no fragment, or a fragment of another type,
            // holds TAG.
            if (fragment is ZmCustomized3DAvatarCancelDialog) {
                fragment.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = context ?: return createEmptyDialog()
        return ZmDialog.ZmAlertDialogBuilder(ctx)
            .setTitle(R.string.zm_alert_create_avatar_cancel_creation_title_371962)
            .setMessage(R.string.zm_alert_create_avatar_cancel_creation_message_371962)
            .setPositiveButton(
                R.string.zm_alert_create_avatar_cancel_creation_btn_exit_371962
            ) { _, _ -> onYesClicked() }
            .setNegativeButton(
                R.string.zm_alert_create_avatar_cancel_creation_btn_keep_editing_371962
            ) { _, _ -> onNoClicked() }
            .setVerticalOptionStyle(true)
            .create()
    }

    private fun onYesClicked() {
        Logger2.log(TAG, "onClickYes() called")
        // The dialog is dismissed first; the close call is skipped when the host activity is not
        // the avatar creation activity.
        dismiss()
        (activity as? ZmCreateCustomized3DAvatarActivity)?.close()
    }

    private fun onNoClicked() {
        Logger2.log(TAG, "onClickNo() called")
    }
}
