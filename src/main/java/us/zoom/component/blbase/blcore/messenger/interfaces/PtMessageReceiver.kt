/*
 * Mirrors BlMessageReceiver for the PT side, with callbacks for actions, typed queries, responses
 * and native messages that arrive from the BL sender identified by `from`. Query callbacks return
 * nullable results, and all callbacks except the native message also receive a request id.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces

interface PtMessageReceiver {
    fun receiveActionFromBL(from: Int, requestId: String, action: Int, param: ByteArray? = null): Boolean
    fun receiveQueryFromBL(from: Int, requestId: String, query: Int, param: ByteArray? = null): ByteArray?
    fun receiveLongQueryFromBL(from: Int, requestId: String, query: Int, param: ByteArray? = null): Long?
    fun receiveStringQueryFromBL(from: Int, requestId: String, query: Int, param: ByteArray? = null): String?
    fun receiveBooleanQueryFromBL(from: Int, requestId: String, query: Int, param: ByteArray? = null): Boolean?
    fun receiveResponseFromBL(from: Int, requestId: String, response: ByteArray? = null)
    fun receiveNativeMessageFromBL(from: Int, message: ByteArray)
}
