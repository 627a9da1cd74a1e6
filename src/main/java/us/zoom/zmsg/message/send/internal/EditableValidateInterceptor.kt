/*
 * Cleans zero-width spaces from the editable text and fails the chain with state 13 when the
 * request has no editable. Otherwise the request continues through proceedPreinterceptors, since
 * isAccomplished returns true.
 */
package us.zoom.zmsg.message.send.internal

import android.text.Editable
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.replaceZeroWidthSpaces

/**
 * This interceptor checks if input editable is valid.<br/>
 * <p>Steps:</p>
 * <p>1. Validate the editable input.</p>
 * <p>2. Replace invalid <tt>U+200B</tt>.</p>
 */
class EditableValidateInterceptor : Interceptor2 {

    override fun isAccomplished(): Boolean {
        return true
    }

    override fun intercept(
        chain: Interceptor2.InterceptorChain
    ): MsgResponse {
        val request: MessageSendModel = chain.getRequest()
        val editable: Editable? = request.editableText
        // The extension is called before the null check, so it also runs on a null receiver. The
        // check after it still catches a null editable.
        editable.replaceZeroWidthSpaces()
        if (editable == null) {
            chain.fail(13, RuntimeException("invalid editable"))
            return MsgResponse(
                sessionId = request.sessionId,
                state = 13,
            )
        }
        return if (isAccomplished()) {
            chain.proceedPreinterceptors(request)
        } else {
            chain.proceed(request)
        }
    }

}
