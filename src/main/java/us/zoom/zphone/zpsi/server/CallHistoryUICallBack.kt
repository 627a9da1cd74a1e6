/*
 * Relays one call-history-ready signal to every listener in the inherited listener list, and each
 * listener must implement ICallHistoryUICallBack. The singleton is built lazily under a lock and
 * owns a native counterpart, which nativeInit creates and nativeUninit releases.
 * NotifyCallHistoryDataReady wraps the dispatch so that any failure goes to the default uncaught
 * exception handler instead of back to its caller.
 */
package us.zoom.zphone.zpsi.server

import kotlin.LazyThreadSafetyMode
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class CallHistoryUICallBack : ISIPBaseListenerUI() {

    interface ICallHistoryUICallBack : ZmMarker {
        fun onCallHistoryDataReady() {}
    }

    companion object {
        private const val TAG = "CallHistoryUICallBack"

        @JvmStatic
        val instance: CallHistoryUICallBack by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallHistoryUICallBack() }
    }



    private fun NotifyCallHistoryDataReadyImpl() {
        Logger2.info(TAG, "NotifyCallHistoryDataReadyImpl begin")
        mListenerList.getAll().forEach { listener ->
            listener as ICallHistoryUICallBack
            listener.onCallHistoryDataReady()
        }
        Logger2.info(TAG, "NotifyCallHistoryDataReadyImpl end")
    }

    protected fun NotifyCallHistoryDataReady() {
        try {
            NotifyCallHistoryDataReadyImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)
}
