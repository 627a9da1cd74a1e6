/*
 * Calls OnUnreadOnTopSettingUpdated on whatever MessengerReceiver it receives, passing nothing,
 * since this singleton object carries no fields.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal object MMChatListCallForwarderNotificationSettingCallbackOnUnreadOnTopSettingUpdated : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.OnUnreadOnTopSettingUpdated()
    }
}
