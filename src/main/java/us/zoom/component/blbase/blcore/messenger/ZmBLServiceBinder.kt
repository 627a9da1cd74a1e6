/*
 * Serves the BL side of an AIDL interface: each incoming call is run through
 * runInThreadModeForResult with the caller's thread mode and passed to the matching
 * BlMessageReceiver method. Native messages and responses are one-way, so their results are
 * dropped. The four query methods and doActionInBL return what the run produced, or a default when
 * it yields null. A null request id always reaches the receiver as an empty string.
 */
package us.zoom.component.blbase.blcore.messenger

import us.zoom.component.blbase.blcore.messenger.aidl.BLAIDLService
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.utils.runInThreadModeForResult

/**
 * BusinessLine 的服务端，可以作为 Binder 绑定到 PT
 */
class ZmBLServiceBinder(private val blReceiver: BlMessageReceiver) : BLAIDLService.Stub() {
    companion object {
        private const val TAG = "ZmBLServiceBinder"
    }


    /**
     * A null message is replaced by an empty array, so the receiver never gets null here; the
     * result of the run is discarded.
     */
    override fun sendNativeMessageToBL(to: Int, threadMode: Int, message: ByteArray?) {
        runInThreadModeForResult(threadMode) { blReceiver.receiveNativeMessageFromPT(to, message ?: ByteArray(0)) }
    }

    override fun responseToBL(to: Int, threadMode: Int, requestId: String?, response: ByteArray?) {
        runInThreadModeForResult(threadMode) { blReceiver.receiveResponseFromPT(to, requestId ?: "", response) }
    }

    // The query methods return the caller's fallback when no result is produced
    override fun queryBooleanResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: Boolean,
        param: ByteArray?
    ): Boolean {
        return runInThreadModeForResult(threadMode) {
            blReceiver.receiveBooleanQueryFromPT(
                to,
                requestId ?: "",
                query,
                param
            )
        } ?: fallback
    }

    override fun queryLongResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: Long,
        param: ByteArray?
    ): Long {
        return runInThreadModeForResult(threadMode) {
            blReceiver.receiveLongQueryFromPT(
                to,
                requestId ?: "",
                query,
                param
            )
        } ?: fallback
    }

    override fun queryStringResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: String,
        param: ByteArray?
    ): String {
        return runInThreadModeForResult(threadMode) {
            blReceiver.receiveStringQueryFromPT(
                to,
                requestId ?: "",
                query,
                param
            )
        } ?: fallback
    }

    override fun queryResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?
    ): ByteArray {
        // For example, with an empty-array fallback and a null run result, the caller gets an
        // empty array back.
        return runInThreadModeForResult(threadMode) {
            blReceiver.receiveQueryFromPT(
                to,
                requestId ?: "",
                query,
                param
            )
        } ?: fallback
    }

    /**
     * Unlike the queries, this method takes no caller fallback, so a null run result makes the
     * action report false.
     */
    override fun doActionInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        action: Int,
        param: ByteArray?
    ): Boolean {
        return runInThreadModeForResult(threadMode) {
            blReceiver.receiveActionFromPT(
                to,
                requestId ?: "",
                action,
                param
            )
        } ?: false
    }
}
