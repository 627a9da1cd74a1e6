/*
 * Wraps a native recording-service handle and forwards each request (play URL, transcript,
 * recording lookup, media download and default-transcript update) to a private external function,
 * always passing the handle as the first argument. Every public method except getNativeHandle
 * first checks for a zero handle, and on zero it does nothing or returns false or null.
 * registerEventSink attaches the singleton CmmRecordingServiceSinkUI's native handler to this
 * handle. clearEventSink detaches that handler and then releases it.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2

class CmmRecordingService(private val nativeHandle: Long) {

    companion object {
        const val TAG = "CmmRecordingService"
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * Detaching reads mNativeHandler, so it must run before nativeUninit, which zeroes that
     * handler. If the sink was never initialized, nothing is detached or released.
     */
    fun clearEventSink() {
        if (nativeHandle == 0L) return
        val instance = CmmRecordingServiceSinkUI.getInstance()
        if (instance.initialized()) {
            removeEventSinkImpl(nativeHandle, instance.mNativeHandler)
            instance.nativeUninit()
        }
    }

    fun registerEventSink() {
        if (nativeHandle == 0L) return
        val instance = CmmRecordingServiceSinkUI.getInstance()
        // Attaches only when the sink is already initialized or init() returns a nonzero value. A
        // zero result from init() makes the call do nothing, with no error reported.
        if (instance.initialized() || instance.init() != 0L) {
            setEventSinkImpl(nativeHandle, instance.mNativeHandler)
        }
    }

    fun requestPlayRecordingUrl(recordingId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestPlayRecordingURLImpl(nativeHandle, recordingId)
    }

    /**
     * The Boolean from the native call is discarded, so callers can't tell whether the request was
     * accepted; requestRecording and requestDownloadMediaFile do the same.
     */
    fun requestRecordingTranscript(recordingId: String) {
        if (nativeHandle == 0L) return
        requestRecordingTranscriptImpl(nativeHandle, recordingId)
    }

    fun requestRecording(recordingId: String, callLogId: String) {
        if (nativeHandle == 0L) return
        requestRecordingImpl(nativeHandle, recordingId, callLogId)
    }

    fun getMediaFileItemById(fileId: String): PhoneProtos.CmmSIPMediaFileItemProto? {
        if (nativeHandle == 0L) return null
        val bArr = getMediaFileItemByIDImpl(nativeHandle, fileId)
        // A null or empty array from native code means there is no item, so no parse is attempted.
        // Malformed bytes are logged and also yield null.
        if (bArr == null || bArr.isEmpty()) return null
        return try {
            PhoneProtos.CmmSIPMediaFileItemProto.parseFrom(bArr)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("CmmCallLogService", e, "[getFilterParam]exception")
            null
        }
    }

    fun getRecording(recordingId: String): CmmCallRecording? {
        if (nativeHandle == 0L) return null
        val recordingImpl = getRecordingImpl(nativeHandle, recordingId)
        // A zero native recording handle maps to null. Any other value is wrapped in a new
        // CmmCallRecording on every call.
        return if (recordingImpl != 0L) CmmCallRecording(recordingImpl) else null
    }

    fun requestDownloadMediaFile(recordingId: String) {
        if (nativeHandle == 0L) return
        requestDownloadMediaFileImpl(nativeHandle, recordingId)
    }

    fun requestUpdateDefaultTranscript(param: PhoneProtos.CmmSIPCallTranscriptLangParam?): Boolean {
        if (nativeHandle == 0L) return false
        // A null param returns false without calling native code. Otherwise the proto is
        // serialized and sent with a delayEmitTime of 1000 and lazyMode set to false.
        return if (param == null) false else requestForUpdateDefaultTranscriptImpl(
            nativeHandle, param.toByteArray(), 1000, false
        )
    }

    private external fun getMediaFileItemByIDImpl(
        nativeHandler: Long, id: String
    ): ByteArray?

    private external fun getRecordingImpl(nativeHandler: Long, recordingId: String): Long
    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
    private external fun requestDownloadMediaFileImpl(nativeHandler: Long, audioId: String): Boolean
    private external fun requestForUpdateDefaultTranscriptImpl(
        nativeHandle: Long, param: ByteArray, delayEmitTime: Int, lazyMode: Boolean
    ): Boolean

    private external fun requestPlayRecordingURLImpl(nativeHandler: Long, recordingId: String): Boolean
    private external fun requestRecordingImpl(
        nativeHandler: Long, recordingId: String, callLogId: String
    ): Boolean

    private external fun requestRecordingTranscriptImpl(nativeHandler: Long, recordingId: String): Boolean
    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)
}
