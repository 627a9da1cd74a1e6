package us.zoom.zapp.helper

import androidx.fragment.app.Fragment
import us.zoom.uicommon.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

object ZappDialogHelper {

    /**
     * Asks whether to install the app named in the title; onConfirm runs only on OK. Nothing is
     * shown while the fragment has no context.
     */
    fun showInstallConfirmDialog(fragment: Fragment, title: String, onConfirm: () -> Unit) {
        val context = fragment.context ?: return
        ZMAlertDialog.Builder(context)
            .setTitle(title)
            .setPositiveButton(R.string.zm_btn_ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.zm_btn_cancel)
            .create()
            .show()
    }
}
