/*
 * Delivers native reboot notifications to registered IAvayaModuleListener instances through a
 * singleton that IAvayaModule registers. The protected OnReboot entry routes any exception to the
 * default uncaught-exception handler. Native setup depends on IModuleBaseListenerUI: that
 * singleton is initialised on demand and its handle is passed to nativeInitImpl, so the base
 * listener must exist before this one.
 */
package us.zoom.zphone.zpsi.server.avaya

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

class IAvayaModuleListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IAvayaModuleListenerUI"
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaModuleListenerUI()
        }
    }

    private fun OnRebootImpl() {
        Logger2.e(TAG, "OnRebootImpl start")
        mListenerList.all.forEach { iListener ->
            (iListener as IAvayaModuleListener).onReboot()
        }
        Logger2.e("ICallServiceListenerUI", "OnRebootImpl end");
    }

    protected fun OnReboot() {
        try {
            OnRebootImpl()
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                t
            )
        }
    }

    override fun nativeInit(): Long {
        val listenerUI = IModuleBaseListenerUI.instance
        if (!listenerUI.initialized()) {
            if (listenerUI.init() == 0L) {
                return 0L
            }
        }

        // If the base listener's init returns 0, this method returns 0 and leaves this listener
        // uninitialised.
        return nativeInitImpl(listenerUI.mNativeHandler)
    }

    override fun nativeUninit() {
        // Teardown releases only this listener's handle, not the base module listener created
        // during init.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(baseListener: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface IAvayaModuleListener : ZmMarker {
        fun onReboot() {}
    }
}
