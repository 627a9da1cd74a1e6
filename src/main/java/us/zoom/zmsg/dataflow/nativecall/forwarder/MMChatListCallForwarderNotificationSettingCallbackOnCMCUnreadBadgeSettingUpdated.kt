/*
 * Calls OnCMCUnreadBadgeSettingUpdated with no arguments on the receiver it is invoked with; the
 * object holds no state.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal object MMChatListCallForwarderNotificationSettingCallbackOnCMCUnreadBadgeSettingUpdated : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.OnCMCUnreadBadgeSettingUpdated()
    }
}
