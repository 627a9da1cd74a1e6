/*
 * Relays call-recording events from native code to the listeners registered on one shared
 * instance. Each protected callback wraps a private Impl method. The Impl method logs, casts every
 * entry of the inherited mListenerList to ICallRecordingListener and calls the matching method, in
 * the list's order. nativeInit returns the handle made by nativeInitImpl. nativeUninit releases
 * mNativeHandler only while initialized and then zeroes it.
 */
package us.zoom.zphone.zpbx.server

import android.annotation.SuppressLint
import androidx.annotation.Keep
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

internal class ICallRecordingListenerUI : ISIPBaseListenerUI() {
    /**
     * Each callback gets the call id and the integer codes from native code, passed on unchanged.
     */
    interface ICallRecordingListener : ZmMarker {
        fun onRecordingResult(callId: String, actionType: Int, resultCode: Int)
        fun onAutoRecordingEvent(callId: String, event: Int, resultCode: Int)
        fun onRecordingStatusUpdate(callId: String, status: Int)
    }

    /**
     * The bodies are empty, so a subclass overrides only the events it cares about.
     */
    open class ICallRecordingListenerAdapter : ICallRecordingListener {
        override fun onRecordingResult(callId: String, actionType: Int, resultCode: Int) {}
        override fun onAutoRecordingEvent(callId: String, event: Int, resultCode: Int) {}
        override fun onRecordingStatusUpdate(callId: String, status: Int) {}
    }

    companion object {
        const val TAG = "ICallRecordingListenerUI"

        /**
         * The lock makes concurrent first access create exactly one object, and every native
         * callback goes through that object.
         */
        @JvmStatic
        val instance: ICallRecordingListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ICallRecordingListenerUI()
        }
    }

    @Keep
    @SuppressLint("UnsafeCallOnNullableType")
    private fun OnCallAutoRecordingEventImpl(callid: String, event: Int, resultCode: Int) {
        Logger2.e(
            TAG,
            "OnCallAutoRecordingEventImpl begin, %s, %d",
            callid,
            event
        )
        // Every listener must implement ICallRecordingListener, or the cast throws
        // ClassCastException. An exception from one listener ends delivery to the listeners after
        // it and reaches the wrapper's catch.
        mListenerList.all.forEach { listener ->
            (listener as ICallRecordingListener).onAutoRecordingEvent(callid, event, resultCode)
        }
        Logger2.e(TAG, "OnCallAutoRecordingEventImpl end")
    }

    @Keep
    @SuppressLint("UnsafeCallOnNullableType")
    private fun OnCallRecordingResultImpl(callId: String, actionType: Int, resultCode: Int) {
        Logger2.e(
            TAG,
            "OnCallRecordingResultImpl begin, %s,%d,%d",
            callId,
            actionType,
            resultCode
        )
        mListenerList.all.forEach { listener ->
            (listener as ICallRecordingListener).onRecordingResult(callId, actionType, resultCode)
        }
        Logger2.e(TAG, "OnCallRecordingResultImpl end")
    }

    @Keep
    @SuppressLint("UnsafeCallOnNullableType")
    private fun OnCallRecordingStatusUpdateImpl(callId: String, status: Int) {
        Logger2.e(
            TAG,
            "OnCallRecordingStatusUpdateImpl begin, %s,%d",
            callId,
            status
        )
        mListenerList.all.forEach { listener ->
            (listener as ICallRecordingListener).onRecordingStatusUpdate(callId, status)
        }
        Logger2.e(TAG, "OnCallRecordingStatusUpdateImpl end")
    }

    // Callbacks invoked from native code; any failure is handed to the default uncaught exception handler.
    @Keep
    protected fun OnCallAutoRecordingEvent(callid: String, event: Int, resultCode: Int) {
        try {
            OnCallAutoRecordingEventImpl(callid, event, resultCode)
        } catch (e: Throwable) {
            // Because of the safe call, the exception is dropped without a trace when no default
            // handler is set.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    @Keep
    protected fun OnCallRecordingResult(callId: String, actionType: Int, resultCode: Int) {
        try {
            OnCallRecordingResultImpl(callId, actionType, resultCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    @Keep
    protected fun OnCallRecordingStatusUpdate(callId: String, status: Int) {
        try {
            OnCallRecordingStatusUpdateImpl(callId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The handle is returned as created and is not stored in this method.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Zeroing the handle after release turns a second nativeUninit call into a no-op.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    @Keep
    private external fun nativeInitImpl(): Long

    @Keep
    private external fun nativeUninitImpl(nativeHandle: Long)
}
