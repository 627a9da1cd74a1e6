/*
 * Fans audio-controller events out to every listener registered in mListenerList, and creates and
 * releases a native handle through nativeInit and nativeUninit. Each protected On* method calls a
 * matching private Impl inside try/catch, so a Throwable from any listener goes to the thread's
 * default uncaught exception handler instead of propagating. Each Impl logs a begin line, calls
 * the matching IAudioControllerEventSink method on each listener in list order, then logs an end
 * line. Sound-play end is the one event that also calls CmmSIPCallManager, and it does so before
 * any listener hears of it. One shared instance is built lazily on first access.
 */
package us.zoom.zphone.server

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.IListener

class IAudioControllerEventSinkUI : ISIPBaseListenerUI() {

    companion object {
        /**
         * Log tag passed to every Logger2 call in this class.
         */
        const val TAG = "IAudioControllerEventSinkUI"

        /**
         * SYNCHRONIZED lazy mode takes a lock on first access, so threads that race to read this
         * property all get the same object, and the constructor runs at most once.
         */
        @JvmStatic
        val instance: IAudioControllerEventSinkUI
                by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IAudioControllerEventSinkUI() }
    }

    /**
     * The returned Long comes from the external nativeInitImpl, which is implemented in native
     * code.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Releases the native side only when initialized() reports true, then sets mNativeHandler to 0
     * so the field no longer holds the released handle.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * Listener contract, with one method per protected On* entry point below; arguments are
     * forwarded unchanged as plain Ints and Booleans.
     */
    interface IAudioControllerEventSink : IListener {
        fun onAudioDeviceFailed(fail_reason: Int)
        fun onSipAudioQualityNotification(audio_quality: Int)
        fun onMuteCallResult(muteStatus: Boolean)
        fun onSoundPlayResult(vType: Int, handle: Int, res: Boolean)
        fun onOperateSipPhoneAudioDevice(op: Int, res: Int)
        fun onTalkingStatusChanged(isInTalking: Boolean)
        fun onSoundPlayStart(vType: Int, handle: Int)
        fun onSoundPlayEnd(handle: Int)
        fun onAudioDeviceSpecialInfoUpdate(device_type: Int, special_info: Int)
        fun onEnableSIPAudio(result: Int)
    }

    /**
     * Gives every callback an empty body, so a subclass overrides only the events it needs and
     * ignores the rest.
     */
    open class IAudioControllerEventSinkAdapter : IAudioControllerEventSink {
        override fun onAudioDeviceFailed(fail_reason: Int) {}
        override fun onSipAudioQualityNotification(audio_quality: Int) {}
        override fun onMuteCallResult(muteStatus: Boolean) {}
        override fun onSoundPlayResult(vType: Int, handle: Int, res: Boolean) {}
        override fun onOperateSipPhoneAudioDevice(op: Int, res: Int) {}
        override fun onTalkingStatusChanged(isInTalking: Boolean) {}
        override fun onSoundPlayStart(vType: Int, handle: Int) {}
        override fun onSoundPlayEnd(handle: Int) {}
        override fun onAudioDeviceSpecialInfoUpdate(device_type: Int, special_info: Int) {}
        override fun onEnableSIPAudio(result: Int) {}
    }
    
    /**
     * Declared external, so the JVM binds these to native functions that must be loaded before
     * either is called.
     */
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Each Impl below follows the same shape: log begin with the arguments, notify every listener,
     * then log end. If there are no listeners, only the two log lines are written.
     */
    private fun OnAudioDeviceFailedImpl(fail_reason: Int) {
        Logger2.e(TAG, "OnAudioDeviceFailedImpl begin, %d", fail_reason)
        // Each element is cast to IAudioControllerEventSink; a listener of another type throws
        // ClassCastException, which ends the loop early, so listeners after it are skipped for
        // this event.
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onAudioDeviceFailed(fail_reason)
        }
        Logger2.e(TAG, "OnAudioDeviceFailedImpl end")
    }

    private fun OnAudioDeviceSpecialInfoUpdateImpl(device_type: Int, special_info: Int) {
        Logger2.e(TAG, "OnAudioDeviceSpecialInfoUpdateImpl begin, %d,%d", device_type, special_info)
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onAudioDeviceSpecialInfoUpdate(device_type, special_info)
        }
        Logger2.e(TAG, "OnAudioDeviceSpecialInfoUpdateImpl end")
    }

    private fun OnEnableSIPAudioImpl(result: Int) {
        Logger2.e(TAG, "OnEnableSIPAudioImpl begin, %d", result)
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onEnableSIPAudio(result)
        }
        Logger2.e(TAG, "OnEnableSIPAudioImpl end")
    }

    private fun OnMuteCallResultImpl(muteStatus: Boolean) {
        Logger2.e(TAG, "OnMuteCallResultImpl begin,%b", muteStatus)
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onMuteCallResult(muteStatus)
        }
        Logger2.e(TAG, "OnMuteCallResultImpl end")
    }

    /**
     * Unlike the other Impls, this log line builds its message with string templates rather than
     * format arguments.
     */
    private fun OnOperateSipPhoneAudioDeviceImpl(op: Int, res: Int) {
        Logger2.e(TAG, "OnOperateSipPhoneAudioDeviceImpl begin, op:$op, res:$res")
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onOperateSipPhoneAudioDevice(op, res)
        }
        Logger2.e(TAG, "OnOperateSipPhoneAudioDeviceImpl end")
    }

    private fun OnSipAudioQualityNotificationImpl(audio_quality: Int) {
        Logger2.e(TAG, "OnSipAudioQualityNotificationImpl begin, %d", audio_quality)
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onSipAudioQualityNotification(audio_quality)
        }
        Logger2.e(TAG, "OnSipAudioQualityNotificationImpl end")
    }

    private fun OnSoundPlayEndImpl(handle: Int) {
        Logger2.e(TAG, "OnSoundPlayEndImpl begin, vType:%d", handle)
        // Runs before the listener loop, so any pending call UI tied to this handle has been
        // flushed by the time listeners receive onSoundPlayEnd. If this call throws, no listener
        // is notified.
        CmmSIPCallManager.getInstance().flushPendingCallUi(handle)
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onSoundPlayEnd(handle)
        }
        Logger2.e(TAG, "OnSoundPlayEndImpl end")
    }

    /**
     * The res flag is passed to listeners but is not written to the log.
     */
    private fun OnSoundPlayResultImpl(vType: Int, handle: Int, res: Boolean) {
        Logger2.e(TAG, "OnSoundPlayResultImpl begin, vType:%d,handle:%d", vType, handle)
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onSoundPlayResult(vType, handle, res)
        }
        Logger2.e(TAG, "OnSoundPlayResultImpl end")
    }

    private fun OnSoundPlayStartImpl(vType: Int, handle: Int) {
        Logger2.e(TAG, "OnSoundPlayStartImpl begin, vType:%d,handle:%d", vType, handle)
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onSoundPlayStart(vType, handle)
        }
        Logger2.e(TAG, "OnSoundPlayStartImpl end")
    }

    private fun OnTalkingStatusChangedImpl(isInTalking: Boolean) {
        Logger2.e(TAG, "OnTalkingStatusChangedImpl begin, %b", isInTalking)
        for (sink in mListenerList.all) {
            (sink as IAudioControllerEventSink).onTalkingStatusChanged(isInTalking)
        }
        Logger2.e(TAG, "OnTalkingStatusChangedImpl end")
    }

    /**
     * Each protected On* method below wraps its Impl in the same way. A failure in one event is
     * reported, and the next event is still delivered normally.
     */
    protected fun OnAudioDeviceFailed(fail_reason: Int) {
        try {
            OnAudioDeviceFailedImpl(fail_reason)
        } catch (throwable: Throwable) {
            // The handler is read at the time of failure, so whatever default is installed then
            // receives the throwable. It is given the current thread even though the throwable did
            // not end that thread.
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            // With no default handler installed, the safe call does nothing and the throwable is
            // silently dropped.
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    protected fun OnAudioDeviceSpecialInfoUpdate(device_type: Int, special_info: Int) {
        try {
            OnAudioDeviceSpecialInfoUpdateImpl(device_type, special_info)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    protected fun OnEnableSIPAudio(result: Int) {
        try {
            OnEnableSIPAudioImpl(result)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    protected fun OnMuteCallResult(muteStatus: Boolean) {
        try {
            OnMuteCallResultImpl(muteStatus)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    protected fun OnOperateSipPhoneAudioDevice(op: Int, res: Int) {
        try {
            OnOperateSipPhoneAudioDeviceImpl(op, res)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    protected fun OnSipAudioQualityNotification(audio_quality: Int) {
        try {
            OnSipAudioQualityNotificationImpl(audio_quality)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    /**
     * Entry point for end of playback; unlike the other On* methods, its Impl also makes a call
     * outside the listener list.
     */
    protected fun OnSoundPlayEnd(handle: Int) {
        try {
            OnSoundPlayEndImpl(handle)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    protected fun OnSoundPlayResult(vType: Int, handle: Int, res: Boolean) {
        try {
            OnSoundPlayResultImpl(vType, handle, res)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    protected fun OnSoundPlayStart(vType: Int, handle: Int) {
        try {
            OnSoundPlayStartImpl(vType, handle)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }

    /**
     * Last wrapper in the class; it reports failures in the same way as the others.
     */
    protected fun OnTalkingStatusChanged(isInTalking: Boolean) {
        try {
            OnTalkingStatusChangedImpl(isInTalking)
        } catch (throwable: Throwable) {
            val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            exceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
        }
    }
}
