/*
 * Checks the outgoing text against the DLP policy before a message goes further down the send
 * chain. The request and messenger come from the chain, and the text goes to DlpPolicyHelper with
 * a callback that advances the chain when the policy lets it pass. The chain fails with state 4
 * when the action type for that text is 3, and with state 13 when the host activity is not a
 * ZMActivity. Because isAccomplished is false, every advance here goes through chain.proceed and
 * not proceedPreinterceptors.
 */
package us.zoom.zmsg.message.send.internal

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.DlpPolicyHelper

/**
 * This interceptor validates the DLP policy to control if message
 * could be send.
 * <pre>
 *     <ul>Steps:
 *         <li>Validate DLP policy.</li>
 *         <li>Intercept by DLP.</li>
 *     </ul>
 * </pre>
 */
class ChatDlpValidateInterceptor : Interceptor2 {

    companion object {

        private const val logTag = "ChatDLPValidateInterceptor"

    }

    override fun isAccomplished(): Boolean {
        return false
    }

    override fun intercept(
        chain: Interceptor2.InterceptorChain,
    ): MsgResponse {
        val request: MessageSendModel = chain.getRequest()
        val hostActivity: FragmentActivity? = request.hostActivity
        // The string template turns a null text into the four letters "null", so the helper never
        // gets a null body.
        val body = "${request.text}"
        val messengerInst: MessengerInstance = chain.getMessageCall().messenger
        // The DLP handling runs only with a ZMActivity host; any other host, including null, fails
        // with state 13 and returns at once.
        if (hostActivity is ZMActivity) {
            val gDlpFinish: Boolean = DlpPolicyHelper.handleDlpPolicy(
                hostActivity, body, messengerInst,
            ) { _, _ ->
                Logger2.info(logTag, "passed dlp policy expectedly.")
                if (isAccomplished()) {
                    chain.proceedPreinterceptors(request)
                } else {
                    chain.proceed(request)
                }
            }
            // The action type is checked again only when the helper returns true; a false result
            // falls through to the normal advance below.
            if (gDlpFinish) {
                // 3: the DLP policy blocks the message
                if ((DlpPolicyHelper.getDlpActionType(
                        body, messengerInst,
                    )) == 3
                ) {
                    // The chain is told of the failure first, and then a response with the same
                    // state goes back to the caller.
                    chain.fail(4, RuntimeException("dlp blocked this message to send."))
                    return MsgResponse(
                        sessionId = request.sessionId,
                        state = 4,
                    )
                }
            }
        } else {
            chain.fail(13, RuntimeException("activity is not ZMActivity"))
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
