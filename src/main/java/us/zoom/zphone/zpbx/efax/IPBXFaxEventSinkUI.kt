/*
 * Receives fax service events through one native handle and fans each event out to listeners.
 * getInstance builds the single instance with double-checked locking. init asks the native side
 * for a handle only while none is initialized and otherwise returns the stored one; nativeUninit
 * releases the handle and zeroes the field. Each capitalized On method walks mListenerList and
 * calls the matching lower-case method only on listeners that implement FaxEventSinkListener. Fax
 * records, settings and send results arrive as raw byte arrays and are passed on without parsing,
 * and the class keeps no fax state of its own.
 */
package us.zoom.zphone.zpbx.efax

import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Fax service events from the native side; each is passed to every registered FaxEventSinkListener.
 * Any failure is handed to the default uncaught exception handler.
 */
class IPBXFaxEventSinkUI private constructor() : ISIPBaseListenerUI() {

    /**
     * Implementers must provide every callback, since none has a default body. The dispatchers
     * forward arguments unchanged, so the nullable arrays and lists may arrive null and must be
     * checked by the listener.
     */
    interface FaxEventSinkListener : ZmMarker {
        fun onDownloadItemPreview(faxPtr: ByteArray?, success: Boolean, localPath: String)

        fun onDeleteFaxDone(result: Boolean, softDeletedFax: ByteArray?, reqId: String)

        fun onFileTransferUploaded(faxId: String, result: Boolean)

        fun onFileTransferDownloaded(faxId: String, result: Boolean)

        fun onFollowupFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String)

        fun onQueryFaxHistoryDone(result: Boolean, reqId: String)

        fun onFileTransferFailed(faxId: String)

        /**
         * ratio, completeSize and bitPerSecond come straight from the native event, with no range
         * check or unit conversion on the way.
         */
        fun onFileTransferProgress(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int)

        fun onRequestResult(result: Boolean, req: String)

        fun onRecoverFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String)

        fun onRequestCompleted(result: Boolean, req: String)

        fun onClearAllLocalHistory()

        fun onFaxListReloaded()

        fun onFaxRemoved(faxId: String)

        fun onFaxServiceReady()

        fun onFaxAdded(addedFax: ByteArray?, isNewlyArrived: Boolean)

        fun onFaxHistoryUpdated(updatedFax: ByteArray?)

        fun onSettingsChanged(settings: Long)

        fun onSettingsUpdated(settings: ByteArray?)

        fun onRequestFinished(result: Boolean, req: String)

        fun onRelationChanged(relation: Long)

        fun onSendFaxDone(result: ByteArray?)

        fun onFaxHistoryAdded(addedFax: ByteArray?)

        fun onUpdateFaxReadStatusDone(result: Boolean, reqId: String)

        fun onFaxHistoryDeleted(deletedFaxId: List<String>?)
    }

    companion object {
        /**
         * Volatile so that a thread reading the field outside the lock sees a fully built
         * instance.
         */
        @Volatile
        private var instance: IPBXFaxEventSinkUI? = null

        @JvmStatic
        fun getInstance(): IPBXFaxEventSinkUI {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            return instance ?: synchronized(this) {
                instance ?: IPBXFaxEventSinkUI().also { instance = it }
            }
        }
    }

    override fun init(): Long {
        // Guards against asking the native side for a second handle; repeated calls return the
        // handle already stored.
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    protected fun OnDownloadItemPreview(faxPtr: ByteArray?, success: Boolean, localPath: String) {
        // The try wraps the whole loop, so if one listener throws, the listeners after it do not
        // receive this event; the same holds for every dispatcher below.
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onDownloadItemPreview(faxPtr, success, localPath) }
        } catch (e: Throwable) {
            // When no default handler is set, the ?. call drops the throwable, so the failure is
            // neither reported nor rethrown to the native caller.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnDeleteFaxDone(result: Boolean, softDeletedFax: ByteArray?, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onDeleteFaxDone(result, softDeletedFax, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFileTransferUploaded(faxId: String, result: Boolean) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFileTransferUploaded(faxId, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFileTransferDownloaded(faxId: String, result: Boolean) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFileTransferDownloaded(faxId, result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFollowupFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFollowupFaxDone(result, updatedFax, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnQueryFaxHistoryDone(result: Boolean, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onQueryFaxHistoryDone(result, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFileTransferFailed(faxId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFileTransferFailed(faxId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFileTransferProgress(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int) {
        try {
            // Each native progress report is forwarded as it comes, with no throttling or merging,
            // so listeners see every update.
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFileTransferProgress(faxId, ratio, completeSize, bitPerSecond) }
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

    protected fun OnRecoverFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onRecoverFaxDone(result, updatedFax, reqId) }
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

    /**
     * This class keeps no fax list of its own, so clearing happens only in the listeners that
     * react to this event.
     */
    protected fun OnClearAllLocalHistory() {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onClearAllLocalHistory() }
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

    protected fun OnFaxHistoryUpdated(updatedFax: ByteArray?) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxHistoryUpdated(updatedFax) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * settings and relation arrive as plain Long values and are forwarded without interpretation.
     */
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

    /**
     * Only the result bytes are passed on; unlike OnFollowupFaxDone or OnRecoverFaxDone, no
     * request id comes with this event.
     */
    protected fun OnSendFaxDone(result: ByteArray?) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onSendFaxDone(result) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxHistoryAdded(addedFax: ByteArray?) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxHistoryAdded(addedFax) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnUpdateFaxReadStatusDone(result: Boolean, reqId: String) {
        try {
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onUpdateFaxReadStatusDone(result, reqId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnFaxHistoryDeleted(deletedFaxId: List<String>?) {
        try {
            // The id list may be null and is handed on as received, without copying or filtering.
            mListenerList.all.forEach { if (it is FaxEventSinkListener) it.onFaxHistoryDeleted(deletedFaxId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        // Bridges the base class's nativeInit to the external function; init calls it only when no
        // handle is initialized.
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        // Does nothing when not initialized; otherwise it releases the handle and then zeroes
        // mNativeHandler, so the released value is not kept.
        if (!initialized()) {
            return
        }
        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
