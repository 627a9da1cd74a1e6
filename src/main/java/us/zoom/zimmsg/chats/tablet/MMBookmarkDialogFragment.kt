/*
 * Shows the bookmarks of one chat session as an inset dialog. Choosing a bookmark jumps to the
 * message, closes this dialog and also dismisses an open chat-info dialog. A BuddyListRefreshEvent
 * that asks for dismissal closes it as well. show requires a non-empty session id.
 */
package us.zoom.zimmsg.chats.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.common.eventbus.Subscribe
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.MMBookmarkFragment
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent
import us.zoom.zmsg.view.mm.MessageItem

class MMBookmarkDialogFragment : MMBookmarkFragment() {
    private fun dismissChatInfoDialog() {
        // If getFragmentManagerByType returns null, nothing is dismissed.
        val fragmentManager =
            getFragmentManagerByType(1) ?: return
        val fragments = fragmentManager.fragments
        if (fragments == null) {
            return
        }
        for (fragment in fragments) {
            if (fragment is MMChatInfoDialogFragment) {
                fragment.dismiss()
                // Only the first chat-info dialog found is dismissed.
                return
            }
        }
    }

    override fun closeFragment() {
        finishFragment(true)
    }

    override fun jumpToMessage(msg: MessageItem) {
        // The parent's jump runs before this dialog and the chat-info dialog are closed.
        super.jumpToMessage(msg)
        closeFragment()
        dismissChatInfoDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f)
    }

    /**
     * Guava EventBus handler. It acts only on tablets, and only when the event asks for dismissal.
     */
    @Subscribe
    fun onMessageEvent(event: BuddyListRefreshEvent) {
        if (ZmDeviceUtils.isTabletNew(
                ZmBaseApplication.getAppContext()
            )
        ) {
            if (event.shouldDismiss()) {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Padding comes from the fragment's own resources, so the fragment must be attached at
        // this point.
        view.setPadding(
            0, 0, 0, resources.getDimensionPixelSize(
                R.dimen.zm_padding_small_size
            )
        )
        val dialog = dialog
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
            // Re-measures the dialog after every layout pass.
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                adjustDialogSize(
                    dialog
                )
            }
        }
    }

    companion object {
        private const val TAG = "MMBookmarkDialogFragment"

        fun show(
            fm: FragmentManager?,
            sessionID: String?,
        ) {
            // A null or empty session id shows nothing.
            if (StringUtils.isEmptyOrNull(sessionID)) return

            if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
                val args = Bundle()
                args.putString("sessionID", sessionID)

                val f = MMBookmarkDialogFragment()
                f.arguments = args
                f.showNow(fm!!, TAG)
            }
        }
    }
}
