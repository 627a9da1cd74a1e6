/*
 * Receives the native "all fax data loaded" callback and passes it on to registered Kotlin
 * listeners. There is one shared instance, obtained through getInstance. PBXFaxDataService
 * initializes it and hands its native handle to the fax store, and later clears that link before
 * uninitializing it. When loading completes, fax management is enabled first, and then each
 * listener that implements OnAllFaxDataLoadedListener is notified.
 */
package us.zoom.zphone.zpbx.efax

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class IPBXFaxDataStorageSinkUI : ISIPBaseListenerUI() {

    /**
     * Only listeners of this type in the shared list receive the loaded event; all other listeners
     * are skipped.
     */
    interface OnAllFaxDataLoadedListener : ZmMarker {
        fun onAllFaxDataLoaded()
    }

    companion object {
        private const val TAG = "IPBXFaxDataStorageSinkUI"
        @Volatile
        private var instance: IPBXFaxDataStorageSinkUI? = null
        /**
         * Creates the instance lazily while holding the companion's lock, so concurrent callers
         * receive the same object.
         */
        fun getInstance(): IPBXFaxDataStorageSinkUI {
            return synchronized(this) {
                instance ?: synchronized(this) {
                    instance ?: IPBXFaxDataStorageSinkUI().also { instance = it }
                }
            }
        }
    }

    private fun OnAllFaxDataLoadedImpl() {
        Logger2.e(TAG, "OnAllFaxDataLoadedImpl begin")
        // Enabling happens before any listener runs, so listeners already see fax management as
        // enabled.
        PBXFaxManager.enable()
        val listeners = mListenerList.all
        for (listener in listeners) {
            if (listener is OnAllFaxDataLoadedListener) {
                listener.onAllFaxDataLoaded()
            }
        }
        Logger2.e(TAG, "OnAllFaxDataLoadedImpl end")
    }

    // Any failure is handed to the default uncaught exception handler.
    protected fun OnAllFaxDataLoaded() {
        try {
            OnAllFaxDataLoadedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        if (!initialized()) {
            return
        }
        // The stored handle is set to 0 after release, so the freed value is not kept.
        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
