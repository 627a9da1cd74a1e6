/*
 * Process-wide singleton that receives block-data change events and forwards the changed numbers
 * to every registered listener that implements BlockDataListener. nativeInit creates its native
 * counterpart. nativeUninit releases that counterpart and resets mNativeHandler to 0.
 * CmmBlockSessionService drives both steps through its registerListener and unregisterListener.
 * BlockDataListenerAdapter gives listeners an empty default to override.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class CmmBlockSessionServiceSinkUI private constructor() : ISIPBaseListenerUI() {
    /**
     * Event entry point. Any Throwable from dispatch is handed to the default uncaught exception
     * handler, when one is set, instead of escaping this method.
     */
    protected fun OnBlockDataChange(numbersList: List<String>?) {
        try {
            onBlockDataChangeImpl(numbersList)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    public override fun nativeUninit() {
        // Releases the native sink only when initialized() reports true, then zeroes the handle.
        if (this.initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    private fun onBlockDataChangeImpl(numbersList: List<String>?) {
        Logger2.info(TAG, "onBlockDataChangeImpl begin numbers = $numbersList")
        // Listeners of other types in the shared list are skipped. numbersList is passed on
        // unchanged, including when it is null.
        mListenerList.getAll().forEach { listener ->
            when (listener) {
                is BlockDataListener -> {
                    listener.onBlockDataChanged(numbersList)
                }
            }
        }

        Logger2.info(TAG, "onBlockDataChangeImpl end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface BlockDataListener : ZmMarker {

        fun onBlockDataChanged(numbersList: List<String>?)
    }

    // No-op implementation of BlockDataListener.
    open class BlockDataListenerAdapter : BlockDataListener {

        override fun onBlockDataChanged(numbersList: List<String>?) {}
    }

    companion object {

        private var mInstance: CmmBlockSessionServiceSinkUI? = null
        const val TAG = "CmmBlockSessionServiceSinkUI"

        @JvmStatic
        fun getInstance(): CmmBlockSessionServiceSinkUI {
            // The class lock ensures only one instance is ever created, even when several threads
            // call this at once.
            synchronized(CmmBlockSessionServiceSinkUI::class.java) {
                if (mInstance == null) {
                    CmmBlockSessionServiceSinkUI()
                        .also {
                            mInstance = it
                        }
                }
            }

            return mInstance!!
        }
    }
}
