/*
 * Runs the handler's send as one step of a processor chain: it executes the handler against the
 * chain's call, records the result on the current chain as its last response, and then passes a
 * copy of the request onward.
 */
package us.zoom.zmsg.message.send.internal

import us.zoom.zmsg.message.send.listeners.MessageProcessor
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

class MessageEmitterProcessor(emitter: MessageResponseHandler) : MessageProcessor {

    private val emitter  :MessageResponseHandler = emitter

    override fun process(chain: MessageProcessor.MessageProcessorChain): MsgResponse {
        // With no request given, this starts from a copy of the handler's own request.
        return process(chain, emitter.request.copy())
    }

    override fun process(chain: MessageProcessor.MessageProcessorChain, newRequest: MessageSendModel): MsgResponse {
        val result = emitter.execute( chain.getMessageCall())
        val msg = newRequest.copy()
        chain.setLastResponse(result)
        return chain.proceed(msg)
    }

}
