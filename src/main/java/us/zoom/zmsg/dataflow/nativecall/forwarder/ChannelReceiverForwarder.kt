/*
 * Wraps a ChannelInstanceReceiver in NativeCallBase by handing it to the base constructor.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import us.zoom.zmsg.dataflow.nativecall.NativeCallBase
import us.zoom.zmsg.dataflow.nativecall.receiver.ChannelInstanceReceiver
import us.zoom.zmsg.msgapp.MessengerInstance

class ChannelReceiverForwarder(receiver: ChannelInstanceReceiver) :
    NativeCallBase<ChannelInstanceReceiver>(receiver) {

    /**
     * Both bind and unbind have empty bodies, so they have no effect here.
     */
    override fun bind(inst: MessengerInstance) {
    }

    override fun unbind(inst: MessengerInstance) {
    }
}
