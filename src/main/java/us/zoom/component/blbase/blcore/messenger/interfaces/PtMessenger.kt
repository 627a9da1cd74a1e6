/*
 * Declares the calls that send actions, typed queries, responses and native messages to PT. Unlike
 * BlMessenger, each method names the sending BL through `from` rather than naming a target. Each
 * query returns a non-null value of the same type as its caller-supplied fallback. Routing is
 * chosen by Int ordinals of IZmBusinessLineIPCMode and IZmBusinessLineThreadMode.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces

import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode

interface PtMessenger {
    /**
     * The defaults None and Unspecified are stored as ordinals, so reordering either enum silently
     * changes what callers that rely on these defaults send.
     */
    fun doActionInPT(from: Int, requestId: String, action: Int, param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): Boolean
    fun queryLongResultInPT(from: Int, requestId: String, query: Int, fallback: Long = 0L, param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): Long
    fun queryResultInPT(from: Int, requestId: String, query: Int, fallback: ByteArray = ByteArray(0), param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): ByteArray
    fun queryStringResultInPT(from: Int, requestId: String, query: Int, fallback: String = "", param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): String
    fun queryBooleanResultInPT(from: Int, requestId: String, query: Int, fallback: Boolean = false, param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal) : Boolean
    fun responseToPT(from: Int, requestId: String, response : ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal)
    fun sendNativeMessageToPT(from: Int, message: ByteArray, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal)
}
