/*
 * Defines a processing step whose chain holds a mutable last response, so one step can record a
 * result for others to read. The second process overload lets the caller supply the request that
 * is sent onward.
 */
package us.zoom.zmsg.message.send.listeners

import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

interface MessageProcessor {
    fun process(chain: MessageProcessorChain): MsgResponse
    fun process(chain: MessageProcessorChain, newRequest: MessageSendModel): MsgResponse

    interface MessageProcessorChain {

        fun getRequest(): MessageSendModel?

        fun getLastResponse(): MsgResponse?

        fun setLastResponse(response: MsgResponse?)

        fun proceed(msgBean: MessageSendModel) : MsgResponse

        fun fail(state: Int, exception: Exception)

        fun getMessageCall(): Call2

    }
}
