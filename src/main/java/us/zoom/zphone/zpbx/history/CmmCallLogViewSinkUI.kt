/*
 * Receives call-log view events as serialized protobuf payloads or plain values, decodes them, and
 * passes them to each registered listener that implements CallLogViewListener. A single instance
 * is created lazily by getInstance under a class lock; its native counterpart comes from
 * nativeInit and is released by nativeUninit. Each protected On... method wraps a private ...Impl
 * method and hands any Throwable to the thread's default uncaught exception handler instead of
 * throwing it to the caller. The add path always notifies listeners, while the add-in-order and
 * update paths skip notification when their payload is empty or fails to parse.
 * CallLogViewListenerAdapter supplies no-op defaults for listeners that need only some callbacks.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * The constructor is private, so instances come only from getInstance.
 */
class CmmCallLogViewSinkUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "CmmCallLogViewSinkUI"
        private var mInstance: CmmCallLogViewSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmCallLogViewSinkUI {
            // The null check and the creation both happen inside the lock, so concurrent first
            // calls still create only one instance.
            synchronized(CmmCallLogViewSinkUI::class.java) {
                if (mInstance == null) {
                    mInstance = CmmCallLogViewSinkUI()
                }
            }
            return mInstance!!
        }
    }

    /**
     * Returns the handle from nativeInitImpl unchanged.
     */
    override fun nativeInit(): Long {
        return this.nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    /**
     * Releases the native side only when initialized, then sets mNativeHandler to 0L so the
     * released handle is not passed to native code again through this object.
     */
    override fun nativeUninit() {
        if (this.initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    private external fun nativeUninitImpl(handler: Long)

    /**
     * If no default handler is installed, the throwable is dropped silently; every On... entry
     * point below follows this same pattern.
     */
    protected fun OnCallLogViewAdd(callLogList: ByteArray?) {
        try {
            this.onCallLogViewAddImpl(callLogList)
        } catch (throwable32: Throwable) {
            val defaultUncaughtExceptionHandler40 = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler40?.uncaughtException(
                Thread.currentThread(),
                throwable32
            )
        }
    }

    private fun onCallLogViewAddImpl(callLogList: ByteArray?) {
        Logger2.info(TAG, "onCallLogViewAddImpl begin")
        // Null and zero-length payloads skip parsing, and a malformed payload is logged and
        // treated as absent instead of being rethrown. Only InvalidProtocolBufferException is
        // caught here; anything else reaches the wrapper in OnCallLogViewAdd.
        val cmmCallLogWithIndexProtoList = if (callLogList != null && callLogList.size != 0) {
            try {
                PhoneProtos.CmmCallLogWithIndexProtoList.parseFrom(callLogList)
            } catch (invalidProtocolBufferException50: InvalidProtocolBufferException) {
                Logger2.error(TAG, invalidProtocolBufferException50, "[onCallLogViewAddImpl]exception")
                null
            }
        } else {
            null
        }
        val callLogWithIndexProtoList = cmmCallLogWithIndexProtoList?.callLogsList
        // Listeners are notified even when the payload is empty or could not be parsed.
        val callLogs = ArrayList<CallLogWithIndex>()
        if (callLogWithIndexProtoList != null) {
            for (proto in callLogWithIndexProtoList) {
                // Each entry keeps its index by being wrapped in CallLogWithIndex, and all
                // listeners receive this same list instance.
                callLogs.add(CallLogWithIndex(proto!!))
            }
        }
        // mListenerList may hold other listener types, but only CallLogViewListener instances are
        // called, in the order getAll returns them.
        for (lisent in mListenerList.getAll()) {
            if (lisent is CallLogViewListener) {
                lisent.onCallLogAdd(callLogs)
            }
        }
        Logger2.info(TAG, "onCallLogViewAddImpl end")
    }

    protected fun OnCallLogViewAddInOrder(callLogList: ByteArray?, order: Int) {
        try {
            this.onCallLogViewAddInOrderImpl(callLogList, order)
        } catch (throwable32: Throwable) {
            val defaultUncaughtExceptionHandler40 = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler40?.uncaughtException(
                Thread.currentThread(),
                throwable32
            )
        }
    }

    /**
     * order is not inspected here and is passed through unchanged to every listener.
     */
    private fun onCallLogViewAddInOrderImpl(callLogList: ByteArray?, order: Int) {
        Logger2.info(TAG, "onCallLogViewAddInOrderImpl begin")
        val logs = if (callLogList != null && callLogList.size != 0) {
            try {
                PhoneProtos.CmmCallLogProtoList.parseFrom(callLogList)
            } catch (invalidProtocolBufferException50: InvalidProtocolBufferException) {
                Logger2.error(TAG, invalidProtocolBufferException50, "[onCallLogViewAddInOrderImpl]exception")
                null
            }
        } else {
            null
        }

        // An empty, missing or unparseable payload returns here, so neither the listeners nor the
        // end log line are reached. This differs from the add path, which notifies with an empty
        // list.
        val callLogs = logs?.toCallLogList() ?: return
        for (callLogView in mListenerList.getAll()) {
            if (callLogView is CallLogViewListener) {
                // Every listener receives the same converted list instance.
                callLogView.onCallLogAddInOrder(callLogs, order)
            }
        }
        Logger2.info(TAG, "onCallLogViewAddInOrderImpl end")
    }

    protected fun OnCallLogViewClear() {
        try {
            this.onCallLogViewClearImpl()
        } catch (throwable34: Throwable) {
            val defaultUncaughtExceptionHandler20 = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler20?.uncaughtException(
                Thread.currentThread(),
                throwable34
            )
        }
    }

    private fun onCallLogViewClearImpl() {
        Logger2.info(TAG, "onCallLogViewClearImpl begin")
        for (lisent in mListenerList.getAll()) {
            if (lisent is CallLogViewListener) {
                lisent.onCallLogViewClear()
            }
        }
        Logger2.info(TAG, "onCallLogViewClearImpl end")
    }

    /**
     * The ID list is forwarded as the same instance to each listener, so a listener that changes
     * it affects the listeners called after it.
     */
    protected fun OnCallLogViewDelete(callLogIdList: MutableList<String>) {
        try {
            this.onCallLogViewDeleteImpl(callLogIdList)
        } catch (throwable31: Throwable) {
            val defaultUncaughtExceptionHandler39 = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler39?.uncaughtException(
                Thread.currentThread(),
                throwable31
            )
        }
    }

    private fun onCallLogViewDeleteImpl(callLogIdList: MutableList<String>) {
        Logger2.info(TAG, "onCallLogViewDeleteImpl begin")
        for (lisent in mListenerList.getAll()) {
            if (lisent is CallLogViewListener) {
                lisent.onCallLogDelete(callLogIdList)
            }
        }
        Logger2.info(TAG, "onCallLogViewDeleteImpl end")
    }

    protected fun OnCallLogViewUpdate(callLogList: ByteArray?) {
        try {
            this.onCallLogViewUpdateImpl(callLogList)
        } catch (throwable32: Throwable) {
            val defaultUncaughtExceptionHandler40 = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler40?.uncaughtException(
                Thread.currentThread(),
                throwable32
            )
        }
    }

    private fun onCallLogViewUpdateImpl(callLogList: ByteArray?) {
        Logger2.info(TAG, "onCallLogViewUpdateImpl begin")
        val logs = if (callLogList != null && callLogList.size != 0) {
            try {
                PhoneProtos.CmmCallLogProtoList.parseFrom(callLogList)
            } catch (invalidProtocolBufferException50: InvalidProtocolBufferException) {
                Logger2.error(TAG, invalidProtocolBufferException50, "[onCallLogViewUpdateImpl]exception")
                null
            }
        } else {
            null
        }

        // Uses the same early return as the add-in-order path: with no parsed payload, no listener
        // is told about an update.
        val callLogs = logs?.toCallLogList() ?: return
        for (callLogView in mListenerList.getAll()) {
            if (callLogView is CallLogViewListener) {
                // toMutableList gives each listener its own copy, so one listener changing its
                // list does not affect the next.
                callLogView.onCallLogUpdate(callLogs.toMutableList())
            }
        }
        Logger2.info(TAG, "onCallLogViewUpdateImpl end")
    }

    protected fun OnRequestCallLogDataDone(reqId: String, errorCode: Int) {
        try {
            this.onRequestCallLogDataDoneImpl(reqId, errorCode)
        } catch (throwable37: Throwable) {
            val defaultUncaughtExceptionHandler45 = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler45?.uncaughtException(
                Thread.currentThread(),
                throwable37
            )
        }
    }

    /**
     * reqId and errorCode are only logged and forwarded; errorCode is not checked here, and
     * listeners decide what a given code means.
     */
    private fun onRequestCallLogDataDoneImpl(reqId: String, errorCode: Int) {
        Logger2.info(TAG, "onRequestCallLogDataDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}")
        for (view in mListenerList.getAll()) {
            if (view is CallLogViewListener) {
                view.onRequestCallLogDataDone(reqId, errorCode)
            }
        }
        Logger2.info(TAG, "onRequestCallLogDataDoneImpl end")
    }

    protected fun OnRequestRefreshDone(reqId: String, errorCode: Int) {
        try {
            this.onRequestRefreshDoneImpl(reqId, errorCode)
        } catch (throwable34: Throwable) {
            val defaultUncaughtExceptionHandler42 = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler42?.uncaughtException(
                Thread.currentThread(),
                throwable34
            )
        }
    }

    /**
     * Handles refresh completion the same way as the data-request path: every matching listener
     * gets the unchanged reqId and errorCode.
     */
    private fun onRequestRefreshDoneImpl(reqId: String, errorCode: Int) {
        Logger2.info(TAG, "onRequestRefreshDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}")
        for (view in mListenerList.getAll()) {
            if (view is CallLogViewListener) {
                view.onRequestRefreshDone(reqId, errorCode)
            }
        }
        Logger2.info(TAG, "onRequestRefreshDoneImpl end")
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it handles and
     * ignores the rest.
     */
    open class CallLogViewListenerAdapter : CallLogViewListener {
        override fun onCallLogViewClear() {
        }

        override fun onCallLogAddInOrder(callLogList: List<CallHistoryEntry>, order: Int) {
        }

        override fun onCallLogUpdate(callLogList: MutableList<CallHistoryEntry>?) {
        }

        override fun onCallLogAdd(callLogList: List<CallLogWithIndex>) {
        }

        override fun onCallLogDelete(callLogIdList: MutableList<String>?) {
        }

        override fun onRequestCallLogDataDone(reqId: String?, errorCode: Int) {
        }

        override fun onRequestRefreshDone(reqId: String?, errorCode: Int) {
        }
    }

    /**
     * The add callbacks carry indexed entries or an order value, delete carries IDs, and the two
     * request callbacks report completion by reqId. The nullable parameter types here allow
     * implementations to receive null, even though the dispatchers above pass non-null values.
     */
    interface CallLogViewListener : ZmMarker {
        fun onCallLogAdd(callLogList: List<CallLogWithIndex>)

        fun onCallLogAddInOrder(callLogList: List<CallHistoryEntry>, order: Int)

        fun onCallLogDelete(callLogIdList: MutableList<String>?)

        fun onCallLogUpdate(callLogList: MutableList<CallHistoryEntry>?)

        fun onCallLogViewClear()

        fun onRequestCallLogDataDone(reqId: String?, errorCode: Int)

        fun onRequestRefreshDone(reqId: String?, errorCode: Int)

    }
}
