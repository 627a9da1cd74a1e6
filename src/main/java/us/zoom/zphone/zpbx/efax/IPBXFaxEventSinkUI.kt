package us.zoom.zphone.zpbx.efax

import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Fax service events from the native side; each is passed to every registered FaxEventSinkListener.
 * Any failure is handed to the default uncaught exception handler.
 */
class IPBXFaxEventSinkUI private constructor() : ISIPBaseListenerUI() {

    interface FaxEventSinkListener : ZmMarker {
        fun onFaxFileDownloaded(faxPtr: ByteArray?, success: Boolean, localPath: String)

        fun onFaxSoftDeleted(result: Boolean, softDeletedFax: ByteArray?, reqId: String)

        fun onFaxResult(faxId: String, result: Boolean)

        fun onFaxOperationResult(faxId: String, result: Boolean)

        fun onFaxUpdated(result: Boolean, updatedFax: ByteArray?, reqId: String)

        fun onRequestDone(result: Boolean, reqId: String)

        fun onFaxChanged(faxId: String)

        fun onFaxProgress(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int)

        fun onRequestResult(result: Boolean, req: String)

        fun onFaxUpdateResult(result: Boolean, updatedFax: ByteArray?, reqId: String)

        fun onRequestCompleted(result: Boolean, req: String)

        fun onFaxListChanged()

        fun onFaxListReloaded()

        fun onFaxRemoved(faxId: String)

        fun onFaxServiceReady()

        fun onFaxAdded(addedFax: ByteArray?, isNewlyArrived: Boolean)

        fun onFaxItemUpdated(updatedFax: ByteArray?)

        fun onSettingsChanged(settings: Long)

        fun onSettingsUpdated(settings: ByteArray?)

        fun onRequestFinished(result: Boolean, req: String)

        fun onRelationChanged(relation: Long)

        fun onResultReceived(result: ByteArray?)

        fun onFaxInserted(addedFax: ByteArray?)

        fun onRequestResponse(result: Boolean, reqId: String)

        fun onFaxesDeleted(deletedFaxId: List<String>?)
    }

    companion object {
        @Volatile
        private var instance: IPBXFaxEventSinkUI? = null

        @JvmStatic
        fun getInstance(): IPBXFaxEventSinkUI {
            return instance ?: synchronized(this) {
                instance ?: IPBXFaxEventSinkUI().also { instance = it }
            }
        }
    }

    override fun init(): Long {
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    protected fun OnFaxFileDownloaded(faxPtr: ByteArray?, success: Boolean, localPath: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxFileDownloaded(faxPtr, success, localPath) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxSoftDeleted(result: Boolean, softDeletedFax: ByteArray?, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxSoftDeleted(result, softDeletedFax, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxResult(faxId: String, result: Boolean) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxResult(faxId, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxOperationResult(faxId: String, result: Boolean) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxOperationResult(faxId, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxUpdated(result: Boolean, updatedFax: ByteArray?, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxUpdated(result, updatedFax, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRequestDone(result: Boolean, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onRequestDone(result, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxChanged(faxId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxChanged(faxId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxProgress(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxProgress(faxId, ratio, completeSize, bitPerSecond) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRequestResult(result: Boolean, req: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onRequestResult(result, req) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxUpdateResult(result: Boolean, updatedFax: ByteArray?, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxUpdateResult(result, updatedFax, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRequestCompleted(result: Boolean, req: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onRequestCompleted(result, req) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxListChanged() {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxListChanged() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxListReloaded() {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxListReloaded() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxRemoved(faxId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxRemoved(faxId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxServiceReady() {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxServiceReady() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxAdded(addedFax: ByteArray?, isNewlyArrived: Boolean) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxAdded(addedFax, isNewlyArrived) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxItemUpdated(updatedFax: ByteArray?) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxItemUpdated(updatedFax) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnSettingsChanged(settings: Long) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onSettingsChanged(settings) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnSettingsUpdated(settings: ByteArray?) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onSettingsUpdated(settings) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRequestFinished(result: Boolean, req: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onRequestFinished(result, req) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRelationChanged(relation: Long) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onRelationChanged(relation) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnResultReceived(result: ByteArray?) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onResultReceived(result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxInserted(addedFax: ByteArray?) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxInserted(addedFax) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnRequestResponse(result: Boolean, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onRequestResponse(result, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxesDeleted(deletedFaxId: List<String>?) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxesDeleted(deletedFaxId) }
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
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
