/*
 * Drives a message through two ordered lists of Interceptor2, running the preinterceptors first
 * and then the regular interceptors. Each step builds a new chain with its position advanced by
 * one and hands that chain to the current interceptor. An interceptor continues by calling
 * proceedPreinterceptors or proceed on the chain it was given, so the calls nest and responses
 * return back up through them. Every response must carry a state from 1 to 16, or a check throws.
 */
package us.zoom.zmsg.message.send.internal

import us.zoom.core.helper.Logger2
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.exception.ExpectedError
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

class RealInterceptorChain (
    call: RealBuzzSender,
    interceptors: List<Interceptor2>,
    preinterceptors: List<Interceptor2>,
    index: Int,
    pindex: Int,
    request: MessageSendModel,
    accomplishPreinterceptor: Boolean = true,
) : Interceptor2.InterceptorChain {
    private val interceptors: List<Interceptor2>
    private val preinterceptors:List<Interceptor2>
    /**
     * index selects the next regular interceptor, and pindex selects the next preinterceptor, from
     * 0 up to preinterceptors.size.
     */
    private val index: Int
    private val pindex: Int
    val call: RealBuzzSender
    private val request: MessageSendModel
    private var accomplishPreinterceptor: Boolean

    init {
        this.interceptors = interceptors
        this.preinterceptors = preinterceptors
        this.index = index
        this.pindex = pindex
        this.call = call
        this.request = request
        this.accomplishPreinterceptor = accomplishPreinterceptor
    }

    /**
     * The copy passes no accomplishPreinterceptor, so every chain built here reports true from
     * isPreinterceptorDone.
     */
    fun copy(index :Int, pindex :Int, request : MessageSendModel): RealInterceptorChain = RealInterceptorChain(
        call, interceptors, preinterceptors, index, pindex, request)

    override fun proceedPreinterceptors(messageObj:MessageSendModel): MsgResponse {
        check(pindex <= preinterceptors.size)
        if (pindex >= 0) {
            // all preinterceptors have run, continue with the regular interceptors
            if (pindex == preinterceptors.size) {
                return proceed(messageObj)
            }
            // Example with two preinterceptors: pindex 0 runs preinterceptors[0] with a chain at
            // pindex 1. Its call back here runs preinterceptors[1] at pindex 2. The next call then
            // reaches pindex == size and moves on to proceed with the index unchanged.
            val next: RealInterceptorChain = copy(index, pindex + 1, messageObj)
            val pinterceptor = preinterceptors[pindex]
            Logger2.log(TAG,
                    "[preproceed] pinedx(" + pindex + "), pinterceptor(" + pinterceptor + ")")
            val response = pinterceptor.intercept(next)

            check(response.state <= 16 && response.state >= 1) { "final invalid state: " + response.state }
            return response
        } else {
            throw IllegalStateException("Check failed.")
        }
    }

    override fun getMessageCall(): Call2 {
        return call
    }

    override fun getRequest(): MessageSendModel {
        return request
    }

    override fun isPreinterceptorDone(): Boolean {
        return accomplishPreinterceptor
    }

    override fun proceed(messageObj: MessageSendModel): MsgResponse {
        // index must stay below interceptors.size, so the last interceptor has to return a
        // response rather than call proceed again, or this check throws.
        check(index < interceptors.size)
        if (index >= 0) {
            val next = copy(index + 1, pindex, messageObj)
            val interceptor = interceptors[index]
            Logger2.log(TAG,
                    "[preproceed] pinedx(" + pindex + "), pinterceptor(" + interceptor + ")")
            var response = interceptor.intercept(next)

            check(response.state <= 16 && response.state >= 1) { "[proceed] final invalid state: " + response.state }
            // When the last interceptor answers with state 12, the listener (or the default one)
            // receives onSending. The response is then rebuilt from this chain's own request
            // session and thread ids, and any message id it carried is dropped.
            if (index == interceptors.size - 1 && response.state == 12) {
                val l = call.listener?: SendListener.DEFAULT_LISTENER
                l.onSending(call)
                response = MsgResponse(request.sessionId,null, 12, request.threadId)
            }
            return response
        } else {
            throw IllegalStateException("Check failed.")
        }
    }

    override fun fail(state :Int, exception: Exception) {
        // An ExpectedError goes to the call's handleResponse, while any other exception reaches
        // onFailed with 0 as the dlp action type. Both paths build a response with an empty
        // session id.
        if (exception is ExpectedError) {
            call.handleResponse(MsgResponse("", null, state, null, 0), exception)
        } else {
            val l = call.listener?: SendListener.DEFAULT_LISTENER
            l.onFailed(call, state,0, exception, MsgResponse("", null, state, null, 0))
        }

    }

    override fun finish() {

    }

    companion object {
        private const val TAG = "RealInterceptorChain"
    }
}
