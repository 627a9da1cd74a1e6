/*
 * Stores a broadcast channel list and passes that same list to the receiver's
 * notifyChannelsChanged each time it is invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class BroadcastDisableCall(
    private val broadcastChannelList: List<String>
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.notifyChannelsChanged(broadcastChannelList)
    }
}
