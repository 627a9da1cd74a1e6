/*
 * Gives Kotlin access to a native call-history service through a raw handle. Requests with
 * structured input, such as filters and block or unblock lists, serialize their protobuf message
 * to bytes before the JNI call. The saved filter comes back as bytes and is parsed into a
 * CallLogFilter. Lookups by id or summary id and view queries return new CmmCallLog or
 * CmmCallLogView wrappers around non-zero native handles. setEventSink and removeEventSink
 * register or unregister the native handle of the CmmCallLogServiceSinkUI instance. Every public
 * method returns null, false, 0 or nothing without a native call when the service handle is zero.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2

class CmmCallLogService(val nativeHandle: Long) {
    companion object {
        const val TAG = "CmmCallLogService"
        const val DEFAULT_VALUE = 0
    }

    // 读取保存的最后筛选条件
    fun getFilterParam(): CallLogFilter? {
        if (nativeHandle == 0L) {
            return null
        }
        // The saved filter is read back as serialized CmmCallLogFilterParamProto bytes. Null or
        // empty bytes give null without parsing, so an empty array never becomes a default filter.
        val lastFilterParamImpl = getLastFilterParamImpl(nativeHandle)
        return if (lastFilterParamImpl != null && lastFilterParamImpl.isNotEmpty()) {
            return try {
                val result =
                    PhoneProtos.CmmCallLogFilterParamProto.parseFrom(lastFilterParamImpl)
                // This inner return leaves getFilterParam directly with the wrapped filter. The
                // outer return only carries the null results.
                return CallLogFilter(result)
            } catch (e: InvalidProtocolBufferException) {
                // A parse failure is logged under TAG and yields null, the same as having no saved
                // filter.
                Logger2.error(TAG, e, "[getFilterParam]exception")
                null
            }
        } else {
            null
        }
    }

    // 保存用户的最后查看的筛选条件
    fun saveFilterParam(filter: PhoneProtos.CmmCallLogFilterParamProto?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // A null filter is rejected before serializing. Otherwise the message bytes are saved and
        // the native Boolean is returned as is.
        return if (filter == null) {
            false
        } else {
            val byteData = filter.toByteArray()
            saveLatestFilterParamImpl(nativeHandle, byteData)
        }
    }

    // 客户端自己注册监听
    fun setEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        // The sink object comes from CmmCallLogServiceSinkUI.getInstance(), and only its
        // mNativeHandler is passed to native code.
        val allUI = CmmCallLogServiceSinkUI.getInstance()
        if (allUI.initialized()) {
            setEventSinkImpl(nativeHandle, allUI.mNativeHandler)
        } else {
            // If the sink is not initialized yet, init() is called first. Registration happens
            // only when init() returns non-zero; otherwise the method returns without registering.
            val initNative = allUI.init()
            if (initNative != 0L) {
                setEventSinkImpl(nativeHandle, allUI.mNativeHandler)
            }
        }
    }

    // 客户端可自己取消注册的监听
    fun removeEventSink() {
        if (nativeHandle == 0L) {
            return
        }
        val allUI = CmmCallLogServiceSinkUI.getInstance()
        // Nothing happens unless the sink reports initialized. The sink is unregistered from this
        // service first and nativeUninit is called afterwards, so removeEventSinkImpl receives the
        // handle the sink holds before uninit.
        if (allUI.initialized()) {
            removeEventSinkImpl(nativeHandle, allUI.mNativeHandler)
            allUI.nativeUninit()
        }
    }

    // 设置为已读
    fun requestClearUnreadCount(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestClearUnreadCountImpl(nativeHandle)
        }
    }

    // 获取未读数
    fun getUnreadCount(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getUnreadCountImpl(nativeHandle)
    }

    // 批量查询callLog，结果通过CmmCallLogView返回
    fun getCallLogView(filter: PhoneProtos.CmmCallLogFilterParamProto?): CmmCallLogView? {
        // Checks run in order: a zero service handle, then a null filter, both giving null. Only
        // then is the filter serialized and sent.
        return if (nativeHandle == 0L) {
            null
        } else if (filter == null) {
            null
        } else {
            val byteData = filter.toByteArray()
            // A 0 view handle from native code becomes null; any other value is wrapped in a new
            // CmmCallLogView.
            val callLogViewImpl = getCallLogViewImpl(nativeHandle, byteData)
            if (callLogViewImpl == 0L) {
                null
            } else {
                CmmCallLogView(callLogViewImpl)
            }
        }
    }

    // 获取单个calllog的详情
    fun getCallLogByID(id: String): CmmCallLog? {
        if (nativeHandle == 0L) {
            return null
        }
        // The id is passed through unchanged. A returned 0 handle gives null, as does a zero
        // service handle.
        val callLogByIDImpl = getCallLogByIDImpl(nativeHandle, id)
        return if (callLogByIDImpl != 0L) {
            CmmCallLog(callLogByIDImpl)
        } else {
            null
        }
    }

    // 根据summaryid获取calllog的详情
    fun getCallLogBySummaryID(id: String): CmmCallLog? {
        if (nativeHandle == 0L) {
            return null
        }
        val callLogBySummaryIDImpl = getCallLogBySummaryIDImpl(nativeHandle, id)
        return if (callLogBySummaryIDImpl != 0L) {
            CmmCallLog(callLogBySummaryIDImpl)
        } else {
            null
        }
    }

    /**
     * Same checks and wrapping as getCallLogView, but it calls createCallLogViewImpl.
     */
    fun createCallLogView(filter: PhoneProtos.CmmCallLogFilterParamProto?): CmmCallLogView? {
        return if (nativeHandle == 0L) {
            null
        } else if (filter == null) {
            null
        } else {
            val byteData = filter.toByteArray()
            val viewHandle = createCallLogViewImpl(nativeHandle, byteData)
            if (viewHandle == 0L) {
                null
            } else {
                CmmCallLogView(viewHandle)
            }
        }
    }

    /**
     * Passes serialized filter bytes, not a view handle, to destroyCallLogViewImpl, serialized the
     * same way as in createCallLogView. A null filter or a zero handle returns false.
     */
    fun destroyCallLog(filter: PhoneProtos.CmmCallLogFilterParamProto?): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else if (filter == null) {
            false
        } else {
            val byteData = filter.toByteArray()
            destroyCallLogViewImpl(nativeHandle, byteData)
        }
    }

    // 删除callLog
    fun requestDeleteCallLog(idList: List<String>, isTrash: Boolean): Boolean {
        // The id list and isTrash are forwarded unchanged, and the list is not checked for
        // emptiness here.
        return if (nativeHandle == 0L) {
            false
        } else {
            requestDeleteCallLogImpl(nativeHandle, idList, isTrash)
        }
    }

    // 清空callLog
    fun requestClearCallLog(isTrash: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestClearCallLogImpl(nativeHandle, isTrash)
        }
    }

    // 恢复callLog
    fun requestRecoverCallLog(idList: List<String>): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestRecoverCallLogImpl(nativeHandle, idList)
        }
    }

    // 恢复所有callLog
    fun requestRecoverAllCallLog(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            requestRecoverAllCallLogImpl(nativeHandle)
        }
    }

    // 是否有旧的callLog存在
    fun isOldCallLogExist(isTrash: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            isOldCallLogExistImpl(nativeHandle, isTrash)
        }
    }

    // 是否有旧的record存在
    fun isOldRecordingExist(isTrash: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            isOldRecordingExistImpl(nativeHandle, isTrash)
        }
    }

    // 是否在filter过滤条件内
    fun isCallLogInFilter(
        callLog: CmmCallLog,
        proto: PhoneProtos.CmmCallLogFilterParamProto
    ): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            // Only the service handle is checked. The log's own handle and the filter bytes go to
            // native code unchanged.
            val callLogHandle = callLog.nativeHandle
            val byteData = proto.toByteArray()
            isCallLogInFilterImpl(nativeHandle, callLogHandle, byteData)
        }
    }

    // 为指定号码的呼叫记录应用新的名字
    fun applyNewNameForSpecificNumber(
        phoneNumber: String,
        newName: String,
        contactId: String,
        needUpdateTrash: Boolean
    ) {
        if (nativeHandle == 0L) {
            return
        }
        // Returns nothing, so callers get no success signal. All four arguments are forwarded
        // unchanged.
        applyNewNameForSpecificNumberImpl(
            nativeHandle,
            phoneNumber,
            newName,
            contactId,
            needUpdateTrash
        )
    }

    fun blockPhoneNumber(data: PhoneProtos.CmmSIPCallBlockNumberParamList?): Boolean {
        // The null check on data comes before the handle check, as in unblockPhoneNumber and
        // markPhoneNumbersNotSpam. Either case returns false, and the list is sent as serialized
        // bytes.
        if (data == null) {
            return false
        }
        return if (nativeHandle != 0L) {
            blockPhoneNumberImpl(nativeHandle, data.toByteArray())
        } else {
            false
        }
    }

    fun unblockPhoneNumber(data: PhoneProtos.CmmSIPCallUnblockNumberParamList?): Boolean {
        if (data == null) {
            return false
        }
        return if (nativeHandle != 0L) {
            unblockPhoneNumberImpl(nativeHandle, data.toByteArray())
        } else {
            false
        }
    }

    fun markPhoneNumbersNotSpam(data: PhoneProtos.CmmSIPCallUnblockNumberParamList?): Boolean {
        if (data == null) {
            return false
        }
        return if (nativeHandle != 0L) {
            markPhoneNumbersNotSpamImpl(nativeHandle, data.toByteArray())
        } else {
            false
        }
    }

    // 获取支持的filter类型
    fun getEnabledFilterList(): IntArray? {
        // Null for a zero handle; otherwise the native IntArray is returned, and it may itself be
        // null.
        return if (nativeHandle == 0L) {
            null
        } else getEnabledFilterListImpl(nativeHandle)
    }

    // 请求同步calllog数据
    fun requestSyncCallLogData(filter: PhoneProtos.CmmCallLogFilterParamProto?): Boolean {
        // Same zero-handle and null-filter checks as getCallLogView, and the native Boolean is
        // returned as is.
        return if (nativeHandle == 0L) {
            false
        } else if (filter == null) {
            false
        } else {
            val byteData = filter.toByteArray()
            requestSyncCallLogDataImpl(nativeHandle, byteData)
        }
    }

    // 以下是原生接口
    private external fun getLastFilterParamImpl(nativeHandler: Long): ByteArray?
    private external fun saveLatestFilterParamImpl(nativeHandler: Long, emByteData: ByteArray?): Boolean
    /**
     * The sink's native handle is passed as a plain Long. These two functions are reached only
     * through setEventSink and removeEventSink.
     */
    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun requestClearUnreadCountImpl(nativeHandler: Long): Boolean
    private external fun getUnreadCountImpl(nativeHandler: Long): Int
    private external fun getCallLogViewImpl(nativeHandler: Long, emByteData: ByteArray?): Long
    private external fun getCallLogByIDImpl(nativeHandler: Long, id: String?): Long
    private external fun getCallLogBySummaryIDImpl(nativeHandler: Long, summaryid: String?): Long
    private external fun createCallLogViewImpl(nativeHandler: Long, emByteData: ByteArray?): Long
    private external fun destroyCallLogViewImpl(nativeHandler: Long, emByteData: ByteArray?): Boolean
    /**
     * Declared with nullable list and element types, though both Kotlin callers pass a non-null
     * List<String>.
     */
    private external fun requestDeleteCallLogImpl(nativeHandler: Long, idList: List<String?>?, isTrash: Boolean): Boolean
    private external fun requestClearCallLogImpl(nativeHandler: Long, isTrash: Boolean): Boolean
    private external fun requestRecoverCallLogImpl(nativeHandler: Long, idList: List<String?>?): Boolean

    private external fun requestRecoverAllCallLogImpl(nativeHandler: Long): Boolean
    private external fun isOldCallLogExistImpl(nativeHandle: Long, isTrash: Boolean): Boolean
    private external fun isOldRecordingExistImpl(nativeHandle: Long, isTrash: Boolean): Boolean
    private external fun isCallLogInFilterImpl(
        nativeHandle: Long,
        nativeCallLog: Long,
        emByteData: ByteArray?
    ): Boolean

    private external fun applyNewNameForSpecificNumberImpl(
        nativeHandle: Long,
        phoneNumber: String?,
        newName: String?,
        contactId: String?,
        needUpdateTrash: Boolean
    )

    private external fun blockPhoneNumberImpl(nativeHandle: Long, data: ByteArray?): Boolean
    private external fun unblockPhoneNumberImpl(nativeHandle: Long, data: ByteArray?): Boolean
    private external fun markPhoneNumbersNotSpamImpl(nativeHandle: Long, data: ByteArray?): Boolean
    private external fun getEnabledFilterListImpl(nativeHandler: Long): IntArray?

    private external fun requestSyncCallLogDataImpl(nativeHandler: Long, emByteData: ByteArray?): Boolean
}
