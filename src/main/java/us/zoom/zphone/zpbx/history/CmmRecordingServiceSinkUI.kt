/*
 * Singleton event sink that passes recording-service results to registered listeners. Each
 * protected On* entry point wraps a matching private *Impl method in a try/catch. The catch hands
 * any Throwable to the default uncaught-exception handler, or drops it if none is set, so no
 * exception leaves the callback. Each Impl method logs begin and end, turns protobuf byte arrays
 * into beans where needed, and walks the inherited mListenerList, calling only entries that
 * implement Listener. The native side is created through nativeInit and released by nativeUninit.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import kotlin.jvm.JvmStatic
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean

/**
 * The constructor is private, so getInstance is the only way to get an instance, and the instance
 * is shared by every CmmRecordingService.
 */
class CmmRecordingServiceSinkUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "CmmRecordingServiceSinkUI"

        @JvmStatic
        fun getInstance(): CmmRecordingServiceSinkUI {
            // The null check and creation run under a lock on a class object, so concurrent first
            // calls create a single instance. The read after the block relies on the field having
            // been set inside it.
            synchronized(CmmCallLogServiceSinkUI::class.java) {
                if (instance == null) {
                    instance = CmmRecordingServiceSinkUI()
                }
            }
            return instance!!
        }

        /**
         * Only getInstance assigns this field, and only while it is null.
         */
        private var instance: CmmRecordingServiceSinkUI? = null

    }

    /**
     * Receives results from the Impl methods. Bean parameters are null when no bytes arrived;
     * other nullable values are passed through exactly as the entry points received them.
     */
    interface Listener : ZmMarker {
        fun onMediaFileDownloadFinished(result: Int, errorCode: Int, audioFileId: String?)
        fun onRequestDoneForUpdateTranscript(
            result: Int, id: String?, lang: String?, isSetDefault: Boolean
        )

        fun onRequestRecordingTranscriptDone(
            reqId: String?, result: Int, recordingId: String?, transcript: CmmRecordingTranscriptBean?
        )

        fun onRequestRecordingDone(
            reqId: String?, errorCode: Int, recording: CmmSIPRecordingItemBean?, callLogId: String?
        )

        fun onRequestDoneForPlayRecordingURL(
            recordingId: String?, redirectPlayUri: String?, result: Int
        )

        fun onMediaFileDownloadProgress(id: String?, percent: Int)
    }

    /**
     * Gives a no-op body for every Listener method and is open, so a subclass overrides only the
     * callbacks it needs.
     */
    open class EmptyListener : Listener {
        override fun onMediaFileDownloadFinished(result: Int, errorCode: Int, audioFileId: String?) {}
        override fun onRequestDoneForUpdateTranscript(result: Int, id: String?, lang: String?, isSetDefault: Boolean) {}
        override fun onRequestRecordingTranscriptDone(
            reqId: String?, result: Int, recordingId: String?, transcript: CmmRecordingTranscriptBean?
        ) {
        }

        override fun onRequestRecordingDone(
            reqId: String?, errorCode: Int, recording: CmmSIPRecordingItemBean?, callLogId: String?
        ) {
        }

        override fun onRequestDoneForPlayRecordingURL(
            recordingId: String?, redirectPlayUri: String?, result: Int
        ) {
        }

        override fun onMediaFileDownloadProgress(id: String?, percent: Int) {}
    }

    private fun OnMediaFileDownloadFinishedImpl(result: Int, errorCode: Int, audioFileId: String?) {
        Logger2.info(TAG, "OnMediaFileDownloadFinishedImpl begin")
        // getAll() supplies the listeners to notify, and entries that aren't Listener are skipped.
        // A listener that throws stops delivery to the listeners after it, and the exception
        // reaches the wrapper's catch.
        val it: Iterator<*> = mListenerList.getAll().iterator()
        while (it.hasNext()) { 
            val next: Any? = it.next()
            if (next is Listener) {
                next.onMediaFileDownloadFinished(result, errorCode, audioFileId)
            }
        }
        Logger2.info(TAG, "OnMediaFileDownloadFinishedImpl end")
    }

    private fun OnMediaFileDownloadProgressImpl(id: String?, percent: Int) {
        Logger2.info(TAG, "OnMediaFileDownloadProgressImpl begin")
        val it: Iterator<*> = mListenerList.getAll().iterator()
        while (it.hasNext()) { 
            val next: Any? = it.next()
            if (next is Listener) {
                next.onMediaFileDownloadProgress(id, percent)
            }
        }
        Logger2.info(TAG, "OnMediaFileDownloadProgressImpl end")
    }

    private fun OnRequestDoneForPlayRecordingURLImpl(
        recordingId: String?, redirectPlayUri: String?, result: Int
    ) {
        Logger2.info(TAG, "OnRequestDoneForPlayRecordingURLImpl begin")
        val it: Iterator<*> = mListenerList.getAll().iterator()
        while (it.hasNext()) { 
            val next: Any? = it.next()
            if (next is Listener) {
                next.onRequestDoneForPlayRecordingURL(recordingId, redirectPlayUri, result)
            }
        }
        Logger2.info(TAG, "OnRequestDoneForPlayRecordingURLImpl end")
    }

    private fun OnRequestDoneForUpdateTranscriptImpl(
        result: Int, id: String, lang: String, isSetDefault: Boolean
    ) {
        // This is the only Impl method that includes its result in the begin log line.
        Logger2.info(
            TAG, "OnRequestDoneForUpdateTranscriptImpl begin, result=$result"
        )
        val it: Iterator<*> = mListenerList.getAll().iterator()
        while (it.hasNext()) { 
            val next: Any? = it.next()
            if (next is Listener) {
                next.onRequestDoneForUpdateTranscript(result, id, lang, isSetDefault)
            }
        }
        Logger2.info(TAG, "OnRequestDoneForUpdateTranscriptImpl end")
    }

    private fun OnRequestRecordingDoneImpl(
        reqId: String?, errorCode: Int, recording: ByteArray?, callLogId: String?
    ) {
        Logger2.info(TAG, "OnRequestRecordingDoneImpl begin")
        var bean: CmmSIPRecordingItemBean? = null
        // parseFrom throws on malformed bytes, which ends the call before any listener is
        // notified. An empty non-null array parses to a default proto, so listeners get a bean
        // rather than null.
        if (recording != null) {
            bean = CmmSIPRecordingItemBean.protoToSIPRecordingItemBean(
                PhoneProtos.CmmSIPRecordingItemProto.parseFrom(
                    recording
                )
            )
        } else {
            // The null case is logged, and listeners are still called with a null bean.
            Logger2.info(TAG, "recording is NULL")
        }
        val it: Iterator<*> = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            val next: Any? = it.next()
            if (next is Listener) {
                next.onRequestRecordingDone(reqId, errorCode, bean, callLogId)
            } 
        }
        Logger2.info(TAG, "OnRequestRecordingDoneImpl end")
    }

    private fun OnRequestRecordingTranscriptDoneImpl(
        reqId: String?, result: Int, recordingId: String?, transcript: ByteArray?
    ) {
        var cmmRecordingTranscriptBean: CmmRecordingTranscriptBean? = null
        Logger2.info(TAG, "OnRequestRecordingTranscriptDoneImpl begin")
        // Unlike the recording path, a null transcript is not logged, and listeners get a null
        // bean. Malformed bytes stop delivery to all listeners, as in the recording path.
        if (transcript != null) {
            cmmRecordingTranscriptBean = CmmRecordingTranscriptBean.transcriptProtoToBean(
                PhoneProtos.CmmRecordingTranscript.parseFrom(
                    transcript
                )
            )
        }
        val it: Iterator<*> = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            val next: Any? = it.next()
            if (next is Listener) {
                next.onRequestRecordingTranscriptDone(
                    reqId, result, recordingId, cmmRecordingTranscriptBean
                )
            } 
        }
        Logger2.info(TAG, "OnRequestRecordingTranscriptDoneImpl end")
    }

    /**
     * Creation of the native sink is left entirely to native code; the returned handle is passed
     * back unchanged.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    /**
     * Releases the native sink only when initialized. mNativeHandler is then zeroed, so a second
     * call or a later clearEventSink does not pass the released handle to native code again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * The catch covers every Throwable, including errors. With no default handler set, the failure
     * is silently dropped and the caller returns normally.
     */
    protected fun OnMediaFileDownloadFinished(result: Int, errorCode: Int, audioFileId: String?) {
        try {

            OnMediaFileDownloadFinishedImpl(result, errorCode, audioFileId)
        } catch (e: Throwable) {
            var uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), (e))
            }
        }

    }

    /**
     * Progress events take the same guarded path. A throwing listener loses the rest of that one
     * event, and later progress events are still delivered.
     */
    protected fun OnMediaFileDownloadProgress(id: String?, percent: Int) {
        try {

            OnMediaFileDownloadProgressImpl(id, percent)
        } catch (t: Throwable) {
            var uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), t)
            }
        }

    }

    /**
     * recordingId, redirectPlayUri and result are passed on unchanged, and the URI is not checked
     * here.
     */
    protected fun OnRequestDoneForPlayRecordingURL(
        recordingId: String?, redirectPlayUri: String?, result: Int
    ) {
        try {

            OnRequestDoneForPlayRecordingURLImpl(recordingId, redirectPlayUri, result)
        } catch (e: Throwable) {
            var uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), (e))
            }
        }

    }

    /**
     * Unlike the other callbacks, id and lang are non-null types. A null argument therefore fails
     * Kotlin's parameter check at entry, before the try block can catch it.
     */
    protected fun OnRequestDoneForUpdateTranscript(
        result: Int, id: String, lang: String, isSetDefault: Boolean
    ) {
        try {

            OnRequestDoneForUpdateTranscriptImpl(result, id, lang, isSetDefault)
        } catch (e: Throwable) {
            var uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), (e))
            }
        }

    }

    protected fun OnRequestRecordingDone(
        reqId: String?, errorCode: Int, recording: ByteArray?, callLogId: String?
    ) {
        try {
            // This log line runs inside the try and before parsing, so it appears even when the
            // recording bytes are malformed.
            Logger2.info(TAG, "OnRequestRecordingDone")
            OnRequestRecordingDoneImpl(reqId, errorCode, recording, callLogId)
        } catch (e: Throwable) {
            var uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), (e))
            }
        }

    }

    /**
     * Uses the same guard as the other entry points, with ?. in place of the explicit null check.
     */
    protected fun OnRequestRecordingTranscriptDone(
        reqId: String?, result: Int, recordingId: String?, transcript: ByteArray?
    ) {
        try {
            OnRequestRecordingTranscriptDoneImpl(reqId, result, recordingId, transcript)
        } catch (e: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }
}
