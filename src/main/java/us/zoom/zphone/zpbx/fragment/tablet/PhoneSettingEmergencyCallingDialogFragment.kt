/*
 * Shows the emergency calling settings screen built by the parent class inside a dialog that
 * DialogUtils creates with 0.7f. onViewCreated adds bottom padding and puts the view into that
 * dialog when it is an AlertDialog shown as a dialog. The companion show opens one instance under
 * TAG.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class PhoneSettingEmergencyCallingDialogFragment : PhoneSettingEmergencyCallingFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        v.setPadding(
            0, 0, 0,
            resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        // A local copy of the dialog property lets Kotlin smart-cast it to AlertDialog in the
        // check below.
        val dialog: Dialog? = dialog
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(v)
        }
    }

    companion object {
        private const val TAG = "PhoneSettingEmergencyCallingDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?) {
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }
            // showNow commits at once, so the fragment is added by the time show returns.
            PhoneSettingEmergencyCallingDialogFragment().showNow(fragmentManager!!, TAG)
        }
    }
}
