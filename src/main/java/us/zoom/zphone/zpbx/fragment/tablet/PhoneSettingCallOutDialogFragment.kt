/*
 * Shows the call-out settings screen as a floating dialog. onCreateDialog builds the window
 * through DialogUtils.createDialog. onViewCreated adds bottom padding and, when the dialog is an
 * AlertDialog shown as a dialog, installs the inflated view as its content.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class PhoneSettingCallOutDialogFragment : PhoneSettingCallOutFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val create = DialogUtils.createDialog(
            requireContext(),
            0.7f
        )
        return create
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(
            0, 0, 0, resources
                .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        val dlg = dialog
        if ((dlg is AlertDialog) && showsDialog) {
            dlg.setView(view)
        }
    }

    companion object DialogCompanion {
        private const val TAG = "PhoneSettingCallOutDialogFragment"

        /**
         * Creates and shows a new instance only when ZMDialogFragment.shouldShow passes for TAG,
         * and showNow commits the transaction immediately.
         */
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager?) {
            if (ZMDialogFragment.shouldShow(
                    fragmentManager,
                    TAG, null
                )
            ) {
                val dialogFragment = PhoneSettingCallOutDialogFragment()
                dialogFragment.showNow(fragmentManager!!, TAG)
            }
        }
    }
}
