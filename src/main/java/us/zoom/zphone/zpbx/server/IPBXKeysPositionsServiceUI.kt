/*
 * Singleton bridge that receives speed-dial updates from native code and passes them to Kotlin
 * listeners. Native code calls OnSpeedDialKeyListUpdated, which forwards to every registered
 * listener that implements SpeedDialKeyListener. Its native handler is created through
 * nativeInitImpl, and nativeUninit releases it and sets it back to 0.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class IPBXKeysPositionsServiceUI private constructor() : ISIPBaseListenerUI() {
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * The handler is released only while initialized and is reset to 0 afterwards, so the stored
     * value is not left pointing at a released native object.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    interface SpeedDialKeyListener : ZmMarker {
        fun onSpeedDialKeyListUpdated()
    }

    /**
     * Empty default, so a subclass overrides only the callback it needs.
     */
    open class SpeedDialKeyListenerAdapter : SpeedDialKeyListener {
        override fun onSpeedDialKeyListUpdated() {
        }
    }

    // Called from native code.
    protected fun OnSpeedDialKeyListUpdated() {
        // Any Throwable goes to the default uncaught-exception handler instead of propagating back
        // to the native caller. If no default handler is set, the safe call means the Throwable is
        // dropped.
        try {
            onSpeedDialKeyListUpdatedImpl()
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                t
            )
        }
    }

    private fun onSpeedDialKeyListUpdatedImpl() {
        Logger2.info(
            TAG,
            "onSpeedDialKeyListUpdatedImpl begin"
        )
        // Listeners that do not implement SpeedDialKeyListener are skipped, so the shared list can
        // hold other listener types.
        for (listener in mListenerList.getAll()) {
            if (listener is SpeedDialKeyListener) {
                listener.onSpeedDialKeyListUpdated()
            }
        }
        Logger2.info(
            TAG,
            "onSpeedDialKeyListUpdatedImpl end"
        )
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)

    companion object {
        const val TAG = "IPBXKeysPositionsServiceUI"

        private var mInstance: IPBXKeysPositionsServiceUI? = null

        // Creates the instance lazily while holding the class lock, so concurrent first calls
        // construct only one instance.
        @JvmStatic
        fun getInstance(): IPBXKeysPositionsServiceUI {
            synchronized(
                IPBXKeysPositionsServiceUI::class.java
            ) {
                if (mInstance == null) {
                    mInstance =
                        IPBXKeysPositionsServiceUI()
                }
            }
            return mInstance!!
        }
    }
}
