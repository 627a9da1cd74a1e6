/*
 * Presents SettingPAIRecordFragment's content as a dialog, reusing the parent's view and adding
 * bottom padding and resizing on layout. launch either pushes a new instance onto an enclosing
 * ZmContainerDialogFragment or shows it as a container dialog through a FragmentManager. In both
 * cases, FragmentResultHelper first writes the result target id and request code into the
 * fragment's arguments.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class SettingPAIRecordDialogFragment : SettingPAIRecordFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog comes from DialogUtils with a 0.7f factor instead of the base class's dialog.
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the bottom edge gets padding, read from the application's resources rather than the
        // fragment's context.
        view.setPadding(
            0,
            0,
            0,
            VideoBoxApplication.getNonNullInstance().resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        // The view is placed into the dialog only when it is an AlertDialog and the fragment is
        // showing as a dialog. Each later layout change re-runs adjustDialogSize, so the size
        // follows the content.
        dialog.let {
            if (it is AlertDialog && showsDialog) {
                it.setView(view)
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    adjustDialogSize(it)
                }
            }
        }
    }

    companion object {

        private const val TAG = "SettingPAIRecordDialogFragment"

        @JvmStatic
        fun launch(fragment: Fragment?, resultTargetId: String, requestCode: Int) {
            // Inside a container dialog, the new screen is pushed onto it instead of opening a
            // second dialog.
            if (fragment is ZmContainerDialogFragment) {
                fragment.pushFragment(SettingPAIRecordDialogFragment().apply {
                    arguments = Bundle().apply {
                        FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                    }
                })
            } else if (fragment != null) {
                // Any other non-null fragment shows it through its child manager, and any
                // exception is wrapped in RuntimeException for wrapAndThrow. A null fragment does
                // nothing.
                try {
                    launch(
                        fragment.childFragmentManager,
                        resultTargetId,
                        requestCode
                    )
                } catch (e: Exception) {
                    ThrowUtils.wrapAndThrow(RuntimeException(e))
                }
            }
        }

        @JvmStatic
        fun launch(manager: FragmentManager?, resultTargetId: String, requestCode: Int) {
            // Builds the same result-target arguments as the push path, then shows the class by
            // name with false as the last flag.
            val bundle = Bundle().apply {
                FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
            }
            ZmContainerDialogFragment.showDialogDismissOnConfigChange(
                manager,
                SettingPAIRecordDialogFragment::class.java.name,
                bundle,
                false
            )
        }
    }
}
