/*
 * Connects the PhoneServiceIActionHandlerUI singleton to a native hub. Init makes sure the handler
 * has a native handle and registers it; uninit unregisters it and then releases it.
 */
package us.zoom.zphone.server

class IPhoneAppBridgeHandlerHub(private val nativeHandle: Long) {

    private external fun initPhoneServiceActionHandlerImpl(
        nativeHandle: Long,
        phoneServiceActionHandlerUI: Long
    ): Boolean

    private external fun unInitPhoneServiceActionHandlerImpl(
        nativeHandle: Long,
        phoneServiceActionHandlerUI: Long
    ): Boolean

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun initPhoneServiceActionHandler() {
        if (nativeHandle == 0L) {
            return;
        } else {
            val phoneServiceActionHandlerUI = PhoneServiceIActionHandlerUI.instance
            // Only a fresh init that returns 0 stops here. The registration passes mNativeHandler,
            // so it relies on init() having stored the handle there.
            if (!phoneServiceActionHandlerUI.initialized() && phoneServiceActionHandlerUI.init() == 0L) return
            initPhoneServiceActionHandlerImpl(nativeHandle, phoneServiceActionHandlerUI.mNativeHandler)
        }
    }

    fun unInitPhoneServiceActionHandler() {
        if (nativeHandle == 0L) {
            return;
        } else {
            val phoneServiceActionHandlerUI = PhoneServiceIActionHandlerUI.instance
            if (phoneServiceActionHandlerUI.initialized()) {
                // Unregisters before nativeUninit, so the hub is given the handle while it is
                // still live.
                unInitPhoneServiceActionHandlerImpl(
                    nativeHandle, phoneServiceActionHandlerUI.mNativeHandler
                )
                phoneServiceActionHandlerUI.nativeUninit()
            }
        }
    }
}
