/*
 * Confirms and then removes a message's pin through the messenger session: opening the menu shows
 * an alert whose text depends on whether the subclass reports the message as pinned, and
 * confirming calls removePinMessage on the session found by the message's session id.
 */
package us.zoom.zmsg.message.menu

import android.widget.Toast
import androidx.fragment.app.Fragment
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.MessageHost
import us.zoom.zmsg.message.MessageModule
import us.zoom.zmsg.message.core.MessageMenuHandler
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem

abstract class RemoveFromHistoryMenu(
    context: MessageHost
) : MessageModule(context),
        MessageMenuHandler {
    
    override fun populateMenu(
        fragment: Fragment,
        menu: MessageMenuItem,
        message: MessageItem
    ) {
        // The dialog text differs only in wording; both paths offer the same Remove action.
        val isPinned = isPinned(message)
        val longStringId = if (isPinned) {
            R.string.zm_lbl_remove_history_confirm_msg_for_pinned_196619
        } else {
            R.string.zm_lbl_remove_history_confirm_msg_for_unpinned_196619
        }
        
        // Without an attached activity no dialog is built and the menu does nothing.
        val host = getActivity() ?: return

        val dlg = ZmAlertDialog.ZmAlertDialogBuilder(host)
            .setTitle(R.string.zm_lbl_remove_from_history_196619)
            .setMessage(longStringId).setPositiveButton(
                R.string.zm_btn_remove
            ) { dlg, _ ->
                unpinMessage(message)
            }.setNegativeButton(R.string.zm_btn_cancel, null).create()
        // Tapping outside dismisses the dialog like Cancel, so no removal happens.
        dlg.setCanceledOnTouchOutside(true)
        dlg.show()
    }
    
    override fun getMenuType(): Int = 43
    
    protected abstract fun isPinned(message: MessageItem): Boolean
    
    private fun unpinMessage(messageData: MessageItem) {
        // A missing messenger or session makes the null-aware chain yield null without calling
        // removePinMessage.
        val zoomMessenger = getMessengerInst().getZoomMessenger()
        
        val sessionCache =  zoomMessenger?.getSessionById(messageData.sessionId)
        val unpinMessageError = sessionCache?.removePinMessage(messageData.pinMessageId)
        if (unpinMessageError.isNullOrEmpty()) {
            ZmToast.show(R.string.zm_lbl_unable_to_remove_196619, Toast.LENGTH_LONG)
        }
    }
}
