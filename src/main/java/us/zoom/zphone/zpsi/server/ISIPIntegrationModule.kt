/*
 * Binds the SIP-integration native module to Kotlin. setListener and removeListener attach and
 * detach the shared ISIPIntegrationModuleListenerUI singleton. getCallService wraps the native
 * call-service handle in a new ISIPIntegrationCallService object on every call.
 */
package us.zoom.zphone.zpsi.server

class ISIPIntegrationModule(mNativeHandler: Long) : IPSIModule(mNativeHandler) {
    //----- SIPIntegrationModuleListener JNI bridges -----
    private external fun setSIPIntegrationModuleListenerImpl(handle: Long, listenerHandle: Long)

    private external fun removeSIPIntegrationModuleListenerImpl(
        handle: Long,
        listenerHandle: Long
    )

    override fun setListener() {
        if (this.nativeHandle == 0L) return
        val listener = ISIPIntegrationModuleListenerUI.instance
        // If the listener is uninitialized, init() is tried first, and registration happens only
        // when init returns a nonzero handle.
        if (listener.initialized() || listener.init() != 0L) {
            setSIPIntegrationModuleListenerImpl(this.nativeHandle, listener.mNativeHandler)
        }
    }

    override fun removeListener() {
        if (this.nativeHandle == 0L) return
        val listener = ISIPIntegrationModuleListenerUI.instance
        // Detaching is skipped for a never-initialized listener, so calling it before setListener
        // makes no native call.
        if (listener.initialized()) {
            removeSIPIntegrationModuleListenerImpl(this.nativeHandle, listener.mNativeHandler)
        }
    }

    override fun getCallService2(): IPSICallService? {
        // Delegates so both accessors share one null-handling path.
        return getCallService()
    }

    override fun getCallService(): ISIPIntegrationCallService? {
        if (this.nativeHandle == 0L) return null
        val callServiceHandle = getCallServiceImpl(this.nativeHandle)
        if (callServiceHandle == 0L) return null
        return ISIPIntegrationCallService(callServiceHandle)
    }

    // Private methods which are implemented in native code
    private external fun getCallServiceImpl(handle: Long): Long
}
