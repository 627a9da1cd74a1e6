/*
 * Presents an alert with a start button and a not-now button laid out in the vertical option
 * style. Start opens the translation settings fragment through the host activity's fragment
 * manager; the not-now handler is empty. The companion show adds the dialog synchronously under
 * its fixed tag when shouldShow allows it.
 */
package us.zoom.captions.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment

public class ZmTranslationApprovedActionDialog : ZMDialogFragment() {
    private fun openSettings() {
        // This runs from the button callback, so the fragment may already be detached; with no
        // activity the settings screen is simply not opened.
        val activity = getActivity()
        if(activity != null) {
            val fragmentManager = activity.getSupportFragmentManager()
            if(fragmentManager != null) {
                ZmTranslationSettingsFragment.show(fragmentManager)
            }
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = getContext()
        // Without a context no builder can be made, so an empty dialog is returned.
        if(context == null) {
            return createEmptyDialog()
        }
        val builder = ZmDialog.ZmAlertDialogBuilder(context)
        builder.setTitle(us.zoom.videomeetings.R.string.zm_dlg_request_cation_and_translation_approved_title_561470).setMessage(us.zoom.videomeetings.R.string.zm_dlg_request_cation_and_translation_approved_msg_561470).setPositiveButton(us.zoom.videomeetings.R.string.zm_dlg_request_cation_and_translation_approved_start_btn_561470, { dialog, which ->
            openSettings()
        }).setNegativeButton(us.zoom.videomeetings.R.string.zm_btn_not_now_87408, { dialog, which -> })
        builder.setVerticalOptionStyle(true)
        return builder.create()
    }

    companion object {
        const val fragmentTag: String = "ZmTranslationApprovedActionDialog"
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // The guard checks the same tag that the dialog is added under.
            if(ZMDialogFragment.shouldShow(fragmentManager, fragmentTag, null)) {
                ZmTranslationApprovedActionDialog().showNow(fragmentManager, fragmentTag)
            }
        }
    }
}
