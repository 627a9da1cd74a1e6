/*
 * Shows the voicemail transcription settings screen built by the parent class inside a dialog that
 * DialogUtils creates with 0.7f. onViewCreated pads the bottom of the view and sets it into that
 * dialog when it is an AlertDialog shown as a dialog. The companion show stores a result target id
 * and request code in the arguments through FragmentResultHelper. setTabletFragmentResult later
 * passes result bundles to FragmentResultHelper.setFragmentResult on this fragment, so the two
 * helpers work as a pair over those arguments.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class SettingVoicemailTranscriptionDialogFragment: SettingVoicemailTranscriptionFragment() {
    /**
     * Creates and returns the Dialog
     *
     * @return - a Dialog instance
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        v.setPadding(0, 0, 0,
                resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )

        // Copying the dialog property into a local value is what lets the smart cast to
        // AlertDialog hold for the setView call.
        val tmpDialog = dialog
        if (tmpDialog is AlertDialog && showsDialog) {
            tmpDialog.setView(v)
        }
    }

    override fun setTabletFragmentResult(args: Bundle?) {
        // A null bundle is dropped here, so no result is delivered for it.
        if (args == null) return
        FragmentResultHelper.setFragmentResult(this, args)
    }

    companion object {
        private const val TAG = "SettingVoicemailTranscriptionDialogFragment"

        /**
         * Show this fragment as a DialogFragment
         *
         * @param fragmentManager            {FragmentManager} instance
         * @param requestCode           - a previously given RESULT_CODE
         * @param resultTargetId          - a previously given resultTargetId
         */
        @JvmStatic
        fun show(
                fragmentManager: FragmentManager?,
                requestCode: Int,
                resultTargetId: String
        ) {
            // When shouldShow refuses, the method returns before any fragment is built or shown.
            if (!ZMDialogFragment.shouldShow(fragmentManager,
                            TAG, null)) {
                return
            }

            val fragment = SettingVoicemailTranscriptionDialogFragment()

            val args = Bundle()
            // The target and request code must be in the bundle before it is assigned and before
            // showNow, so the fragment has them as soon as it is added.
            FragmentResultHelper.putResultTarget(args, resultTargetId,
                    requestCode)

            fragment.arguments = args
            // showNow commits at once, so the dialog is attached by the time show returns.
            fragment.showNow(fragmentManager!!, TAG)
        }
    }
}
