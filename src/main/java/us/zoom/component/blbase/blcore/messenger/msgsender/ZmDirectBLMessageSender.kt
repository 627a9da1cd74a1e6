/*
 * Delivers messages, actions, queries and responses to the BlMessageReceiver given at construction
 * by calling its matching receive method directly, passing the byte arrays along unchanged. Every
 * call is wrapped in runInThreadMode with the caller's threadMode, which decides where the block
 * runs and may return null. Methods that return a result use the block's value when there is one.
 * Otherwise they return the caller's fallback, or false for doActionInBL.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessengerNoIpcMode
import us.zoom.component.blbase.blcore.utils.runInThreadMode

class ZmDirectBLMessageSender(
    private val blReceiver: BlMessageReceiver,
) : BlMessengerNoIpcMode {
    companion object{
        private const val TAG = "ZmDirectBLMessageSender"
    }

    override fun sendNativeMessageToBL(
        to: Int,
        message: ByteArray,
        threadMode: Int
    ) {
        // Any value the block produces is ignored; only the call on the receiver matters.
        runInThreadMode(threadMode){
            blReceiver.receiveNativeMessageFromPT(to,message)
        }
    }

    /**
     * There is no fallback parameter here, so a null from runInThreadMode becomes false.
     */
    override fun doActionInBL(
        to: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        threadMode: Int
    ): Boolean =
        runInThreadMode(threadMode){
            blReceiver.receiveActionFromPT(to,requestId,action,param)
        }?:false

    override fun queryBooleanResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        threadMode: Int
    ): Boolean =
        runInThreadMode(threadMode){
            blReceiver.receiveBooleanQueryFromPT(to,requestId,query,param)
        }?:fallback

    override fun queryLongResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        threadMode: Int
    ): Long =
        runInThreadMode(threadMode) {
            blReceiver.receiveLongQueryFromPT(to, requestId, query, param)
        }?: fallback

    override fun queryStringResultInBL2(
        to: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        threadMode: Int
    ): String =
        runInThreadMode(threadMode) {
            blReceiver.receiveStringQueryFromPT(to, requestId, query, param)
        }?: fallback

    /**
     * On fallback, the caller gets back its own array reference, so changing the result also
     * changes that fallback array.
     */
    override fun queryResultInBL2(
        to: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray =
        runInThreadMode(threadMode) {
            blReceiver.receiveQueryFromPT(to, requestId, query, param)
        }?: fallback

    override fun responseToBL(
        to: Int,
        requestId: String,
        response: ByteArray?,
        threadMode: Int
    ) {
        runInThreadMode(threadMode){
            blReceiver.receiveResponseFromPT(to, requestId, response)
        }
    }
}
