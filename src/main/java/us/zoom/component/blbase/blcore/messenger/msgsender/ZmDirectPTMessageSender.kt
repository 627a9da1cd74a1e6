/*
 * Delivers PT-bound messages in process by calling a PtMessageReceiver inside runWithThreadMode,
 * which is given the requested thread mode. Calls that expect a result treat a null from
 * runWithThreadMode as no answer and return false for actions or the caller's fallback for
 * queries. The receiver never sees the fallback or the thread mode, and the class holds no state
 * besides the receiver.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageReceiver
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessengerNoIpcMode
import us.zoom.component.blbase.blcore.utils.runWithThreadMode

internal class ZmDirectPTMessageSender(
    private val ptReceiver: PtMessageReceiver
) : PtMessengerNoIpcMode {

    companion object {
        private const val TAG = "ZmDirectPTMessageSender"
    }

    override fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int) {
        runWithThreadMode(threadMode) {
            // The from id is handed to the receiver together with the raw message bytes.
            ptReceiver.receiveNativeMessageFromBL(from, message)
        }
    }

    override fun doActionInPT(
        from: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        return runWithThreadMode(threadMode) {
            ptReceiver.receiveActionFromBL(from, requestId, action, param)
        } ?: false
    }

    override fun queryBooleanResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        return runWithThreadMode(threadMode) {
            // The fallback is applied here rather than passed to the receiver; e.g. a null outcome
            // with fallback = true returns true.
            ptReceiver.receiveBooleanQueryFromBL(from, requestId, query, param)
        } ?: fallback
    }

    override fun queryLongResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        threadMode: Int
    ): Long {
        return runWithThreadMode(threadMode) {
            ptReceiver.receiveLongQueryFromBL(from, requestId, query, param)
        } ?: fallback
    }

    override fun queryStringResultInPT2(
        from: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        threadMode: Int
    ): String {
        return runWithThreadMode(threadMode) {
            ptReceiver.receiveStringQueryFromBL(from, requestId, query, param)
        } ?: fallback
    }

    override fun queryResultInPT2(
        from: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray {
        return runWithThreadMode(threadMode) {
            ptReceiver.receiveQueryFromBL(from, requestId, query, param)
        } ?: fallback
    }

    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        runWithThreadMode(threadMode) {
            // Any result of the block is discarded; the response is handed over as is, null
            // included.
            ptReceiver.receiveResponseFromBL(from, requestId, response)
        }
    }

}
