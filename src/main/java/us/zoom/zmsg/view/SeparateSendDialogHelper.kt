/*
 * Shows a notice after a successful send that needs an end-to-end-encryption notification, telling
 * the user the message was sent separately. A stored boolean preference records that the notice
 * was shown, and later calls return early once it is set. The wording depends on whether the
 * session is a group the messenger reports as a room.
 */
package us.zoom.zmsg.view

import androidx.fragment.app.FragmentActivity
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.model.MessageSendModel

class SeparateSendDialogHelper {

    /**
     * Nothing is shown unless result is true and the request asks for the notification.
     */
    fun show(activity: FragmentActivity, request: MessageSendModel, buzz: Call2, result: Boolean) {
        if (result) {
            if (request.isNeedNotifyForE2EEnable) {
                showSeparateSendDialog(activity, request, buzz)
            }
        }
    }

    private fun showSeparateSendDialog(
        activity: FragmentActivity, 
        request: MessageSendModel, 
        buzz: Call2
    ) {
        val isGroup = request.isGroup
        val messengerInst = buzz.messenger
        
        val sessionId = request.sessionId
        var messageType = 0
        // Checked before any lookup; once this preference is true, the dialog is not shown again.
        if (PreferenceUtil.readBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", false)) {
            return
        } 
        // messageType 1 selects the channel wording; non-groups, a missing messenger or group, and
        // non-room groups keep 0, the chat wording.
        if (isGroup) {
            val zoomMessenger = messengerInst.zoomMessenger
            if (zoomMessenger != null) {
                val group = zoomMessenger.getGroupById(sessionId)
                if (group != null && group.isRoom()) {
                    messageType = 1
                }
            }
        }
        val dialog = ZmAlertDialog.Builder(activity)
            .setMessage(if (messageType != 0) 
               R.string.zm_mm_lbl_message_sent_separately_in_channel_notification_137127
                else R.string.zm_mm_lbl_message_sent_separately_in_chat_notification_137127)
            .setPositiveButton(R.string.zm_btn_ok) { _, _ -> }
            .create()
        dialog.setCanceledOnTouchOutside(true)
        // The flag is saved only when the dialog is shown, so a finishing activity leaves the
        // notice for a later send.
        if (!activity.isFinishing) {
            PreferenceUtil.saveBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", true)
            dialog.show()
        }
    }
}
