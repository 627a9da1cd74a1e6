/*
 * Presents the audio settings of SettingAudioFragment as a dialog. showDialog adds it under a
 * fixed tag with a "show_as_dialog" argument set to true. onViewCreated adds bottom padding and,
 * when the dialog is an AlertDialog shown as a dialog, installs the view in it. It then resizes
 * the dialog through adjustDialogSize on every layout change of the view.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

/**
 * 是{@link SettingAudioFragment}的Dialog形式
 */
class SettingAudioDialogFragment : SettingAudioFragment() {
    companion object {
        private const val TAG16 = "SettingAudioDialogFragment"


        @JvmStatic
        fun  showDialog(fragmentManager: FragmentManager?) {
            // The manager may be null here; the non-null assertion is reached only after
            // shouldShow approves showing.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG16, null)) {
                val f = SettingAudioDialogFragment()
                val bundle = Bundle()
                bundle.putBoolean("show_as_dialog", true)
                f.setArguments(bundle)
                f.showNow(fragmentManager!!, TAG16)
            }
        }

        private fun  onLayoutChanged(fragment: SettingAudioDialogFragment, dialog: Dialog, v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            fragment.adjustDialogSize(dialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DialogUtils.createDialog(requireContext(), 0.7f)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSpaceHeight = VideoBoxApplication.getNonNullInstance().resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        view.setPadding(0, 0, 0, bottomSpaceHeight)
        val dialog = getDialog()
        if (dialog is AlertDialog && getShowsDialog()) {
            dialog.setView(view)
            // Re-running adjustDialogSize on each layout pass keeps the dialog size in step with
            // the content as it grows or shrinks.
            view.addOnLayoutChangeListener{ v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> onLayoutChanged(this, dialog, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) }
        }
    }
}
