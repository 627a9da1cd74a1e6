/*
 * Receives call-forward events from native code as raw bytes, decodes them into protobuf messages
 * and passes them to every registered Listener. Each protected On* entry point wraps its *Impl
 * twin, so any throwable goes to the default uncaught handler instead of back across the native
 * boundary. A decode failure is logged. On query, a failed decode still notifies listeners with a
 * null config. On submit and update, a failed decode drops the event.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelCallForwardServiceListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IMitelCallForwardServiceListenerUI"

        // Creating the Singleton instance
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelCallForwardServiceListenerUI()
        }
    }

    /**
     * A null or empty byte array skips parsing and delivers a null config. Parsing an empty array
     * would instead yield a default message.
     */
    private fun OnQueryConfigImpl(
        errorCode: Int,
        requestId: String,
        config: ByteArray?
    ) {
        Logger2.info(TAG, "OnQueryConfigImpl begin %d", errorCode)
        var proto: PhoneProtos.MitelCFConfigProto? = null
        if (config != null && config.isNotEmpty()) {
            try {
                proto = PhoneProtos.MitelCFConfigProto.parseFrom(config)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(
                    TAG,
                    e,
                    "[OnQueryConfigImpl]exception"
                )
            }
        }
        // mListenerList may hold other listener types; only Listener instances are called.
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onQueryConfig(
                    errorCode,
                    requestId,
                    proto
                )
            }
        }
        Logger2.info(TAG, "OnQueryConfigImpl end")
    }

    private fun OnSubmitResultImpl(
        errorCode: Int,
        requestId: String,
        submittedConfig: ByteArray,
        result: ByteArray
    ) {
        Logger2.info(TAG, "OnSubmitResultImpl begin %d", errorCode)
        // Both payloads must decode. If either fails, no listener hears about this submit.
        val configProto = try {
            PhoneProtos.MitelCFConfigProto.parseFrom(submittedConfig)
        } catch (e2: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e2,
                "[OnSubmitResultImpl]exception"
            )
            return
        }
        val resultProto = try {
            PhoneProtos.MitelCFSubmitResultProto.parseFrom(result)
        } catch (e2: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e2,
                "[OnSubmitResultImpl]exception"
            )
            return
        }
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onSubmitResult(
                    errorCode,
                    requestId,
                    configProto,
                    resultProto
                )
            }
        }
        Logger2.info(TAG, "OnSubmitResultImpl end")
    }

    /**
     * An empty array here still parses, as a default message, and is delivered; only malformed
     * bytes stop delivery.
     */
    private fun OnUpdateImpl(config: ByteArray) {
        Logger2.info(TAG, "OnUpdateImpl begin")
        val configProto = try {
            PhoneProtos.MitelCFConfigProto.parseFrom(config)
        } catch (e2: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e2,
                "[OnUpdateImpl]exception"
            )
            return
        }
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onUpdate(configProto)
            }
        }
        Logger2.info(TAG, "OnUpdateImpl end")
    }

    // OnQueryConfig, OnSubmitResult and OnUpdate are called from native code; failures go to the default uncaught exception handler
    protected fun OnQueryConfig(errorCode: Int, requestId: String, config: ByteArray?) {
        try {
            OnQueryConfigImpl(errorCode, requestId, config)
        } catch (th2: Throwable) {
            // If no default handler is installed, the throwable is dropped silently.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), th2)
        }
    }

    protected fun OnSubmitResult(
        errorCode: Int,
        requestId: String,
        submittedConfig: ByteArray,
        result: ByteArray
    ) {
        try {
            OnSubmitResultImpl(errorCode, requestId, submittedConfig, result)
        } catch (th2: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), th2)
        }
    }

    protected fun OnUpdate(config: ByteArray) {
        try {
            OnUpdateImpl(config)
        } catch (th2: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), th2)
        }
    }

    override fun nativeInit(): Long = nativeInitImpl()
    /**
     * Releases the native side once and zeroes the handle, so the released handle is not passed to
     * native code again.
     */
    override fun nativeUninit() {
        if (!initialized()) return
        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface Listener : ZmMarker {
        fun onQueryConfig(
            errorCode: Int,
            requestId: String,
            config: PhoneProtos.MitelCFConfigProto?
        ) {
        }

        fun onSubmitResult(
            errorCode: Int,
            requestId: String,
            submittedConfig: PhoneProtos.MitelCFConfigProto,
            result: PhoneProtos.MitelCFSubmitResultProto
        ) {
        }

        fun onUpdate(config: PhoneProtos.MitelCFConfigProto) {}
    }

}
