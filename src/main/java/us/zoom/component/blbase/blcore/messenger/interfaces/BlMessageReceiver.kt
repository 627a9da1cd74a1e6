/*
 * Declares the callbacks a BL endpoint implements for traffic arriving from PT: an action that
 * yields a Boolean, queries returning nullable bytes, Long, String or Boolean, a response, and a
 * raw native message. Every callback gets the sender id, and all but the native message also get a
 * request id.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces

interface BlMessageReceiver {
    fun receiveActionFromPT(from: Int, requestId: String, action: Int, param: ByteArray? = null): Boolean
    fun receiveQueryFromPT(from: Int, requestId: String, query: Int, param: ByteArray? = null): ByteArray?
    fun receiveLongQueryFromPT(from: Int, requestId: String, query: Int, param: ByteArray? = null): Long?
    fun receiveStringQueryFromPT(from: Int, requestId: String, query: Int, param: ByteArray? = null): String?
    fun receiveBooleanQueryFromPT(from: Int, requestId: String, query: Int, param: ByteArray? = null): Boolean?
    fun receiveResponseFromPT(from: Int, requestId: String, response: ByteArray? = null)
    fun receiveNativeMessageFromPT(from: Int, message: ByteArray)
}
