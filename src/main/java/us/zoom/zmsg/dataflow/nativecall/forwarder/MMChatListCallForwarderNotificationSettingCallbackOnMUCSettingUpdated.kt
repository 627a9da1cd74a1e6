/*
 * Captures a sessions list and forwards it as the sole argument to OnMUCSettingUpdated on the
 * receiver passed to invoke.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderNotificationSettingCallbackOnMUCSettingUpdated(private val sessions: List<String>) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.OnMUCSettingUpdated(sessions)
    }
}
