/*
 * Bridges native player events to Kotlin listeners. init() creates a native sink once and returns
 * its handle for ISIPAudioFilePlayer.setEventSink. The On methods receive the sink's events and
 * pass each one to the listener list. A single instance is made lazily and shared by all players.
 */
package us.zoom.zphone.server

import us.zoom.core.interfaces.ZmMarker


/**
 * Audio file player events (status, progress, completion) from the native side; each is passed to every registered AudioFilePlayerListener.
 * Any failure is handed to the default uncaught exception handler.
 */
class ISIPAudioFilePlayerEventSinkListenerUI private constructor() : ISIPBaseListenerUI() {

    interface AudioFilePlayerListener : ZmMarker {
        fun onPlayCompleted() {}
        fun onPlayProgress(positionMs: Int) {}
        fun onPlayStatusChanged(status: Int, errorCode: Int) {}
    }

    /** Listens to nothing until a subclass overrides the events it needs. */
    open class AudioFilePlayerListenerAdapter : AudioFilePlayerListener

    companion object {
        @Volatile
        private var instance: ISIPAudioFilePlayerEventSinkListenerUI? = null

        @JvmStatic
        fun getInstance(): ISIPAudioFilePlayerEventSinkListenerUI {
            // Double-checked: the volatile read skips the lock once the instance is set, and the
            // second check inside the lock stops two threads from both creating one.
            return instance ?: synchronized(this) {
                instance ?: ISIPAudioFilePlayerEventSinkListenerUI().also { instance = it }
            }
        }
    }

    override fun init(): Long {
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    fun OnPlayCompleted() {
        try {
            // Entries that are not AudioFilePlayerListener are skipped. The catch wraps the whole
            // loop, so one throwing listener stops delivery of that event to the rest.
            mListenerList.all.forEach { if (it is AudioFilePlayerListener) it.onPlayCompleted() }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnPlayProgress(positionMs: Int) {
        try {
            mListenerList.all.forEach { if (it is AudioFilePlayerListener) it.onPlayProgress(positionMs) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnPlayStatusChanged(status: Int, errorCode: Int) {
        try {
            mListenerList.all.forEach { if (it is AudioFilePlayerListener) it.onPlayStatusChanged(status, errorCode) }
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
        // Reset to 0 so the stale handle is not handed out after the native sink is gone.
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
