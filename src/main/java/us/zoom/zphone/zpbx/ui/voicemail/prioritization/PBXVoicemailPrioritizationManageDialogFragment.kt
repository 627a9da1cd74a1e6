/*
 * Presents the inherited prioritization management screen as a dialog. show creates an instance
 * only when ZMDialogFragment.shouldShow permits it for TAG, and adds it synchronously with
 * showNow. onCreateDialog builds the window through DialogUtils with 0.7f. onViewCreated adds
 * bottom padding and, when the dialog is an AlertDialog, sets the fragment's view as its content.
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

class PBXVoicemailPrioritizationManageDialogFragment : PBXVoicemailPrioritizationManageFragment() {

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                PBXVoicemailPrioritizationManageDialogFragment().showNow(fragmentManager!!, TAG)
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

        dialog?.also { dialog ->
            if (dialog is AlertDialog && this.showsDialog) {
                dialog.setView(view)
            }
        }
    }
}
