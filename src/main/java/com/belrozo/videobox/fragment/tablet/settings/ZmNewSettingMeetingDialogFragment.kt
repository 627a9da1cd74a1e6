/*
 * Shows the new-meeting settings page as a tablet dialog. show creates it with the show-as-dialog
 * argument set, onCreateDialog supplies the dialog, and onViewCreated puts the inflated view into
 * that dialog and keeps the dialog's size following the view's layout.
 */
package com.belrozo.videobox.fragment.tablet.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.tablet.ZmBaseSettingMeetingFragment
import com.belrozo.videobox.fragment.tablet.ZmNewSettingMeetingFragment
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

/** Dialog form of [ZmNewSettingMeetingFragment] for tablets. */
class ZmNewSettingMeetingDialogFragment : ZmNewSettingMeetingFragment() {

    companion object {
        private const val TAG = "ZmNewSettingMeetingDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?) {
            // Nothing is created unless shouldShow passes for TAG; the manager is then asserted
            // non-null for showNow.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                val f = ZmNewSettingMeetingDialogFragment()
                f.arguments = bundleOf(ZmBaseSettingMeetingFragment.ARG_SHOW_AS_DIALOG to true)
                f.showNow(fragmentManager!!, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setPadding replaces all four sides, so any left, top or right padding from the layout
        // becomes 0 and only a small bottom padding remains.
        view.setPadding(0, 0, 0, view.resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
        dialog?.let {
            if (it is AlertDialog && this.showsDialog) {
                it.setView(view)
                // The listener runs after every layout pass of the view, so the dialog is resized
                // again whenever the page's content changes size.
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    adjustDialogSize(it)
                }
            }
        }
    }
}
