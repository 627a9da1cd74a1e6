/*
 * Wraps a native location service handle. It attaches or detaches the shared
 * IMitelLocationServiceListenerUI singleton so that native location-request results reach it, and
 * it forwards a BSSID string to native code. A zero handle makes every method return without
 * touching native code.
 */
package us.zoom.zphone.zpsi.server.mitel

class IMitelLocationService(val nativeHandle: Long) {
    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        with(IMitelLocationServiceListenerUI.instance) {
            if (initialized() || init() != 0L) {
                setListenerImpl(nativeHandle, mNativeHandler)
            }
        }
    }

    fun unregisterListener() {
        if (nativeHandle == 0L) {
            return
        }
        with(IMitelLocationServiceListenerUI.instance) {
            if (initialized()) {
                removeListenerImpl(nativeHandle, mNativeHandler)
            }
        }
    }

    fun updateBssid(bssid: String?) {
        // Null or empty BSSID values are dropped instead of being sent to native code.
        if (nativeHandle == 0L || bssid.isNullOrEmpty()) {
            return
        }
        updateBssidImpl(nativeHandle, bssid)
    }

    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun updateBssidImpl(nativeHandle: Long, bssid: String?)

    companion object {
        private const val TAG = "IMitelLocationService"
    }
}
