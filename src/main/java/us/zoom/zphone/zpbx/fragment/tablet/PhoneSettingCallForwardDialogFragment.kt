/*
 * Shows the call forward settings screen as a dialog that reuses the parent fragment's content.
 * showIfAbsent creates and shows it under one fixed tag, onCreateDialog builds the window through
 * DialogUtils, and onViewCreated pads the view and hands it to an AlertDialog.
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

class PhoneSettingCallForwardDialogFragment : PhoneSettingCallForwardFragment() {
    
    companion object {
        private const val TAG = "PhoneSettingCallForwardDialogFragment"
        
        @JvmStatic
        fun showIfAbsent(manager: FragmentManager) {
            // The same TAG goes to both the shouldShow check and showNow, so the check and the
            // shown instance refer to one tag.
            if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
                val fragment = PhoneSettingCallForwardDialogFragment()
                // showNow commits synchronously, so the fragment is attached before this method
                // returns.
                fragment.showNow(manager, TAG)
            }
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
        val dlg = dialog
        if (dlg is AlertDialog) {
            // The view is put into the AlertDialog only when the fragment is displayed as a
            // dialog; when it is embedded, the view stays in its container.
            if (showsDialog) {
                dlg.setView(view)
            }
        }
    }
}
