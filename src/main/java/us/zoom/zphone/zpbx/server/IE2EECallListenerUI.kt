/*
 * Turns native E2EE call events into listener calls on one lazily created shared instance. Each
 * protected callback wraps its Impl method. The Impl logs, may update CmmSIPCallManager, then
 * casts each entry of the inherited mListenerList to IE2EECallListener and notifies it. The
 * started-result event arrives as protobuf bytes. These are decoded into a SipE2EEResult, which
 * goes to the manager and then to the listeners. nativeUninit releases and zeroes mNativeHandler
 * only while initialized, so repeated calls are harmless.
 */
package us.zoom.zphone.zpbx.server

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.SipE2EEResult
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

internal class IE2EECallListenerUI : ISIPBaseListenerUI() {
    interface IE2EECallListener : ZmMarker {
        fun onAutoE2EEStart(callId: String)
        fun onE2EECallStartedResult(callId: String, result: SipE2EEResult)
        fun onReceiveE2EECallRequest(callId: String)
    }

    /**
     * The bodies are empty, so a subclass overrides only the E2EE events it needs.
     */
    open class IE2EECallListenerAdapter : IE2EECallListener {
        override fun onAutoE2EEStart(callId: String) {}
        override fun onE2EECallStartedResult(callId: String, result: SipE2EEResult) {}
        override fun onReceiveE2EECallRequest(callId: String) {}
    }

    companion object {
        const val TAG = "IE2EECallListenerUI"

        @JvmStatic
        fun getInstance(): IE2EECallListenerUI = INSTANCE

        /**
         * The synchronized lazy delegate creates the object once, even when threads race on first
         * access.
         */
        private val INSTANCE: IE2EECallListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IE2EECallListenerUI()
        }
    }

    @Keep
    @SuppressLint("UnsafeCallOnNullableType")
    private fun NotifyAutoE2EEStartImpl(callId: String) {
        Logger2.e(TAG, "NotifyAutoE2EEStartImpl begin, %s", callId)
        // The call id is recorded as active with the manager before any listener sees the event.
        CmmSIPCallManager.getInstance().addActiveCallId(callId)
        // A listener that is not an IE2EECallListener fails the cast. That failure, or any throw
        // from a listener, ends delivery to the remaining listeners.
        mListenerList.all.forEach { listener ->
            (listener as IE2EECallListener).onAutoE2EEStart(callId)
        }
        Logger2.e(TAG, "NotifyAutoE2EEStartImpl end")
    }

    @Keep
    @SuppressLint("UnsafeCallOnNullableType")
    private fun OnE2EECallStartedResultImpl(callId: String, data: ByteArray) {
        Logger2.e(TAG, "OnE2EECallStartedResultImpl begin, ")
        // InvalidProtocolBufferException extends IOException, so malformed bytes land in this
        // catch. The method then returns without telling the manager or any listener.
        val proto = try {
            PhoneProtos.CmmSIPCallE2EEResultProto.parseFrom(data)
        } catch (ex: IOException) {
            Logger2.e(TAG, "OnE2EECallStartedResultImpl parse data failed!")
            null
        } ?: return
        // One SipE2EEResult object is built and shared by the manager call and every listener.
        val e2EEResultTmp = SipE2EEResult(proto)
        CmmSIPCallManager.getInstance().onCallEnded(callId, e2EEResultTmp)
        mListenerList.all.forEach { listener ->
            (listener as IE2EECallListener).onE2EECallStartedResult(callId, e2EEResultTmp)
        }
        Logger2.e(TAG, "OnE2EECallStartedResultImpl end")
    }

    @Keep
    @SuppressLint("UnsafeCallOnNullableType")
    private fun OnReceiveE2EECallRequestImpl(callId: String) {
        Logger2.e(TAG, "OnReceiveE2EECallRequestImpl begin, %s", callId)
        mListenerList.all.forEach { listener ->
            (listener as IE2EECallListener).onReceiveE2EECallRequest(callId)
        }
        Logger2.e(TAG, "OnReceiveE2EECallRequestImpl end")
    }

    // Callbacks invoked from native code; any failure is handed to the default uncaught exception handler.
    @Keep
    protected fun NotifyAutoE2EEStart(callId: String) {
        try {
            NotifyAutoE2EEStartImpl(callId)
        } catch (e: Throwable) {
            // With no default handler installed, the safe call drops the exception.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    @Keep
    protected fun OnE2EECallStartedResult(callId: String, data: ByteArray) {
        try {
            OnE2EECallStartedResultImpl(callId, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    @Keep
    protected fun OnReceiveE2EECallRequest(callId: String) {
        try {
            OnReceiveE2EECallRequestImpl(callId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The check makes a second uninit a no-op, because mNativeHandler is zeroed after release.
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
