/*
 * Receives live transcription events from native code as raw protobuf bytes, decodes them and
 * passes them to every listener registered in mListenerList, each of which is cast to
 * ILiveTranscriptionCallListener. One lazily created instance is shared through getInstance. Each
 * protected entry point runs a private Impl method inside a catch-all, so a parse error, a failed
 * cast or a listener exception does not escape to the caller. A result that fails to parse still
 * reaches listeners as null, while a sentence that fails to parse is dropped. nativeInit and
 * nativeUninit create and release the native handle kept in mNativeHandler.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos.CmmLiveTranscriptionSentenceProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallLiveTranscriptionResultProto

import java.io.IOException

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.IListener
import us.zoom.zphone.server.ISIPBaseListenerUI

class ILiveTranscriptionCallListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG: String = "ILiveTranscriptionCallListenerUI"

        /**
         * SYNCHRONIZED lazy lets the first getInstance call, from any thread, build the instance
         * exactly once; every later call returns that same object.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ILiveTranscriptionCallListenerUI() }
        private val instance2: ILiveTranscriptionCallListenerUI get() { return instance.value }

        @JvmStatic
        fun getInstance(): ILiveTranscriptionCallListenerUI = instance2
    }

    interface ILiveTranscriptionCallListener : IListener {
        fun onReceivedLiveTranscriptSentence2(callId: String?, transitSeq: Int, index: Int, sentencesProto: CmmLiveTranscriptionSentenceProto)
        fun onLiveTranscriptionResult2(callId: String?, resultProto: CmmSIPCallLiveTranscriptionResultProto?)
        fun onTranscriptLanguageMismatch2(callId: String?)
    }

    /**
     * No-op implementations so a subclass can override only the callbacks it cares about.
     */
    open class EmptyCallListener : ILiveTranscriptionCallListener {
        override fun onReceivedLiveTranscriptSentence2(callId: String?, transitSeq: Int, index: Int, sentencesProto: CmmLiveTranscriptionSentenceProto) {
        }
        override fun onLiveTranscriptionResult2(callId: String?, resultProto: CmmSIPCallLiveTranscriptionResultProto?) {
        }
        override fun onTranscriptLanguageMismatch2(callId: String?) {
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * The initialized() guard keeps a handle from being passed to nativeUninitImpl when none is
     * set up, and zeroing mNativeHandler afterwards drops the released handle.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    // Failures are reported to the default uncaught exception handler
    protected fun onLiveTranscriptionResult(callId: String?, data: ByteArray?) {
        try {
            onLiveTranscriptionResultImpl(callId, data)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    /**
     * Same catch-all wrapper as onLiveTranscriptionResult, here around sentence decoding and
     * dispatch.
     */
    protected fun onReceivedLiveTranscriptSentence(callId: String?, transitSeq: Int, index: Int, data: ByteArray?) {
        try {
            onReceivedLiveTranscriptSentenceImpl(callId, transitSeq, index, data)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    protected fun onTranscriptLanguageMismatch(callId: String?) {
        try {
            onTranscriptLanguageMismatchImpl(callId)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    private fun onLiveTranscriptionResultImpl(callId: String?, data: ByteArray?) {
        Logger2.info(TAG, "OnLiveTranscriptionResultImpl begin, %s", callId)
        // Only IOException is turned into null here; any other Throwable from parseFrom goes up to
        // the wrapper in onLiveTranscriptionResult.
        var result: CmmSIPCallLiveTranscriptionResultProto? = try {
            CmmSIPCallLiveTranscriptionResultProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnLiveTranscriptionResultImpl parse data failed!")
            null
        }
        // Listeners are called in list order, and result may be null after a failed parse. If a
        // listener is not an ILiveTranscriptionCallListener, the cast throws and the listeners
        // after it are not called.
        for (listener in mListenerList.getAll()) {
            (listener as ILiveTranscriptionCallListener).onLiveTranscriptionResult2(callId, result)
        }
        Logger2.info(TAG, "OnLiveTranscriptionResultImpl end")
    }

    private fun onReceivedLiveTranscriptSentenceImpl(callId: String?, transitSeq: Int, index: Int, data: ByteArray?) {
        Logger2.info(TAG, "OnReceivedLiveTranscriptionSentenceImpl begin, %s", callId)
        var sentenceProto: CmmLiveTranscriptionSentenceProto? = try {
            CmmLiveTranscriptionSentenceProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnReceivedLiveTranscriptionSentenceImpl parse data failed!")
            null
        }
        // A sentence that cannot be decoded is not delivered at all, and the end log line is
        // skipped.
        if (sentenceProto == null) {
            return
        }
        for (listener in mListenerList.getAll()) {
            (listener as ILiveTranscriptionCallListener).onReceivedLiveTranscriptSentence2(callId, transitSeq, index, sentenceProto)
        }
        Logger2.info(TAG, "OnReceivedLiveTranscriptionSentenceImpl end")
    }



    /**
     * There is no payload to decode, so the callId goes straight to each listener.
     */
    private fun onTranscriptLanguageMismatchImpl(callId: String?) {
        Logger2.info(TAG, "onTranscriptLanguageMismatchImpl begin, %s", callId)
        for (listener in mListenerList.getAll()) {
            (listener as ILiveTranscriptionCallListener).onTranscriptLanguageMismatch2(callId)
        }
        Logger2.info(TAG, "onTranscriptLanguageMismatchImpl end")
    }
}
