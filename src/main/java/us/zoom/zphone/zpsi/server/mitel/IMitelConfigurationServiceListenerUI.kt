/*
 * Receives configuration query results pushed from native code for the whole process. The lazily
 * created singleton registers a native peer through nativeInit. Each callback parses its protobuf
 * payload and passes the result to every registered Listener in mListenerList. Callbacks do their
 * real work inside a try block, so any throwable goes to the thread's default uncaught handler.
 * Empty payloads and parse failures reach listeners as null.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos.MitelHomeConfigProto
import com.belrozo.videobox.ptapp.PhoneProtos.MitelLicenseProto
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelConfigurationServiceListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IMitelConfigurationServiceListenerUI"

        /**
         * Synchronized lazy creation gives one instance, so every configuration service wrapper
         * registers the same native handler.
         */
        @JvmStatic
        val instance: IMitelConfigurationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelConfigurationServiceListenerUI()
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Guarded by initialized(). After the native release it clears mNativeHandler, so the freed
     * handle is not passed on again from this field.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * If no default uncaught handler is set, the throwable is dropped and the method simply
     * returns.
     */
    protected fun OnQueryHomeConfig(arg: ByteArray?) {
        try {
            OnQueryHomeConfigImpl(arg)
        } catch (e: Throwable) {
            (Thread.getDefaultUncaughtExceptionHandler()
                ?: return).uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnQueryLicense(arg: ByteArray?) {
        try {
            OnQueryLicenseImpl(arg)
        } catch (e: Throwable) {
            (Thread.getDefaultUncaughtExceptionHandler()
                ?: return).uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnQueryHomeConfigImpl(arg: ByteArray?) {
        Logger2.info(TAG, "OnQueryHomeConfigImpl begin")
        var result: MitelHomeConfigProto? = null
        // Null or zero-length payloads skip parsing and notify listeners with null, so every
        // Listener must accept a null config.
        if (arg != null && arg.isNotEmpty()) {
            try {
                result = MitelHomeConfigProto.parseFrom(arg)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(
                    TAG,
                    e,
                    "[OnQueryHomeConfigImpl]exception"
                )
            }
        }
        val listenerList = mListenerList
        listenerList.getAll().forEach {
            // Entries of other types in the shared listener list are skipped.
            if(it is Listener) {
                it.onHomeConfig(result)
            }
        }

        Logger2.info(TAG, "OnQueryHomeConfigImpl end")
    }

    private fun OnQueryLicenseImpl(arg: ByteArray?) {
        Logger2.info(TAG, "OnQueryLicenseImpl begin")
        var result: MitelLicenseProto? = null
        if (arg != null && arg.isNotEmpty()) {
            try {
                result = MitelLicenseProto.parseFrom(arg)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e,
                    "[OnQueryLicenseImpl]exception")
            }
        }
        val listenerList = mListenerList
        listenerList.getAll().forEach {
            if(it is Listener) {
                it.onLicense(result)
            }
        }

        Logger2.info(TAG, "OnQueryLicenseImpl end")
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the one it needs.
     */
    interface Listener : ZmMarker {
        fun onHomeConfig(config: MitelHomeConfigProto?) {}
        fun onLicense(license: MitelLicenseProto?) {}
    }
}
