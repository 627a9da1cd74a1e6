/*
 * Invokes OnUnreadBadgeSettingUpdated on the given receiver with no arguments; a single object
 * instance serves every such call.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal object MMChatListCallForwarderNotificationSettingCallbackOnUnreadBadgeSettingUpdated : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.OnUnreadBadgeSettingUpdated()
    }
}
