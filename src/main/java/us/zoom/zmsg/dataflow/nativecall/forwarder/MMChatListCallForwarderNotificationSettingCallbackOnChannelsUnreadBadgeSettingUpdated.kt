/*
 * Keeps the sessions list given at construction and passes that list to
 * OnChannelsUnreadBadgeSettingUpdated whenever it is invoked with a MessengerReceiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderNotificationSettingCallbackOnChannelsUnreadBadgeSettingUpdated(private val sessions: List<String>) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.OnChannelsUnreadBadgeSettingUpdated(sessions)
    }
}
