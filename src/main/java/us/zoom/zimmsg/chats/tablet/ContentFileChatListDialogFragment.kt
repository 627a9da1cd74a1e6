/*
 * Shows the chats a content file was shared into as an inset dialog, reusing the list fragment's
 * behavior. show packs the file id, the share actions and the operator session ids into arguments.
 * onViewCreated then moves the view into the dialog and resizes the dialog whenever its layout
 * changes.
 */
package us.zoom.zimmsg.chats.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.ZmBaseApplication
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.view.mm.contentfile.ContentFileChatListFragment
import us.zoom.zmsg.model.MMZoomShareAction

class ContentFileChatListDialogFragment : ContentFileChatListFragment() {
    companion object {
        private const val TAG = "ContentFileChatListDialogFragment"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            fileId: String,
            fileShareSessionIds: ArrayList<MMZoomShareAction>,
            fileShareOperatorSessionIds: ArrayList<String>
        ) {
            // Only one instance under TAG is shown. When shouldShow refuses, nothing is created.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                val fragment =
                    ContentFileChatListDialogFragment()
                val args = Bundle()

                args.putString("file_id", fileId)
                // Share actions are stored one per indexed key, together with their count, so
                // readers loop from 0 to file_share_session_size - 1. For two actions the keys are
                // file_share_session_id_0 and file_share_session_id_1.
                val shareActionCount: Int = fileShareSessionIds.size
                args.putInt("file_share_session_size", shareActionCount)
                for (i in 0 until shareActionCount) {
                    args.putSerializable(
                        "file_share_session_id_$i",
                        fileShareSessionIds[i]
                    )
                }
                args.putStringArrayList(
                    "file_share_operator_session_id_list",
                    fileShareOperatorSessionIds
                )

                fragment.setArguments(args)
                // showNow commits immediately, so the dialog exists by the time show returns.
                fragment.showNow(fragmentManager!!, TAG)
            }
        }
    }

    override fun dismiss() {
        // Dismissing goes through finishFragment instead of plain dialog dismissal.
        finishFragment(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no application context is available, neither the padding nor the dialog hookup
        // happens.
        ZmBaseApplication.getAppContext()?.let {
            view.setPadding(
                0, 0, 0,
                it.resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
            )
            val dialog = dialog
            if (dialog is AlertDialog && showsDialog) {
                dialog.setView(view)
                // Resizes the dialog after every layout pass, so the dialog follows changes in
                // content size.
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    adjustDialogSize(
                        dialog
                    )
                }
            }
        }
    }
}
