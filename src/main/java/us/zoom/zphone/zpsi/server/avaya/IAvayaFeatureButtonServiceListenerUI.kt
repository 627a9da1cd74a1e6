/*
 * Bridges native feature-button events to Kotlin listeners. Native code calls the protected
 * OnCreateFNUButtons and OnDestoyFNUButtons entries, which guard the work with a catch-all, and
 * the Impl methods dispatch to each registered IAvayaFeatureButtonServiceListener. Button creation
 * arrives as a list of native handles, and each is wrapped in an IFNUButton before delivery.
 * Native state is a single handle from nativeInitImpl with no base listener underneath, and this
 * lazily created singleton is the one IAvayaFeatureButtonService registers.
 */
package us.zoom.zphone.zpsi.server.avaya

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

open class IAvayaFeatureButtonServiceListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IAvayaFeatureButtonServiceListenerUI"

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IAvayaFeatureButtonServiceListenerUI() }
    }

    private fun OnCreateFNUButtonsImpl(buttons: List<Long>) {
        Logger2.e(TAG, "OnCreateFNUButtonsImpl begin, size = %d", buttons.size)
        // Each Long handle becomes one IFNUButton, so the list keeps the native order and size;
        // three handles give three buttons. An empty input still yields an empty list that is
        // delivered to listeners, and the same list object goes to every listener.
        val realList = ArrayList(buttons.map { IFNUButton(it) })
        // Entries that are not feature-button listeners are skipped.
        mListenerList.all.forEach { item ->
            if (item is IAvayaFeatureButtonServiceListener) {
                item.onCreateFnuButtons(realList)
            }
        }
        Logger2.e(TAG, "OnCreateFNUButtonsImpl end")
    }

    private fun OnDestoyFNUButtonsImpl() {
        Logger2.e(TAG, "OnDestoyFNUButtonsImpl begin")
        mListenerList.all.forEach { item ->
            if (item is IAvayaFeatureButtonServiceListener) {
                item.onDestroyFnuButtons()
            }
        }
        Logger2.e(TAG, "OnDestoyFNUButtonsImpl end")
    }

    protected fun OnCreateFNUButtons(buttons: List<Long>) {
        try {
            OnCreateFNUButtonsImpl(buttons)
        } catch (t: Throwable) {
            // An exception from any listener ends dispatch for the remaining ones. It is reported
            // to the default uncaught-exception handler rather than thrown back to native code.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                t
            )
        }
    }

    protected fun OnDestoyFNUButtons() {
        try {
            OnDestoyFNUButtonsImpl()
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                t
            )
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Only an initialised listener is torn down, and its handle is reset to 0 after the native
        // release.
        if (initialized()) {
            nativeUninitImpl()
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl()

    interface IAvayaFeatureButtonServiceListener : ZmMarker {
        fun onCreateFnuButtons(buttons: List<IFNUButton>) {}
        fun onDestroyFnuButtons() {}
    }
}
