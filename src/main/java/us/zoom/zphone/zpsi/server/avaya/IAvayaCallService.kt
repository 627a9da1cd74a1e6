/*
 * Wraps a native Avaya call-service handle. It forwards call lookups by index or call ID to JNI
 * functions, and it attaches or detaches the shared IAvayaCallServiceListenerUI singleton on the
 * native side. Every method first checks the handle inherited from IPSICallService, so a wrapper
 * holding 0 answers lookups with 0 and does nothing on lifecycle callbacks.
 */
package us.zoom.zphone.zpsi.server.avaya

import us.zoom.zphone.zpsi.server.IPSICallService

class IAvayaCallService(mNativeHandler: Long) : IPSICallService(mNativeHandler) {
    companion object {
        private const val TAG = "IAvayaCallService"
    }

    /**
     * The result is a raw native pointer, and callers treat 0 as "no item". A zero service handle
     * also yields 0.
     */
    override fun getCallBaseItemByIndex(index: Int): Long {
        return if (nativeHandle == 0L) 0L else getCallItemByIndexImpl(nativeHandle, index)
    }

    /**
     * A null callId short-circuits to 0, so the JNI function never receives null.
     */
    override fun getCallBaseItemByCallId(callId: String?): Long {
        return if (nativeHandle == 0L || callId == null) 0L else getCallItemByCallIDImpl(
            nativeHandle,
            callId
        )
    }

    override fun onServiceReset() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerUI = IAvayaCallServiceListenerUI.instance
        // A listener that was never initialised has no native handle to detach, so there is
        // nothing to remove.
        if (!listenerUI.initialized()) {
            return
        }

        removeListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    override fun onServiceRelease() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerUI = IAvayaCallServiceListenerUI.instance
        // Unlike the reset path, this path creates the listener on demand. If native init returns
        // 0, registration is skipped.
        if (!listenerUI.initialized()) {
            if (listenerUI.init() == 0L) {
                return
            }
        }

        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    private external fun getCallItemByCallIDImpl(nativeHandler: Long, callId: String): Long

    private external fun getCallItemByIndexImpl(nativeHandler: Long, index: Int): Long

    private external fun removeListenerImpl(serviceHandler: Long, listenerHandler: Long)

    private external fun setListenerImpl(serviceHandler: Long, listenerHandler: Long)
}
