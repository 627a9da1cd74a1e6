/*
 * Holds the singleton native listener for the SIP-integration module. Its init depends on
 * IModuleBaseListenerUI, which is initialized first when needed, and the base's native handler is
 * passed to nativeInitImpl.
 */
package us.zoom.zphone.zpsi.server

import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

class ISIPIntegrationModuleListenerUI : ISIPBaseListenerUI() {
    private external fun nativeInitImpl(handle: Long): Long
    override fun nativeInit(): Long {
        val listener: ISIPBaseListenerUI = IModuleBaseListenerUI.instance
        if (!listener.initialized()) { // ModuleBaseListener not initialized, call its init()
            val initRetVal: Long = listener.init()
            // If the base listener fails to initialize, 0 is returned and no native init is
            // attempted.
            if (initRetVal == 0L) {
                return 0
            }
        }

        return nativeInitImpl(listener.mNativeHandler)
    }

    private external fun nativeUninitImpl(handle: Long)
    override fun nativeUninit() {
        // Uninit makes a native call only for an initialized listener. The handle is then set to
        // 0.
        if (this.initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    companion object {
        const val TAG = "ISIPIntegrationModuleListenerUI"

        @JvmStatic
        val instance: ISIPIntegrationModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ISIPIntegrationModuleListenerUI()
        }
    }
}
