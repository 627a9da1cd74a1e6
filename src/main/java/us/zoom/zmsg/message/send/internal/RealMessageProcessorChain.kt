/*
 * Runs MessageProcessor steps in order, giving each one a fresh chain positioned one step further.
 * A step can record a response on the chain it holds, for reading through getLastResponse.
 * Reaching the end of the list returns the recorded response, or a state-1 response when none is
 * set. After the final processor returns, the listener is told the message was sent, and failures
 * go to onFailed.
 */
package us.zoom.zmsg.message.send.internal

import us.zoom.core.helper.Logger2
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.listeners.MessageProcessor
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

class RealMessageProcessorChain(call: RealBuzzSender,
                           processors: List<MessageProcessor>,
                           index: Int,
                           request: MessageSendModel,
                           lastResponse: MsgResponse? = null
): MessageProcessor.MessageProcessorChain {

    val call: RealBuzzSender
    private val request: MessageSendModel
    private var lastResponse: MsgResponse?
    private val processors: List<MessageProcessor>
    private val index: Int

    init {
        this.call = call
        this.processors = processors
        this.index = index
        this.request = request
        this.lastResponse = lastResponse
    }

    /**
     * The new chain starts with a null lastResponse, so a value stored with setLastResponse stays
     * on the chain it was set on.
     */
    private fun copyWith(index: Int, request: MessageSendModel):RealMessageProcessorChain {
        return RealMessageProcessorChain(call, processors, index, request)
    }

    override fun proceed(msgBean: MessageSendModel): MsgResponse {
        // index may equal processors.size here, unlike in the interceptor chain; that value ends
        // the walk.
        check(index <= processors.size)
        if (index >= 0) {
            if (index == processors.size) {
                return lastResponse ?: MsgResponse(msgBean.sessionId, null, 1)
            }
            val next = copyWith(index + 1, msgBean)
            val interceptor = processors[index]
            Logger2.log(
                TAG,"[proceed] index("+index+"), processors("+interceptor+")"
            )
            val response = interceptor.process(next)
            check(
                response.state <= 16 && response.state >= 1)
            { "[proceed] final invalid state: " + response.state }
            // With two processors, processors[1] runs on the chain at index 1 and returns there,
            // so onSent fires at that point, after every nested step, and not again at index 0.
            if (index == processors.size - 1) {
                val l = call.listener ?: SendListener.DEFAULT_LISTENER
                l.onSent(call)
            }
            return response
        } else {
            throw IllegalStateException("Check failed.")
        }
    }

    override fun fail(state :Int, exception: Exception) {
        val l = call.listener ?: SendListener.DEFAULT_LISTENER
        // The dlp action type is passed as 0, and the response carries an empty session id.
        l.onFailed(call, state , 0, exception, MsgResponse("", null, state))
    }

    companion object {
        private const val TAG : String = "RealMessageProcessorChain"
    }

    override fun getRequest(): MessageSendModel? {
        return request
    }

    override fun getLastResponse(): MsgResponse? {
        return lastResponse
    }

    override fun setLastResponse(response: MsgResponse?) {
        lastResponse = response
    }

    override fun getMessageCall(): Call2 {
        return call
    }
}
