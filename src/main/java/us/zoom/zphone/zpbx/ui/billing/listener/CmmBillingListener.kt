/*
 * A lazily created singleton that relays billing-hour report results to registered UI listeners.
 * nativeInit obtains a native handle, and nativeUninit releases it and sets the handle to 0.
 * OnReportBillingHourResult logs the result and passes it to each registered listener that
 * implements BillingHourResultListener.
 */
package us.zoom.zphone.zpbx.ui.billing.listener

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class CmmBillingListener private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "CmmBillingListener"
        private var mInstance: CmmBillingListener? = null

        @JvmStatic
        fun getInstance(): CmmBillingListener {
            // The class lock ensures that concurrent first calls create only one instance.
            synchronized(CmmBillingListener::class.java) {
                if (mInstance == null) {
                    mInstance = CmmBillingListener()
                }
            }
            return mInstance!!
        }
    }

    interface BillingHourResultListener : ZmMarker {
        fun onBillingHourResult(success: Boolean, peerName: String)
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    protected fun OnReportBillingHourResult(success: Boolean, peerName: String) {
        try {
            OnReportBillingHourResultImpl(success, peerName)
        } catch (t: Throwable) {
            // Any throwable goes to the default uncaught-exception handler instead of propagating
            // to the caller. If no handler is set, the throwable is dropped.
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private fun OnReportBillingHourResultImpl(success: Boolean, peerName: String) {
        Logger2.log(
            TAG, "OnReportBillingHourResultImpl begin: success = " + success +
                    ", peerName = " + peerName
        )
        for (listener in mListenerList.getAll()) {
            // Other listener types in the list are skipped. Matching listeners are called
            // synchronously on the current thread.
            if (listener is BillingHourResultListener) {
                listener.onBillingHourResult(success, peerName)
            }
        }
        Logger2.log(TAG, "OnReportBillingHourResultImpl end")
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)
}
