/*
 * Shows the activation-code login screen as a dialog. The static show method sets the
 * SHOW_AS_DIALOG flag in the arguments and attaches the fragment synchronously under TAG. Once the
 * view is created, it gets bottom padding, is placed in an AlertDialog, and the dialog is resized
 * on each layout change.
 */
package com.belrozo.videobox.fragment.tablet.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.ActivationCodeLoginFragment
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class ActivationCodeLoginDialogFragment : ActivationCodeLoginFragment() {

    companion object {
        const val TAG = "ActivationCodeLoginDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                val f = ActivationCodeLoginDialogFragment()
                // The parent login fragment can read this flag to tell it is running inside a
                // dialog.
                val args = bundleOf("SHOW_AS_DIALOG" to true)
                f.arguments = args
                // !! relies on shouldShow having accepted the manager; showNow attaches the
                // fragment before returning.
                f.showNow(fragmentManager!!, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(
            0,
            0,
            0,
            view.resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        dialog?.let {
            // Other dialog types, or showsDialog being false, leave the view unattached to any
            // dialog.
            if (it is AlertDialog && this.showsDialog) {
                it.setView(view)
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    adjustDialogSize(it)
                }
            }
        }
    }
}
