/*
 * Checks whether the network is available for the request's host activity and, in either case,
 * returns a response itself rather than passing the request on through the chain.
 */
package us.zoom.zmsg.message.send.internal

import us.zoom.libtools.utils.NetworkUtils
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.model.MsgResponse

class ActivityCheckInterceptor: Interceptor2 {

    override fun intercept(chain: Interceptor2.InterceptorChain): MsgResponse {
        val sendBean = chain.getRequest()
        if (!NetworkUtils.isNetworkAvailable(sendBean.hostActivity)) {
            return MsgResponse(
                sessionId = sendBean.sessionId,
                state = 7,
                threadId = sendBean.threadId
            )
        }

        // With the network available it returns state 12, which carries no thread id.
        return MsgResponse(sessionId = sendBean.sessionId, state = 12)
    }

    override fun isAccomplished(): Boolean {
        return false
    }
}
