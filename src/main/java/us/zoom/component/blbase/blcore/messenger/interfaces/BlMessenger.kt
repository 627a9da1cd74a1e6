/*
 * Declares the calls that send an action, a typed query, a response or a native message to the BL
 * endpoint chosen by `to`. Each query takes a caller-supplied fallback of its own result type and
 * returns a non-null value, unlike the nullable returns of BlMessageReceiver. Routing is chosen by
 * plain Int ordinals of IZmBusinessLineIPCMode and IZmBusinessLineThreadMode, which default to
 * None and Unspecified.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces

import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode

interface BlMessenger {
    /**
     * ipcMode and threadMode are Int ordinals, so reordering the constants of either enum changes
     * the number that every default in this interface sends.
     */
    fun doActionInBL(to: Int, requestId: String, action: Int, param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): Boolean
    fun queryLongResultInBL(to: Int, requestId: String, query: Int, fallback: Long = 0L, param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): Long
    fun queryResultInBL(to: Int, requestId: String, query: Int, fallback: ByteArray = ByteArray(0), param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): ByteArray
    fun queryStringResultInBL(to: Int, requestId: String, query: Int, fallback: String = "", param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): String
    fun queryBooleanResultInBL(to: Int, requestId: String, query: Int, fallback: Boolean = false, param: ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal): Boolean
    fun responseToBL(to: Int, requestId: String, response : ByteArray? = null, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal)
    fun sendNativeMessageToBL(to: Int, message: ByteArray, ipcMode: Int = IZmBusinessLineIPCMode.None.ordinal, threadMode: Int = IZmBusinessLineThreadMode.Unspecified.ordinal)
}
