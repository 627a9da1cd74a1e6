/*
 * Defines a step that handles a message through the chain it is given, either returning a response
 * or continuing. The chain offers separate ways to continue into the preinterceptor stage and the
 * regular stage, along with failure reporting and access to the call.
 */
package us.zoom.zmsg.message.send.listeners

import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

interface Interceptor2 {
    fun intercept(chain: InterceptorChain): MsgResponse

    fun isAccomplished(): Boolean
    interface InterceptorChain {
        fun getRequest(): MessageSendModel

        fun proceed(messageObj: MessageSendModel): MsgResponse

        fun proceedPreinterceptors(messageObj: MessageSendModel): MsgResponse

        fun fail(state :Int, exception: Exception)

        fun getMessageCall(): Call2

        fun isPreinterceptorDone(): Boolean

        fun finish()
    }

}
