/*
 * Process-wide singleton that receives voicemail request events, each carrying a type, a call id
 * and a request id, and forwards them to every registered listener that implements
 * VoicemailRequestListener. nativeInit creates its native counterpart. nativeUninit releases that
 * counterpart and zeroes mNativeHandler. CmmVoicemailService calls these through registerListener
 * and unregisterListener. VoicemailRequestListenerAdapter gives listeners an empty default to
 * override.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

class CmmVoicemailServiceSinkUI private constructor() : ISIPBaseListenerUI() {

    protected fun OnRequestDoneForVoicemailByCallID(
        type: Int,
        callId: String?,
        requestId: String?
    ) {
        // Logs, then dispatches. Any Throwable goes to the default uncaught exception handler,
        // when one is installed, instead of escaping this method.
        try {
            Logger2.info(TAG, "OnRequestDoneForVoicemailByCallID")
            OnRequestDoneForVoicemailByCallIDImpl(type, callId, requestId)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), t)
        }
    }

    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    public override fun nativeUninit() {
        // Releases the native counterpart only when initialized() reports true. Afterwards
        // mNativeHandler is 0.
        if (this.initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    private fun OnRequestDoneForVoicemailByCallIDImpl(result: Int, callId: String?, requestId: String?) {
        Logger2.info(TAG, "OnRequestDoneForVoicemailByCallIDImpl begin")
        // The incoming type reaches listeners as their result argument. Listeners of other types
        // in the shared list are skipped.
        mListenerList.getAll().forEach { listener ->
            when (listener) {
                is VoicemailRequestListener -> {
                    listener.onRequestDone(result, callId, requestId)
                }
            }
        }

        Logger2.info(TAG, "OnRequestVoicemailDoneImpl end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    interface VoicemailRequestListener : ZmMarker {

        fun onRequestDone(result: Int, callId: String?, requestId: String?)
    }

    // No-op implementation of VoicemailRequestListener.
    open class VoicemailRequestListenerAdapter : VoicemailRequestListener {

        override fun onRequestDone(result: Int, callId: String?, requestId: String?) {
        }
    }

    companion object {

        private var instance: CmmVoicemailServiceSinkUI? = null
        const val TAG = "CmmVoicemailServiceSinkUI"

        @JvmStatic
        fun getInstance(): CmmVoicemailServiceSinkUI {
            // The class lock ensures only one instance is ever created, even when several threads
            // call this at once.
            synchronized(CmmVoicemailServiceSinkUI::class.java) {
                if (instance == null) {
                    CmmVoicemailServiceSinkUI()
                        .also {
                            instance = it
                        }
                }
            }

            return instance!!
        }
    }
}
