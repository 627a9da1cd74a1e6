/*
 * Singleton that receives call-log events, decodes any protobuf payload and fans each event out to
 * every listener in the inherited list, each of which must implement IPSICallLogServiceListener.
 * Each event has a protected entry point that calls a private Impl method inside a try/catch, so
 * any Throwable goes to the thread's default uncaught exception handler instead of back to the
 * caller. OnNotifyCallHistoryUpdated is the exception: it is public and has no such wrapper.
 * nativeInit creates the native counterpart and nativeUninit releases it, and IPSICallLogService
 * reads this object's handle when it registers or removes it.
 */
package us.zoom.zphone.zpsi.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.PhoneProtos.CallHistoryProto
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class IPSICallLogServiceListenerUI : ISIPBaseListenerUI() {
    companion object {
        private const val TAG = "IPSICallLogServiceListenerUI"

        @JvmStatic
        val instance: IPSICallLogServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IPSICallLogServiceListenerUI() }
    }

    // region CALL BACK

    interface IPSICallLogServiceListener : ZmMarker {
        /**
         * 通话记录更新时触发
         */
        fun onCallLogUpdated(data: CallHistoryProto) {}

        /**
         * 服务重刷时触发
         */
        fun onRefreshCallHistory(historyList: List<CallHistoryProto>) {}

        /**
         * 产生新的Call history时触发
         */
        fun onNewCallLogGenerated(data: CallHistoryProto) {}

        /**
         * 收到通话记录已更新的通知时触发
         */
        fun onNotifyCallHistoryUpdated() {}

        /**
         * 删除全部历史记录时触发
         */
        fun onDeletedAllCallHistory(errorCode: Int) {}

        /**
         * 删除部分历史记录时触发
         */
        fun onDeletedCallHistoryEx(errorCode: Int, inputList: List<PhoneProtos.DeleteCallHistoryInput>) {}
    }

    // endregion


    // region FUNCTION

    private fun OnCallLogUpdatedImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnCallLogUpdatedImpl begin")
        var callLog: CallHistoryProto? = null
        // Only InvalidProtocolBufferException is handled here. Any other exception from parsing or
        // from a listener propagates to the Throwable catch in OnCallLogUpdated.
        try {
            callLog = CallHistoryProto.parseFrom(data)
        } catch (ex: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                ex,
                "OnCallLogUpdatedImpl, parse content failed!"
            )
            return
        }
        if (null == callLog) {
            return
        }
        // The cast throws for a listener of any other type, which skips every listener after it
        // for this event.
        for (listener in mListenerList.getAll()) {
            (listener as IPSICallLogServiceListener).onCallLogUpdated(callLog)
        }
        Logger2.info("IPBXCallServiceListenerUI", "OnCallLogUpdatedImpl end")
    }

    /**
     * This event carries no payload, so the error code is forwarded to listeners unchanged.
     */
    private fun OnDeletedAllCallHistoryImpl(errorCode: Int) {
        Logger2.info(TAG, "OnDeletedAllCallHistoryImpl begin, errorCode: $errorCode")
        for (listener in mListenerList.getAll()) {
            (listener as IPSICallLogServiceListener).onDeletedAllCallHistory(errorCode)
        }
        Logger2.info("IPBXCallServiceListenerUI", "OnDeletedAllCallHistoryImpl end")
    }

    private fun OnDeletedCallHistoryExImpl(errorCode: Int, inputList: ByteArray?) {
        Logger2.info(TAG, "OnDeletedCallHistoryExImpl begin, errorCode: $errorCode")
        var list: PhoneProtos.DeleteCallHistoryInputList? = null
        try {
            // If decoding fails, listeners never learn of the deletion result, even though
            // errorCode itself arrived intact.
            list = PhoneProtos.DeleteCallHistoryInputList.parseFrom(inputList)
        } catch (ex: InvalidProtocolBufferException) {
            Logger2.error(TAG, ex, "OnDeletedCallHistoryExImpl, parse content failed!")
            return
        }
        if (list == null) return
        // Listeners receive the repeated inputList field of the decoded message, not the enclosing
        // list message.
        for (listener in mListenerList.getAll()) {
            (listener as IPSICallLogServiceListener).onDeletedCallHistoryEx(errorCode, list.inputListList)
        }
        Logger2.info("IPBXCallServiceListenerUI", "OnDeletedCallHistoryExImpl end")
    }

    private fun OnNewCallLogGeneratedImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnNewCallLogGeneratedImpl begin")
        var callLog: CallHistoryProto? = null
        try {
            // When parsing fails, the new record is logged and dropped, and no listener is
            // notified.
            callLog = CallHistoryProto.parseFrom(data)
        } catch (ex: InvalidProtocolBufferException) {
            Logger2.error(TAG, ex, "OnNewCallLogGeneratedImpl, parse content failed!")
            return
        }
        if (callLog == null) return
        for (listener in mListenerList.getAll()) {
            (listener as IPSICallLogServiceListener).onNewCallLogGenerated(callLog)
        }
        Logger2.info("IPBXCallServiceListenerUI", "OnNewCallLogGeneratedImpl end")
    }

    /**
     * Because this method is public and unwrapped, an exception from a listener propagates to
     * whoever called it, unlike the other events.
     */
    fun OnNotifyCallHistoryUpdated() {
        Logger2.info("IPBXCallServiceListenerUI", "OnNotifyCallHistoryUpdated begin")
        for (listener in mListenerList.getAll()) {
            (listener as IPSICallLogServiceListener).onNotifyCallHistoryUpdated()
        }
        Logger2.info("IPBXCallServiceListenerUI", "OnNotifyCallHistoryUpdated end")
    }

    private fun OnRefreshCallHistoryImpl(historyList: ByteArray?) {
        Logger2.info(TAG, "OnRefreshCallHistoryImpl begin")
        var list: PhoneProtos.CallHistoryList? = null
        try {
            // A zero-length payload decodes to a default message, so listeners would then receive
            // an empty history list.
            list = PhoneProtos.CallHistoryList.parseFrom(historyList)
        } catch (ex: InvalidProtocolBufferException) {
            Logger2.error(TAG, ex, "OnRefreshCallHistoryImpl, parse content failed!")
            return
        }
        if (list == null) return
        for (listener in mListenerList.getAll()) {
            (listener as IPSICallLogServiceListener).onRefreshCallHistory(list.callhistorysList)
        }
        Logger2.info("IPBXCallServiceListenerUI", "OnRefreshCallHistoryImpl end")
    }

    /**
     * If no default handler is installed, the safe call on its result drops the exception without
     * any report.
     */
    protected fun OnCallLogUpdated(data: ByteArray) {
        try {
            OnCallLogUpdatedImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnDeletedAllCallHistory(errorCode: Int) {
        try {
            OnDeletedAllCallHistoryImpl(errorCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnDeletedCallHistoryEx(errorCode: Int, inputList: ByteArray) {
        try {
            OnDeletedCallHistoryExImpl(errorCode, inputList)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnNewCallLogGenerated(data: ByteArray) {
        try {
            OnNewCallLogGeneratedImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Like the other wrappers, this one keeps a failure in one event from escaping into its
     * caller.
     */
    protected fun OnRefreshCallHistory(historyList: ByteArray) {
        try {
            OnRefreshCallHistoryImpl(historyList)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * The handle is zeroed after release so that IPSICallLogService, which reads mNativeHandler,
     * no longer receives the released value.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)
}
