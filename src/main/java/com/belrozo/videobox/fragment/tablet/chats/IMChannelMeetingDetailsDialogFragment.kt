/*
 * Shows the channel-meeting details screen as a dialog instead of a full page. The static show
 * method packs a result target and a session id into the arguments and attaches the fragment at
 * once under one tag. Once the view exists, it is placed in the dialog and the dialog is resized
 * on each layout change. Results are sent back through FragmentResultHelper, and dismiss goes
 * through the inherited finishFragment path.
 */
package com.belrozo.videobox.fragment.tablet.chats

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.channelmeeting.IMChannelMeetingDetailsFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class IMChannelMeetingDetailsDialogFragment : IMChannelMeetingDetailsFragment() {

    companion object {
        private const val TAG = "IMChannelMeetingDetailsDialogFragment"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            requestCode: Int,
            resultTargetId: String?,
            sessionId: String?,
        ) {
            // Nothing is created unless shouldShow accepts this manager and tag; the later !!
            // assumes a manager that passed the check is non-null.
            if (ZMDialogFragment.shouldShow(
                    fragmentManager, TAG, null)
            ) {
                val f = IMChannelMeetingDetailsDialogFragment()
                Bundle().let {
                    // Stores resultTargetId and requestCode in the arguments so the result set in
                    // setTabletFragmentResult can be routed back to the caller.
                    FragmentResultHelper.putResultTarget(it, resultTargetId, requestCode)
                    it.putString("sessionID", sessionId)
                    f.arguments = it
                }
                // showNow commits the transaction right away, so the fragment is attached before
                // show returns.
                f.showNow(fragmentManager!!, TAG)
            }
        }
    }

    override fun setTabletFragmentResult(args: Bundle?) {
        // A null bundle sends no result at all.
        if (args == null) {
            return
        }
        FragmentResultHelper.setFragmentResult(this, args)
    }

    override fun dismiss() {
        finishFragment(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resources come from the application instance, not the fragment's context.
        var context = VideoBoxApplication.getNonNullInstance()
        val padding =
            context.resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        view.setPadding(0, 0, 0, padding)
        dialog?.let {
            // The view is moved into the dialog only when it is an AlertDialog and the fragment is
            // showing as a dialog. In other cases the view keeps the inherited layout.
            if (it is AlertDialog && this.showsDialog) {
                it.setView(view)
                // Each layout change of the content calls adjustDialogSize, so the dialog follows
                // the content's size.
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    adjustDialogSize(it)
                }
            }
        }
    }

}
