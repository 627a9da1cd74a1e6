/*
 * Module wrapper over a native handle that hands out service wrappers and wires up their
 * listeners. Each getter asks native code for a sub-service handle and wraps it in a new object on
 * every call, mapping a zero module handle or a zero service handle to null. setListener attaches
 * the module's own listener UI first. Only after that does it register the call log,
 * configuration, location and call forward services.
 */
package us.zoom.zphone.zpsi.server.mitel

import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.IPSIModule

class IMitelModule(nativeHandle: Long) : IPSIModule(nativeHandle) {

    override fun setListener() {
        if (nativeHandle == 0L) {
            return
        }
        with(IMitelModuleListenerUI.instance) {
            // If the module listener UI cannot be initialized, the method returns before any
            // sub-service listener is attached.
            if (!initialized() && init() == 0L) {
                return
            }
            setMitelModuleListenerImpl(nativeHandle, mNativeHandler)
        }

        // Null-safe calls skip any service whose native handle is zero.
        getCallLogService()?.setListener()

        getConfigurationService()?.registerListener()

        getLocationService()?.registerListener()

        getCallForwardService()?.addListener()
    }

    override fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }
        // Only the call log service is detached here, and only when the module listener UI is
        // initialized.
        with(IMitelModuleListenerUI.instance) {
            if (initialized()) {
                removeMitelModuleListenerImpl(nativeHandle, mNativeHandler)

                getCallLogService()?.removeListener()
            }
        }
    }

    override fun getCallService(): IMitelCallService? {
        if (nativeHandle == 0L) {
            return null
        }

        val nativeServiceHandler = getCallServiceImpl(nativeHandle)
        return if (nativeServiceHandler == 0L) {
            null
        } else IMitelCallService(nativeServiceHandler)
    }

    /**
     * Returns the same object as getCallService, typed as the base call service.
     */
    override fun getCallService2(): IPSICallService? {
        return getCallService()
    }

    fun getLocationService(): IMitelLocationService? {
        if (nativeHandle == 0L) {
            return null
        }

        // A fresh wrapper is built on every call, so two results for the same native service are
        // never the same object.
        val nativeServiceHandler = getLocationServiceImpl(nativeHandle)
        return if (nativeServiceHandler == 0L) {
            null
        } else IMitelLocationService(nativeServiceHandler)
    }

    fun getConfigurationService(): IMitelConfigurationService? {
        if (nativeHandle == 0L) {
            return null
        }

        val nativeServiceHandler = getConfigurationServiceImpl(nativeHandle)
        return if (nativeServiceHandler == 0L) {
            null
        } else IMitelConfigurationService(nativeServiceHandler)
    }

    fun getCallForwardService(): IMitelCallForwardService? {
        if (nativeHandle == 0L) {
            return null
        }

        val nativeServiceHandler = getCallForwardServiceImpl(nativeHandle)
        return if (nativeServiceHandler == 0L) {
            null
        } else IMitelCallForwardService(nativeServiceHandler)
    }

    private external fun setMitelModuleListenerImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun removeMitelModuleListenerImpl(nativeHandler: Long, listenerHandler: Long)
    private external fun getCallServiceImpl(nativeHandle: Long): Long
    private external fun getLocationServiceImpl(nativeHandle: Long): Long
    private external fun getConfigurationServiceImpl(nativeHandle: Long): Long
    private external fun getCallForwardServiceImpl(nativeHandle: Long): Long
}
