/*
 * Implements the PT-side messenger over a PlatformService, mapping each interface method to a
 * differently named service method: sendNativeMessageToPT to sendPayload, doActionInPT to
 * queryFlag, the boolean, long, string and byte-array queries to updateFlag, queryCounter,
 * queryString and transformBytes, and responseToPT to dispatchEvent. Every call passes the source
 * id first and threadMode second, then the remaining arguments in interface order. Any Exception
 * is caught and logged, after which actions yield false, queries yield the caller's fallback and
 * one-way calls return without effect. Only the service reference is held.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.messenger.aidl.PlatformService
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessengerNoIpcMode
import us.zoom.core.helper.Logger2

internal class ZmAIDLPTMessageSender(
    private val ptAIDLService: PlatformService
) : PtMessengerNoIpcMode {

    companion object {
        private const val TAG = "ZmAIDLPTMessageSender"
    }

    override fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int) {
        try {
            // Here the id is the sender (from), not a target; threadMode precedes the payload as
            // in every other call of this class.
            ptAIDLService.sendPayload(from, threadMode, message)
        } catch (e: Exception) {
            Logger2.log(TAG, "sendNativeMessageToPT failed, exception=$e")
        }
    }

    override fun doActionInPT(
        from: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        return try {
            ptAIDLService.queryFlag(from, threadMode, requestId, action, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "doActionInPT failed, exception=$e")
            // An exception is reported as the action returning false.
            false
        }
    }

    override fun queryBooleanResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        return try {
            ptAIDLService.updateFlag(from, threadMode, requestId, query, fallback, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "queryBooleanResultInPT failed, exception=$e")
            // The fallback is forwarded to the service and also reused if the call throws.
            fallback
        }
    }

    override fun queryLongResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        threadMode: Int
    ): Long {
        return try {
            ptAIDLService.queryCounter(from, threadMode, requestId, query, fallback, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "queryLongResultInPT failed, exception=$e")
            fallback
        }
    }

    override fun queryStringResultInPT2(
        from: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        threadMode: Int
    ): String {
        return try {
            ptAIDLService.queryString(from, threadMode, requestId, query, fallback, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "queryStringResultInPT failed, exception=$e")
            fallback
        }
    }

    override fun queryResultInPT2(
        from: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray {
        return try {
            ptAIDLService.transformBytes(from, threadMode, requestId, query, fallback, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "queryResultInPT failed, exception=$e")
            // On failure the caller gets back the very array it passed as fallback.
            fallback
        }

    }

    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        try {
            // dispatchEvent receives the response as is, null included.
            ptAIDLService.dispatchEvent(from, threadMode, requestId, response)
        } catch (e: Exception) {
            Logger2.log(TAG, "responseToPT failed, exception=$e")
        }
    }

}
