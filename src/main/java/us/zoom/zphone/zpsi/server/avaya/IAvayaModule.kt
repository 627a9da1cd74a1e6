/*
 * Wraps the native Avaya module handle, builds wrappers for its call service and feature-button
 * service, and wires the module-level listener singleton. setListener and removeListener cascade:
 * they first register or unregister IAvayaModuleListenerUI on the module, then do the same on the
 * base class's call-log service and on the feature-button service. A zero module handle makes
 * every method return early or return null.
 */
package us.zoom.zphone.zpsi.server.avaya

import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.IPSIModule

class IAvayaModule(mNativeHandler: Long) : IPSIModule(mNativeHandler) {
    override fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }

        val iModuleListenerUI = IAvayaModuleListenerUI.instance
        // Without an initialised module listener, the method returns before touching the
        // sub-services, so their listeners are left as they are.
        if (!iModuleListenerUI.initialized()) {
            return
        }

        removeAvayaModuleListenerImpl(nativeHandle, iModuleListenerUI.mNativeHandler)
        getCallLogService()?.removeListener()
        getFeatureButtonService()?.removeListener()
    }

    override fun setListener() {
        if (nativeHandle == 0L) {
            return
        }

        val iModuleListenerUI = IAvayaModuleListenerUI.instance
        if (!iModuleListenerUI.initialized()) {
            // If the module listener cannot be created, neither the module listener nor the
            // sub-service listeners are registered.
            if (iModuleListenerUI.init() == 0L)
                return
        }

        setAvayaModuleListenerImpl(nativeHandle, iModuleListenerUI.mNativeHandler)
        getCallLogService()?.setListener()
        getFeatureButtonService()?.setListener()
    }

    override fun getCallService(): IAvayaCallService? {
        if (nativeHandle == 0L)
            return null

        // Each call asks native code again and returns a new wrapper. A 0 from native means the
        // service is unavailable and maps to null.
        var nativeHandler = getCallServiceImpl(nativeHandle)
        if (nativeHandler == 0L) return null

        return IAvayaCallService(nativeHandler)
    }

    override fun getCallService2(): IPSICallService? {
        // Returns the Avaya-typed service through the base-typed accessor.
        return getCallService()
    }

    fun getFeatureButtonService(): IAvayaFeatureButtonService?{
        if (nativeHandle == 0L)
            return null

        // Same pattern as the call service: a 0 native handle maps to null, and any other value
        // gets a new wrapper.
        var nativeHandler = getFeatureButtonServiceImpl(nativeHandle)
        if (nativeHandler == 0L) return null

        return IAvayaFeatureButtonService(nativeHandler)
    }

    private external fun getCallServiceImpl(nativeHandler: Long): Long

    private external fun getFeatureButtonServiceImpl(nativeHandler: Long): Long

    private external fun removeAvayaModuleListenerImpl(nativeHandler: Long, listenerHandler: Long)

    private external fun setAvayaModuleListenerImpl(nativeHandler: Long, listenerHandler: Long)
}
