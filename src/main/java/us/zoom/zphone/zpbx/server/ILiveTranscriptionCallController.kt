/*
 * Wraps a native live-transcription controller handle, attaching or detaching the
 * ILiveTranscriptionCallListenerUI singleton as its listener and forwarding transcription actions,
 * in the same shape as IHandoffCallController.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.zphone.server.ISIPBaseListenerUI

class ILiveTranscriptionCallController(private val nativeHandler: Long) {

    fun clearListener() {
        if (0L == nativeHandler) {
            return
        }
        val listenerUI = ILiveTranscriptionCallListenerUI.getInstance()
        if (!listenerUI.initialized()) {
            return
        }
        clearListenerImpl(nativeHandler)
        listenerUI.nativeUninit()
    }

    fun getNativeHandle() = nativeHandler

    fun setListener() {
        if (0L == nativeHandler) {
            return
        }
        val listenerUI: ISIPBaseListenerUI = ILiveTranscriptionCallListenerUI.getInstance()
        // init() is called only when the listener UI is not yet initialized; a zero handle from it
        // means no listener is attached.
        if (!listenerUI.initialized() && listenerUI.init() == 0L) {
            return
        }
        setListenerImpl(nativeHandler, listenerUI.mNativeHandler)
    }

    fun handleLiveTranscription(callId: String, action: Int, language: String?): Boolean {
        if (0L == nativeHandler) {
            return false
        }
        // Returns false without a native call only when the handle is zero; a null language is
        // replaced by an empty string, while callId is passed on unchecked.
        return handleLiveTranscription2Impl(nativeHandler, callId, action, language ?: "")
    }

    private external fun clearListenerImpl(nativeHandler: Long)

    private external fun handleLiveTranscription2Impl(
        nativeHandler: Long,
        callId: String,
        action: Int,
        language: String?
    ): Boolean

    private external fun setListenerImpl(nativeHandler: Long, listenerUI: Long)
}
