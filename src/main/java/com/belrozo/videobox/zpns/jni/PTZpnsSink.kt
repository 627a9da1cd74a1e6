/*
 * Keeps a native handle and forwards clinical-note push events, which native code delivers, to
 * every registered IPtZpnsListener. initialize() gets the handle from nativeInit() and
 * unInitialize() sets it back to 0. Listeners are held in a ListenerRegistry, and adding a
 * listener first removes that same instance so it is never held twice. A failure during dispatch
 * goes to the default uncaught-exception handler instead of back to the native caller.
 */
package com.belrozo.videobox.zpns.jni

import us.zoom.business.common.BaseSink
import us.zoom.business.interfaces.IPtZpnsListener
import us.zoom.core.data.ListenerRegistry
import us.zoom.core.helper.Logger2

object PTZpnsSink : BaseSink() {

    private const val TAG = "PtZpnsSink"

    /**
     * Stays 0 until nativeInit() returns, and goes back to 0 after unInitialize().
     */
    private var nativeHandle = 0L

    private val mListenerList:ListenerRegistry = ListenerRegistry()

    private external fun nativeInit(): Long

    // Invoked from native code.
    @Suppress("unused")
    private fun onPushNotifyClinicalNoteEvent(note_name: String?, note_file_status: Int) {
        try {
            Logger2.info(TAG,
                "onPushNotifyClinicalNoteEvent note_name=$note_name note_file_status=$note_file_status",)
            val listenerList = mListenerList.getAll()
            // as? turns entries that are not IPtZpnsListener into null, and the safe call below
            // skips them.
            val listeners = listenerList.map { it as? IPtZpnsListener    }
            for (listener in listeners) {
                listener?.onPushNotifyClinicalNoteEvent(note_name, note_file_status)
            }
        } catch (e: Throwable) {
            // If no default handler is set, the safe call drops the Throwable without a trace.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun addIPtZpnsListener(l: IPtZpnsListener?) {
        if (l == null) {
            return
        }
        val listenerList = mListenerList.getAll()
        // The check is by identity (===), so an equal but distinct listener object is not removed.
        for (listener in listenerList) {
            if (listener === l) {
                removeIPtZpnsListener((listener as IPtZpnsListener))
            }
        }
        mListenerList.add(l)
    }

    fun removeIPtZpnsListener(l: IPtZpnsListener?) {
        if (l == null) {
            return
        }
        mListenerList.remove(l)
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    override fun getTag(): String {
        return TAG
    }

    override fun initialize() {
        super.initialize()
        Logger2.info(TAG, "initialize",)
        try {
            // If this throws, the error is logged and nativeHandle keeps its earlier value (0 on
            // the first call).
            nativeHandle = nativeInit()
        } catch (e: Throwable) {
            Logger2.error(TAG, e, "nativeInit failed",)
        }
    }

    override fun unInitialize() {
        super.unInitialize()
        nativeHandle = 0
    }
}
