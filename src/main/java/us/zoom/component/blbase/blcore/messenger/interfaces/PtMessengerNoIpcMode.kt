/*
 * PT counterpart of BlMessengerNoIpcMode, with the same calls as PtMessenger minus ipcMode and
 * with threadMode required.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces

interface PtMessengerNoIpcMode {
    /**
     * threadMode comes after parameters that have defaults, so a call that omits any defaulted
     * argument has to supply threadMode as a named argument.
     */
    fun doActionInPT(from: Int, requestId: String, action: Int, param: ByteArray? = null, threadMode: Int): Boolean
    fun queryLongResultInPT(from: Int, requestId: String, query: Int, fallback: Long = 0L, param: ByteArray? = null, threadMode: Int): Long
    /**
     * Returns a nullable ByteArray, whereas PtMessenger.queryResultInPT returns a non-null one.
     */
    fun queryResultInPT2(from: Int, requestId: String, query: Int, fallback: ByteArray = ByteArray(0), param: ByteArray? = null, threadMode: Int): ByteArray?
    fun queryStringResultInPT2(from: Int, requestId: String, query: Int, fallback: String = "", param: ByteArray? = null, threadMode: Int): String
    fun queryBooleanResultInPT(from: Int, requestId: String, query: Int, fallback: Boolean = false, param: ByteArray? = null, threadMode: Int): Boolean
    fun responseToPT(from: Int, requestId: String, response : ByteArray? = null, threadMode: Int)
    fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int)
}
