/*
 * A singleton that owns a native sink handle. It passes backup-key results from
 * OnGenerateBackupKeyResult and OnGetDevicesToReviewForBackupKey to the Listener entries of the
 * inherited mListenerList. init creates the handle and nativeUninit releases it and sets it to 0.
 * Both are guarded by initialized().
 */
package com.belrozo.videobox.sip.server

import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Backup key service events from the native side; each is passed to every registered listener.
 * Any failure is handed to the default uncaught exception handler.
 */
class IZmKbServiceSinkUI private constructor() : ISIPBaseListenerUI() {

    interface Listener : ZmMarker {
        /**
         * Both events default to no-ops, so a listener overrides only the events it needs.
         */
        fun onGenerateBackupKeyResult(reqId: String?, proto: com.belrozo.videobox.ptapp.PTAppProtos.ZmGenerateBackupKeyErrorOrResultProto?) {}
        fun onGetDevicesToReviewForBackupKey(requestId: String?, errorOrResultProto: com.belrozo.videobox.ptapp.PTAppProtos.ZmDevicesToReviewForBackupKeyErrorOrResultProto?) {}
    }

    /** Listens to nothing until a subclass overrides the events it needs. */
    open class GenerateBackupKeyListener : Listener

    companion object {
        @Volatile
        private var instance: IZmKbServiceSinkUI? = null

        @JvmStatic
        fun getInstance(): IZmKbServiceSinkUI {
            // Double-checked locking: the @Volatile read skips the lock once the instance exists.
            // The second check inside the lock stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: IZmKbServiceSinkUI().also { instance = it }
            }
        }
    }

    override fun init(): Long {
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    fun OnGenerateBackupKeyResult(reqId: String?, proto: com.belrozo.videobox.ptapp.PTAppProtos.ZmGenerateBackupKeyErrorOrResultProto?) {
        try {
            // Entries that are not a Listener are skipped. The try wraps the whole loop, so a
            // throw from one listener stops delivery to the listeners after it.
            mListenerList.all.forEach { if (it is Listener) it.onGenerateBackupKeyResult(reqId, proto) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnGetDevicesToReviewForBackupKey(requestId: String?, errorOrResultProto: com.belrozo.videobox.ptapp.PTAppProtos.ZmDevicesToReviewForBackupKeyErrorOrResultProto?) {
        try {
            mListenerList.all.forEach { if (it is Listener) it.onGetDevicesToReviewForBackupKey(requestId, errorOrResultProto) }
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
        nativeUninitImpl(mNativeHandler)
        // The handle is reset after release so a released handle is not kept.
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
