/*
 * Same BL calls as BlMessenger but without ipcMode, and threadMode has no default. Because
 * threadMode follows parameters that do have defaults, a call that omits any defaulted argument
 * must pass threadMode by name.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces

interface BlMessengerNoIpcMode {
    fun doActionInBL(to: Int, requestId: String, action: Int, param: ByteArray? = null, threadMode: Int): Boolean
    fun queryLongResultInBL(to: Int, requestId: String, query: Int, fallback: Long = 0L, param: ByteArray? = null, threadMode: Int): Long
    /**
     * Unlike BlMessenger.queryResultInBL, this byte-array query can return null, so callers must
     * handle a missing result.
     */
    fun queryResultInBL2(to: Int, requestId: String, query: Int, fallback: ByteArray = ByteArray(0), param: ByteArray? = null, threadMode: Int): ByteArray?
    fun queryStringResultInBL2(to: Int, requestId: String, query: Int, fallback: String = "", param: ByteArray? = null, threadMode: Int): String
    fun queryBooleanResultInBL(to: Int, requestId: String, query: Int, fallback: Boolean = false, param: ByteArray? = null, threadMode: Int): Boolean
    fun responseToBL(to: Int, requestId: String, response : ByteArray? = null, threadMode: Int)
    fun sendNativeMessageToBL(to: Int, message: ByteArray, threadMode: Int)
}
