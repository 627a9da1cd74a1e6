/*
 * Holds the native listener that reports hand-off outcomes and fans each outcome out to every
 * registered IHandoffCallListener; IHandoffCallController attaches and detaches it through the
 * shared lazily created instance. OnHandOffCallResult wraps the Impl so that an exception goes to
 * the default uncaught-exception handler rather than the caller.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

class IHandoffCallListenerUI : ISIPBaseListenerUI() {

    /**
     * Listeners are notified before the manager's call identifiers are set to null, so a listener
     * that throws, including by failing the cast, leaves the identifiers untouched.
     */
    private fun OnHandOffCallResultImpl(call_id: String, hand_off_id: Int, hand_off_result: Int) {
        Logger2.e(TAG, "OnHandOffCallResultImpl begin , %s, %d, %d", call_id, hand_off_id, hand_off_result)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IHandoffCallListener).onHandOffCallResult(call_id, hand_off_id, hand_off_result)
        }
        CmmSIPCallManager.getInstance().setCallIdentifiers(null, null)
        Logger2.e(TAG, "OnHandOffCallResultImpl end")
    }

    fun OnHandOffCallResult(call_id: String, hand_off_id: Int, hand_off_result: Int) {
        runCatching {
            OnHandOffCallResultImpl(call_id, hand_off_id, hand_off_result)
        }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), it)
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long = nativeInitImpl()

    /**
     * Called by IHandoffCallController.clearListener after the controller's listener is cleared;
     * zeroes mNativeHandler once the native side is released.
     */
    override fun nativeUninit() {
        if (this.initialized()) {
            this.nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }



    interface IHandoffCallListener : ZmMarker {
        fun onHandOffCallResult(
            call_id: String?,
            hand_off_id: Int,
            hand_off_result: Int
        )
    }

    open class HandoffCallListenerAdapter : IHandoffCallListener {

        override fun onHandOffCallResult(
            call_id: String?,
            hand_off_id: Int,
            hand_off_result: Int
        ) {}
    }

    companion object {

        const val TAG = "IHandoffCallListenerUI"

        @JvmStatic
        val instance: IHandoffCallListenerUI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            IHandoffCallListenerUI()
        }
    }
}
