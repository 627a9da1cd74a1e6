/*
 * Receives dialog-ID updates from native code for the Avaya call service and passes them to each
 * registered listener that implements IAvayaCallServiceListener. The protected OnUpdateDialogId
 * entry wraps the real work, so exceptions go to the thread's default uncaught-exception handler
 * instead of back to the caller. Native setup is layered: nativeInit first builds the base PSI
 * call-service listener, then passes that handle to nativeInitImpl. One lazily created instance is
 * shared with IAvayaCallService.
 */
package us.zoom.zphone.zpsi.server.avaya

import us.zoom.core.helper.Logger2
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

open class IAvayaCallServiceListenerUI : IPSICallServiceListenerUI() {
    companion object {
        const val TAG = "IAvayaCallServiceListenerUI"
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaCallServiceListenerUI()
        }
    }

    private fun OnUpdateDialogIdImpl(callID: String, dialogID: String) {
        Logger2.e(TAG, "OnUpdateDialogIdImpl begin,%s, %s", callID, dialogID)
        // Entries of other types in the shared list are skipped by the type check below, so one
        // list can serve several listener interfaces.
        val listeners = mListenerList.all
        listeners.forEach { item ->
            if (item is IAvayaCallServiceListener) {
                item.onUpdateDialogId(callID, dialogID)
            }
        }
        Logger2.e(TAG, "OnUpdateDialogIdImpl end")
    }

    protected fun OnUpdateDialogId(callID: String, dialogID: String) {
        try {
            OnUpdateDialogIdImpl(callID, dialogID)
        } catch (t: Throwable) {
            // If no default handler is installed, the safe call means the throwable is dropped
            // silently.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                t
            )
        }

    }

    override fun nativeInit(): Long {
        val baseListener = super.nativeInit()
        if (baseListener == 0L) {
            return 0L
        }

        // The Avaya-level handle is built on top of the base handle. A 0 base result stops here,
        // so no Avaya listener exists without its base.
        return nativeInitImpl(baseListener)
    }

    override fun nativeUninit() {
        // Base teardown runs first. Then, if still initialised, the Avaya handle is released
        // natively and reset to 0.
        super.nativeUninit()

        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(baseListener: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface IAvayaCallServiceListener : IPSICallServiceListenerUI.IPSICallServiceListener {
        // The empty default body lets implementers override only the callbacks they need.
        fun onUpdateDialogId(callID: String, dialogID: String) {}
    }
}
