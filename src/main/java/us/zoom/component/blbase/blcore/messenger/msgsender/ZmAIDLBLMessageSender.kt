/*
 * Forwards each business-line messenger call to a BLAIDLService, always moving threadMode to the
 * second argument, right after the target id. Every method wraps its call in try/catch on
 * Exception, so any Exception the service throws is logged under TAG instead of reaching the
 * caller. After such a failure, actions yield false, queries yield the caller's own fallback, and
 * the two one-way calls just return. The class holds no state besides the service reference, so
 * calls need no set order.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.messenger.aidl.BLAIDLService
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessengerNoIpcMode
import us.zoom.core.helper.Logger2

internal class ZmAIDLBLMessageSender(
    private val blAIDLService: BLAIDLService
) : BlMessengerNoIpcMode {

    companion object {
        private const val TAG = "ZmAIDLBLMessageSender"
    }

    override fun sendNativeMessageToBL(to: Int, message: ByteArray, threadMode: Int) {
        try {
            // The service takes threadMode before the payload, unlike the interface, so the
            // arguments are reordered here.
            blAIDLService.sendNativeMessageToBL(to, threadMode, message)
        } catch (e: Exception) {
            Logger2.log(TAG, "sendNativeMessageToBL failed, exception=$e")
        }
    }

    override fun doActionInBL(
        to: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        return try {
            blAIDLService.doActionInBL(to, threadMode, requestId, action, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "doActionInBL failed, exception=$e")
            // A failed call is reported the same as an action that returned false.
            false
        }
    }

    override fun queryBooleanResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        return try {
            blAIDLService.queryBooleanResultInBL(to, threadMode, requestId, query, fallback, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "queryBooleanResultInBL failed, exception=$e")
            // Returning the caller's fallback makes an exception look like a query answered with
            // its default; the same holds for the long, string and byte-array queries below.
            fallback
        }
    }

    override fun queryLongResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        threadMode: Int
    ): Long {
        return try {
            blAIDLService.queryLongResultInBL(to, threadMode, requestId, query, fallback, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "queryLongResultInBL failed, exception=$e")
            fallback
        }

    }

    /**
     * Although this interface method ends in 2, it is served by the service's
     * queryStringResultInBL, and queryResultInBL2 below likewise maps to queryResultInBL.
     */
    override fun queryStringResultInBL2(
        to: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        threadMode: Int
    ): String {
        return try {
            blAIDLService.queryStringResultInBL(to, threadMode, requestId, query, fallback, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "queryStringResultInBL failed, exception=$e")
            fallback
        }

    }

    override fun queryResultInBL2(
        to: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray {
        return try {
            blAIDLService.queryResultInBL(to, threadMode, requestId, query, fallback, param)
        } catch (e: Exception) {
            Logger2.log(TAG, "queryResultInBL failed, exception=$e")
            fallback
        }

    }

    /**
     * A null response is passed through to the service unchanged.
     */
    override fun responseToBL(to: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        try {
            blAIDLService.responseToBL(to, threadMode, requestId, response)
        } catch (e: Exception) {
            Logger2.log(TAG, "responseToBL failed, exception=$e")
        }
    }

}
