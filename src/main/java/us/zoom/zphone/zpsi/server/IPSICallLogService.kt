/*
 * Wraps a native call-log service handle and turns Kotlin calls into JNI calls, converting
 * protobuf messages to and from byte arrays at the boundary. Every public member first compares
 * the handle with NULL_HANDLE and returns null or false when it is zero, so a service built
 * without a native object acts empty and disabled. setListener and removeListener pair this
 * service with the IPSICallLogServiceListenerUI singleton by passing that singleton's native
 * handle. setListener initializes the singleton on demand, while removeListener never does.
 */
package us.zoom.zphone.zpsi.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpsi.CallHistory

class IPSICallLogService(val mNativeHandler: Long) {
    companion object {
        /**
         * Zero marks the absence of a native object, both for this service's handle and for the
         * result of the listener UI's init().
         */
        const val NULL_HANDLE = 0L
    }

    // region FUNCTION

    fun removeListener() {
        if (NULL_HANDLE == mNativeHandler) {
            return
        }
        val listenerUI = IPSICallLogServiceListenerUI.instance
        // If the listener UI was never initialized, no native callback exists to detach, so the
        // call is skipped instead of initializing it just to remove it.
        if (!listenerUI.initialized()) return
        removeListenerImpl(mNativeHandler, listenerUI.mNativeHandler)
    }

    /**
     * 由id精确获取单个通话记录
     */
    fun getCallHistoryByID(id: String?): PhoneProtos.CallHistoryProto? {
        // A whitespace-only id such as " " is rejected along with null, so native code only
        // receives ids with visible content.
        if (NULL_HANDLE == mNativeHandler || id == null || id.isBlank()) {
            return null
        }
        val data = getCallHistoryByIDImpl(mNativeHandler, id)
        // Any exception thrown while parsing the returned bytes becomes null, which is the same
        // value returned for a zero handle or a blank id.
        return try {
            PhoneProtos.CallHistoryProto.parseFrom(data)
        } catch (ex: Exception) {
            null
        }
    }

    fun setListener() {
        if (NULL_HANDLE == mNativeHandler) {
            return
        }
        val listenerUI = IPSICallLogServiceListenerUI.instance
        // init() is attempted only when the listener UI is not yet initialized. If init() yields
        // NULL_HANDLE, native code has nothing to call back into, so registration is abandoned.
        if (!listenerUI.initialized() && listenerUI.init() == NULL_HANDLE) return
        setListenerImpl(mNativeHandler, listenerUI.mNativeHandler)
    }

    /**
     * Each read of these flags goes to native code and nothing is cached, so the value follows
     * native state on every access.
     */
    val isDeleteAllCallHistoryEnabled: Boolean get() {
        if (NULL_HANDLE == mNativeHandler) {
            return false
        }
        return isDeleteAllCallHistoryEnabledImpl(mNativeHandler)
    }

    val isRemoteCallHistoryEnabled: Boolean get() {
        if (NULL_HANDLE == mNativeHandler) {
            return false
        }
        return isRemoteCallHistoryEnabledImpl(mNativeHandler)
    }

    val isSupportDeleteMultipleCallLogs: Boolean get() {
        if (NULL_HANDLE == mNativeHandler) {
            return false
        }
        return isSupportDeleteMultipleCallLogsImpl(mNativeHandler)
    }

    fun loadCallHistory(): PhoneProtos.CallHistoryList? {
        if (NULL_HANDLE == mNativeHandler) {
            return null
        }
        val data = loadCallHistoryImpl(mNativeHandler)
        // Uses the same null-on-any-exception rule as getCallHistoryByID, applied to the whole
        // list.
        try {
            return PhoneProtos.CallHistoryList.parseFrom(data)
        } catch (ex: Exception) {
            // do nothing
        }
        return null
    }

    fun requestDeleteAllCallHistory(): Boolean {
        if (NULL_HANDLE == mNativeHandler) {
            return false
        }
        return requestDeleteAllCallHistoryImpl(mNativeHandler)
    }

    fun deleteAllCallHistory(): Boolean {
        if (NULL_HANDLE == mNativeHandler) {
            return false
        }
        return deleteAllCallHistoryImpl(mNativeHandler)
    }

    fun updateCallHistory(data: PhoneProtos.CallHistoryProto?): Boolean {
        if (NULL_HANDLE == mNativeHandler || data == null) {
            return false
        }
        // The record is serialized to its protobuf wire bytes, and only those bytes cross into
        // native code.
        return updateCallHistoryImpl(mNativeHandler, data.toByteArray())
    }


    fun requestDeleteCallHistoryEx(toDeleteList: List<CallHistory>?): Boolean {
        // An empty or null list returns false without a native call, so a false result does not
        // tell an empty request apart from a false answer from native code.
        if (NULL_HANDLE == mNativeHandler || toDeleteList.isNullOrEmpty()) {
            return false
        }
        val builder = PhoneProtos.DeleteCallHistoryInputList.newBuilder()
        // Example: an entry with type 4 and isLocalGeneratedId false goes into dialogId. Type 4
        // with a local id, or any other type such as 1, goes into dataId.
        toDeleteList.forEach { history ->
            val infoBuilder = PhoneProtos.DeleteCallHistoryInput.newBuilder()
            // type 4 entries with a server-side id are addressed by dialog id
            if (history.isLocalGeneratedId || history.type != 4) {
                infoBuilder.setDataId(history.id)
            } else {
                infoBuilder.setDialogId(history.id)
            }
            infoBuilder.setNumber(history.number)
                .setStartTime(history.time)
                .setEndTime(history.time)
            builder.addInputList(infoBuilder.build())
        }
        // All entries travel in one batch message, and one Boolean comes back for the whole batch.
        return requestDeleteCallHistoryExImpl(mNativeHandler, builder.build().toByteArray())
    }

    fun deleteCallHistory(id: String?): Boolean {
        // A blank single id is rejected here, while deleteCallHistoryList passes its ids to native
        // code without checking each one.
        if (NULL_HANDLE == mNativeHandler || id.isNullOrBlank()) {
            return false
        }
        return deleteCallHistoryImpl(mNativeHandler, id)
    }

    fun deleteCallHistoryList(ids: List<String>?): Boolean {
        if (NULL_HANDLE == mNativeHandler || ids.isNullOrEmpty()) {
            return false
        }
        // The Kotlin list is handed across JNI as it is, not serialized into a protobuf message.
        return deleteCallHistoryListImpl(mNativeHandler, ids)
    }

    private external fun removeListenerImpl(nativeHandler: Long, callbackHandler: Long)
    private external fun getCallHistoryByIDImpl(nativeHandler: Long, id: String): ByteArray?
    private external fun getMissedCallHistoryCountImpl(nativeHandler: Long): Int
    private external fun setListenerImpl(nativeHandler: Long, callbackHandler: Long)
    private external fun clearMissedCallHistoryImpl(nativeHandler: Long): Boolean
    private external fun isDeleteAllCallHistoryEnabledImpl(nativeHandler: Long): Boolean
    private external fun isRemoteCallHistoryEnabledImpl(nativeHandler: Long): Boolean
    private external fun isSupportDeleteMultipleCallLogsImpl(nativeHandler: Long): Boolean
    private external fun loadCallHistoryImpl(nativeHandler: Long): ByteArray?
    private external fun requestDeleteAllCallHistoryImpl(nativeHandle: Long): Boolean
    private external fun deleteAllCallHistoryImpl(nativeHandle: Long): Boolean
    private external fun updateCallHistoryImpl(nativeHandler: Long, data: ByteArray): Boolean
    private external fun requestDeleteCallHistoryExImpl(nativeHandle: Long, inputList: ByteArray): Boolean
    private external fun deleteCallHistoryImpl(nativeHandle: Long, id: String): Boolean
    private external fun deleteCallHistoryListImpl(nativeHandle: Long, id: List<String>): Boolean
}
