/*
 * Bundles an Int result, a reqId, a list of channels and a msgIds map, and forwards all four in
 * constructor order to onUnArchiveChannel on the invoked receiver.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

internal class MMChatListCallForwarderMessengerUICallbackOnUnArchiveChannel(private val result: Int, private val reqId: String, private val channels: List<String>, private val msgIds: Map<String, String>) : (MessengerReceiver) -> Unit {
    override fun invoke(receiver: MessengerReceiver){
        receiver.onUnArchiveChannel(result, reqId, channels, msgIds)
    }
}
