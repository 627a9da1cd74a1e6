/*
 * Module-level listener UI whose native peer is built on top of the shared IModuleBaseListenerUI.
 * Its singleton is created lazily, and releasing it clears the stored handle.
 */
package us.zoom.zphone.zpsi.server.mitel

import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelModuleListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IMitelModuleListenerUI"

        @JvmStatic
        val instance: IMitelModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelModuleListenerUI()
        }
    }

    private external fun nativeInitImpl(moduleBaseListenerUI: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        // Initializes the base listener UI first if needed and passes its handle in. If the base
        // init fails, this returns 0L, so the peer is never created without the base.
        with(IModuleBaseListenerUI.instance) {
            if (!initialized()) {
                if (init() == 0L) {
                    return 0L
                }
            }
            return nativeInitImpl(mNativeHandler)
        }
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }
}
