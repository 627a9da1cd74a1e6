/*
 * Keeps one shared sink that turns call log results into CallLogListener callbacks. Each
 * capitalized On method walks mListenerList.all and calls the callback of the same name on every
 * entry that is a CallLogListener. Any Throwable goes to the default uncaught exception handler
 * instead of leaving the method. getInstance creates the sink on first use. init keeps the handle
 * from nativeInit in mNativeHandler, and nativeUninit passes that handle to native code and resets
 * the field to 0.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Call log service events from the native side; each is passed to every registered CallLogListener.
 * Any failure is handed to the default uncaught exception handler.
 */
class CmmCallLogServiceSinkUI private constructor() : ISIPBaseListenerUI() {

    /**
     * Every callback has an empty body by default, so an implementation overrides only the events
     * it needs; each receives the arguments of the On method of the same name unchanged, nulls
     * included.
     */
    interface CallLogListener : ZmMarker {
        fun onAllCallLogsUpdated(result: Int) {}
        fun onBlockPhoneNumberDone(errorCode: Int, param: PhoneProtos.CmmSIPCallBlockNumberParamList?) {}
        fun onCallLogReadStateChanged(zoomLogId: String?, state: Int) {}
        fun onDeleteCallLogsResult(requestId: String?, result: Int, failedIds: List<String>?) {}
        /**
         * Takes the unblock parameter list type, the same one onUnblockPhoneNumberDone gets, not
         * the block type used by onBlockPhoneNumberDone.
         */
        fun onMarkPhoneNumbersNotSpamDone(errorCode: Int, param: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {}
        fun onOldCallLogInfoUpdated(isTrash: Boolean) {}
        fun onRequestClearCallLogDone(reqId: String?, errorCode: Int) {}
        fun onRequestClearUnreadCountDone(reqId: String?, errorCode: Int) {}
        fun onRequestDeleteCallLogDone(reqId: String?, errorCode: Int, callLogIDList: List<String>?) {}
        fun onRequestRecoverAllCallLogDone(reqId: String?, errorCode: Int) {}
        fun onRequestRecoverCallLogDone(reqId: String?, errorCode: Int) {}
        fun onUnblockPhoneNumberDone(errorCode: Int, param: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {}
    }

    /** Listens to nothing until a subclass overrides the events it needs. */
    open class EmptyCallLogListener : CallLogListener

    companion object {
        /**
         * Volatile makes the unlocked read in getInstance see a fully constructed sink once
         * another thread has published it; without it the fast path could observe a partly built
         * object.
         */
        @Volatile
        private var instance: CmmCallLogServiceSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmCallLogServiceSinkUI {
            // The first check skips the lock once the sink exists; the second, inside the lock,
            // stops two threads that both read null from each building a sink, so getInstance
            // stores only one instance.
            return instance ?: synchronized(this) {
                instance ?: CmmCallLogServiceSinkUI().also { instance = it }
            }
        }
    }

    /**
     * Calls nativeInit only while initialized() reports false; once it reports true, the stored
     * handle is returned with no further native call.
     */
    override fun init(): Long {
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    fun OnAllCallLogsUpdated(result: Int) {
        // The try covers the whole loop, so if one listener throws, the listeners after it do not
        // get this event; every On method below is built the same way.
        try {
            // The type check skips list entries that are not CallLogListener.
            mListenerList.all.forEach { if (it is CallLogListener) it.onAllCallLogsUpdated(result) }
        } catch (e: Throwable) {
            // With no default handler installed the null check skips the report and the Throwable
            // is lost.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnBlockPhoneNumberDone(errorCode: Int, param: PhoneProtos.CmmSIPCallBlockNumberParamList?) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onBlockPhoneNumberDone(errorCode, param) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallLogReadStateChanged(zoomLogId: String?, state: Int) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onCallLogReadStateChanged(zoomLogId, state) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnDeleteCallLogsResult(requestId: String?, result: Int, failedIds: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onDeleteCallLogsResult(requestId, result, failedIds) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnMarkPhoneNumbersNotSpamDone(errorCode: Int, param: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onMarkPhoneNumbersNotSpamDone(errorCode, param) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnOldCallLogInfoUpdated(isTrash: Boolean) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onOldCallLogInfoUpdated(isTrash) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestClearCallLogDone(reqId: String?, errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onRequestClearCallLogDone(reqId, errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestClearUnreadCountDone(reqId: String?, errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onRequestClearUnreadCountDone(reqId, errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestDeleteCallLogDone(reqId: String?, errorCode: Int, callLogIDList: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onRequestDeleteCallLogDone(reqId, errorCode, callLogIDList) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestRecoverAllCallLogDone(reqId: String?, errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onRequestRecoverAllCallLogDone(reqId, errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestRecoverCallLogDone(reqId: String?, errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onRequestRecoverCallLogDone(reqId, errorCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUnblockPhoneNumberDone(errorCode: Int, param: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {
        try {
            mListenerList.all.forEach { if (it is CallLogListener) it.onUnblockPhoneNumberDone(errorCode, param) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    /**
     * Does nothing while initialized() reports false; otherwise the stored handle is released.
     */
    override fun nativeUninit() {
        if (!initialized()) {
            return
        }
        nativeUninitImpl(mNativeHandler)
        // Resetting to 0 means the field no longer holds the released handle, so nothing reads it
        // back from mNativeHandler afterwards.
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
