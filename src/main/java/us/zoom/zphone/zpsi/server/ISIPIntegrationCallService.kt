/*
 * Wraps a native call-service handle and resolves call items by index or by call id into raw
 * native handles. Both lookups give 0 when the handle is 0. Release and reset hooks detach or
 * attach the process-wide IPSICallServiceListenerUI instance through native code. Only reset may
 * initialize that listener, so a release before any successful reset makes no native call.
 */
package us.zoom.zphone.zpsi.server

class ISIPIntegrationCallService(mNativeHandler: Long) : IPSICallService(mNativeHandler) {
    override fun getCallBaseItemByIndex(index: Int): Long {
        if (this.nativeHandle == 0L) return 0L
        return getCallItemByIndexImpl(this.nativeHandle, index)
    }

    private external fun getCallItemByIndexImpl(handle: Long, index: Int): Long

    override fun getCallBaseItemByCallId(callId: String?): Long {
        // A null call id returns 0 without reaching native code, so callers must treat 0 as "not
        // found".
        if (this.nativeHandle == 0L || callId == null) return 0L
        return getCallItemByCallIDImpl(this.nativeHandle, callId)
    }

    private external fun getCallItemByCallIDImpl(handle: Long, callId: String?): Long

    // Unregisters the shared call service listener if it was initialized.
    override fun onServiceRelease() {
        if (this.nativeHandle == 0L) return
        val instance = IPSICallServiceListenerUI.instance
        // Removing is skipped when the listener was never initialized, since there is no native
        // listener handle to pass.
        if (instance.initialized()) {
            removeListenerImpl(this.nativeHandle, instance.mNativeHandler)
        }
    }

    // Registers the shared call service listener, initializing it first if needed.
    override fun onServiceReset() {
        if (this.nativeHandle == 0L) return
        val instance = IPSICallServiceListenerUI.instance
        // Because of short-circuiting, init() runs only when the listener is not yet initialized.
        // A 0 result means init failed, and the registration is skipped.
        if (instance.initialized() || instance.init() != 0L) {
            setListenerImpl(this.nativeHandle, instance.mNativeHandler)
        }
    }

    //------- SIPIntegrationCallServiceListener JNI bridges -------
    private external fun removeListenerImpl(handle: Long, listenerHandle: Long)

    private external fun setListenerImpl(handle: Long, listenerHandle: Long)

    companion object {
        const val TAG = "ISIPIntegrationCallService"
    }
}
