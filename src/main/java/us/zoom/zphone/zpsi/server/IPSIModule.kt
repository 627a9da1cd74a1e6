/*
 * Wraps a native module handle and forwards presence, web-login and SIP-integration notifications
 * to native code, skipping each call when the handle is 0. It also looks up the call-log service.
 * Subclasses supply the call service and decide how listeners are attached.
 */
package us.zoom.zphone.zpsi.server

import us.zoom.zphone.server.IModuleBase

abstract class IPSIModule(mNativeHandler: Long) : IModuleBase(mNativeHandler) {
    fun getCallLogService(): IPSICallLogService? {
        if (this.nativeHandle == 0L) {
            return null
        }
        val callLogServiceHandle = getCallLogServiceImpl(nativeHandle)
        // The native lookup returns 0 when there is no call-log service, so this gives null
        // instead of a wrapper around a dead handle.
        if (callLogServiceHandle == 0L) {
            return null
        }
        return IPSICallLogService(callLogServiceHandle)
    }

    // Private methods which are implemented in native code
    private external fun getCallLogServiceImpl(handle: Long): Long

    /**
     * Subclasses return their concrete call service here as the base type.
     */
    abstract fun getCallService2(): IPSICallService?

    abstract fun setListener()

    abstract fun removeListener()

    fun notifyMyPresenceChanged() {
        if (this.nativeHandle == 0L) return
        notifyMyPresenceChangedImpl(this.nativeHandle)
    }

    private external fun notifyMyPresenceChangedImpl(handle: Long)

    fun notifyWebLogin() {
        if (this.nativeHandle == 0L) return
        notifyWebLoginImpl(this.nativeHandle)
    }

    private external fun notifyWebLoginImpl(handle: Long)

    fun updateSIPIntegration() {
        if (this.nativeHandle == 0L) return
        updateSIPIntegrationImpl(this.nativeHandle)
    }

    private external fun updateSIPIntegrationImpl(handle: Long)
}
