/*
 * Shows the voicemail prioritization add screen as a dialog: showDialog adds it under its tag,
 * onCreateDialog builds the window, and onViewCreated pads the inherited view and places it into
 * an AlertDialog.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class PBXVoicemailPrioritizationAddDialogFragment : PBXVoicemailPrioritizationAddFragment() {

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationAddDialogFragment"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                // showNow commits synchronously, so the fragment is attached before showDialog
                // returns.
                PBXVoicemailPrioritizationAddDialogFragment().showNow(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(
            0, 0, 0,
            resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        val dialog = dialog
        // The view is set only when the fragment shows as a dialog whose window is an AlertDialog;
        // otherwise it stays in the fragment's own container.
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
        }
    }
}
