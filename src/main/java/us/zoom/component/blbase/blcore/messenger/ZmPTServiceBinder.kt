/*
 * Receives binder calls from a business-line process and hands each one to the platform-side
 * PtMessageReceiver given at construction, which ZmBLMessenger.getBinder supplies from its stored
 * receiver. Every method runs its receiver call through runByThreadMode with the caller's thread
 * mode and passes a null request id on as an empty string. Methods that return a value substitute
 * a default when runByThreadMode yields null.
 */
package us.zoom.component.blbase.blcore.messenger

import us.zoom.component.blbase.blcore.messenger.aidl.PlatformService.PlatformServiceStub
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageReceiver
import us.zoom.component.blbase.blcore.utils.runByThreadMode

/**
 * Implementation of the [PlatformServiceStub] that delegates the call to the [ptReceiver]
 */
class ZmPTServiceBinder(
    private val ptReceiver: PtMessageReceiver
) : PlatformServiceStub() {

    companion object {
        private const val TAG = "ZmPTServiceBinder"
    }

    override fun sendPayload(from: Int, threadMode: Int, message: ByteArray?) {
        runByThreadMode(threadMode) {
            // A null message becomes an empty array, so the receiver always gets a non-null
            // payload here.
            ptReceiver.receiveNativeMessageFromBL(from, message ?: ByteArray(0))
        }
    }

    override fun dispatchEvent(from: Int, threadMode: Int, requestId: String?, response: ByteArray?) {
        runByThreadMode(threadMode) {
            // Unlike sendPayload, the response is passed on as is and may be null.
            ptReceiver.receiveResponseFromBL(from, requestId.orEmpty(), response)
        }
    }

    override fun queryFlag(from: Int, threadMode: Int, requestId: String?, action: Int, param: ByteArray?): Boolean {
        return runByThreadMode(threadMode) {
            // This call goes to receiveActionFromBL, and a null result from runByThreadMode turns
            // into false.
            ptReceiver.receiveActionFromBL(from, requestId.orEmpty(), action, param)
        } ?: false
    }

    override fun updateFlag(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: Boolean,
        param: ByteArray?
    ): Boolean {
        // Here the caller picks the default: with fallback true, a null result returns true.
        return runByThreadMode(threadMode) {
            ptReceiver.receiveBooleanQueryFromBL(from, requestId.orEmpty(), query, param)
        } ?: fallback
    }

    override fun queryCounter(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: Long,
        param: ByteArray?
    ): Long {
        return runByThreadMode(threadMode) {
            ptReceiver.receiveLongQueryFromBL(from, requestId.orEmpty(), query, param)
        } ?: fallback
    }

    override fun queryString(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: String,
        param: ByteArray?
    ): String {
        return runByThreadMode(threadMode) {
            ptReceiver.receiveStringQueryFromBL(from, requestId.orEmpty(), query, param)
        } ?: fallback
    }

    override fun transformBytes(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?
    ): ByteArray {
        // The caller's fallback array is returned as is when there is no result.
        return runByThreadMode(threadMode) {
            ptReceiver.receiveQueryFromBL(from, requestId.orEmpty(), query, param)
        } ?: fallback
    }
}
