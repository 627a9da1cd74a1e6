/*
 * Receives location-request outcomes from native code and relays them to every registered
 * Listener. The lazily created singleton owns one native peer, created by nativeInit and released
 * by nativeUninit. The callback wraps its work so that throwables go to the default uncaught
 * handler instead of propagating.
 */
package us.zoom.zphone.zpsi.server.mitel

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelLocationServiceListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IMitelLocationServiceListenerUI"

        @JvmStatic
        val instance: IMitelLocationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelLocationServiceListenerUI()
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Clears mNativeHandler after the native release, so the freed handle is not reused from this
     * field.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    protected fun OnRequestLocation(success: Boolean, errorMsg: String) {
        try {
            OnRequestLocationImpl(success, errorMsg)
        } catch (e: Throwable) {
            (Thread.getDefaultUncaughtExceptionHandler()
                ?: return).uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnRequestLocationImpl(success: Boolean, errorMsg: String) {
        // errorMsg is logged and passed through unchanged whatever the value of success, and
        // listeners decide how to read it.
        Logger2.info(TAG, "OnRequestLocationImpl begin %b %s", success, errorMsg)
        val listenerList = mListenerList
        listenerList.getAll().forEach {
            if(it is Listener) {
                it.onRequestLocation(success, errorMsg)
            }
        }

        Logger2.info(TAG, "OnRequestLocationImpl end")
    }

    interface Listener : ZmMarker {
        fun onRequestLocation(success: Boolean, errorMsg: String) {}
    }
}
