/*
 * Executes the emitter against the chain's message call, records the response on the chain and
 * proceeds with an unchanged copy of the request. The one-argument process passes a copy of the
 * emitter's request. Unlike FileAndTextProcessor, the two-argument form never assigns newRequest
 * to the emitter before executing.
 */
package us.zoom.zmsg.message.send.processor

import us.zoom.zmsg.message.send.listeners.MessageProcessor
import us.zoom.zmsg.message.send.listeners.MessageProcessor.MessageProcessorChain
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

class PassThroughProcessor(
    val emitter: MessageResponseHandler
) : MessageProcessor {

    companion object {
        const val CLASS_VERSION = 0
    }

    override fun process(chain: MessageProcessorChain): MsgResponse {
        return process(chain, emitter.request.copy())
    }

    override fun process(
        chain: MessageProcessorChain,
        newRequest: MessageSendModel
    ): MsgResponse {
        val response = emitter.execute(chain.getMessageCall())
        val nextRequest = newRequest.copy()
        chain.setLastResponse(response)
        return chain.proceed(nextRequest)
    }
}
