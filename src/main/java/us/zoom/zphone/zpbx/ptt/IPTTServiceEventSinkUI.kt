/*
 * Receives channel events and request results through a set of protected entry points, decodes any
 * serialized payload, and passes each event first to CmmPttManager and then to every registered
 * listener. Each entry point wraps a private Impl method in a catch-all that hands any Throwable
 * to the thread's default uncaught exception handler, so a failure does not escape to the caller
 * unless that handler rethrows. One lazily built shared instance serves all callers. Its native
 * side is created by nativeInit and released by nativeUninit through two external functions.
 * Listeners implement IP2TServiceEventSink, either directly or by extending the empty adapter.
 */
package us.zoom.zphone.zpbx.ptt

import com.belrozo.videobox.ptapp.PhoneProtos

import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * The listener list, the native handle field and the initialized() check used below are inherited,
 * since none of them is declared in this class.
 */
class IPTTServiceEventSinkUI : ISIPBaseListenerUI() {
    /**
     * Callbacks handed to listeners, each mirroring one protected entry point and receiving the
     * same res, channelId and speechId values, or the decoded bean for talk start and end. The
     * Impl methods cast every element of the listener list to this type, so anything added to that
     * list must implement it.
     */
    interface IP2TServiceEventSink : ZmMarker {
        fun onChannelMembersUpdated2(channelId: String?, count: Int)

        fun onChannelTalkStart2(bean: PttChannelSpeechBean?)

        fun onChannelTalkEnd2(bean: PttChannelSpeechBean?)

        fun onChannelUpdated2()

        fun onGetMicResult2(res: Int, channelId: String?, speechId: Long)

        fun onGetSpeechResult2(res: Int, channelId: String?, speechId: Long?)

        fun onJoinChannelResult2(res: Int, channelId: String?)

        fun onLeaveChannelResult2(res: Int, channelId: String?)

        fun onReleaseMicResult2(res: Int, channelId: String?, speechId: Long)

        fun onStartChannelResult2(res: Int, channelId: String?)

        fun onStopChannelResult2(res: Int, channelId: String?)
    }

    companion object {
        const val TAG = "IPTTServiceEventSinkUI"

        @get:JvmName("instanceLazy") // the explicit getter below has the default getter's JVM name
        private val instance: IPTTServiceEventSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPTTServiceEventSinkUI()
        }

        @JvmStatic
        fun getInstance(): IPTTServiceEventSinkUI {
            return instance
        }
    }

    // Empty implementation so listeners only override the callbacks they need.
    open class IP2TServiceEventSinkAdapter : IP2TServiceEventSink {
        override fun onChannelMembersUpdated2(channelId: String?, count: Int) {}

        override fun onChannelTalkStart2(bean: PttChannelSpeechBean?) {}

        override fun onChannelTalkEnd2(bean: PttChannelSpeechBean?) {}

        override fun onChannelUpdated2() {}

        override fun onGetMicResult2(res: Int, channelId: String?, speechId: Long) {}

        override fun onGetSpeechResult2(res: Int, channelId: String?, speechId: Long?) {}

        override fun onJoinChannelResult2(res: Int, channelId: String?) {}

        override fun onLeaveChannelResult2(res: Int, channelId: String?) {}

        override fun onReleaseMicResult2(res: Int, channelId: String?, speechId: Long) {}

        override fun onStartChannelResult2(res: Int, channelId: String?) {}

        override fun onStopChannelResult2(res: Int, channelId: String?) {}
    }

    /**
     * Returns the handle from the external initializer unchanged; nothing in this method stores
     * it.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Releases the native side only when initialized() reports true, then zeroes
        // mNativeHandler so the field no longer holds the released handle.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * Every protected on... method below follows this pattern. The Impl does the work, and any
     * Throwable, including a ClassCastException from a listener cast, goes to the default uncaught
     * exception handler with the current thread. If no default handler is installed, the Throwable
     * is dropped and the event stops partway, so listeners after the failing one are not called.
     */
    protected fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int) {
        try {
            onChannelMembersUpdatedImpl(channelId, activeMemberCount)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    /**
     * speechProto holds a serialized ISIPPTTChannelSpeechProto. Null and empty arrays are accepted
     * and reach the manager and listeners as a null bean.
     */
    protected fun onChannelTalkEnd(speechProto: ByteArray?) {
        try {
            onChannelTalkEndImpl(speechProto)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    protected fun onChannelTalkStart(speechProto: ByteArray?) {
        try {
            onChannelTalkStartImpl(speechProto)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    protected fun onChannelUpdated() {
        try {
            onChannelUpdatedImpl()
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    protected fun onGetMicResult(res: Int, channelId: String?, speechId: Long) {
        try {
            onGetMicResultImpl(res, channelId, speechId)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    /**
     * speechId is passed on as a non-null Long, which also fits the nullable Long? parameter of
     * onGetSpeechResult2.
     */
    protected fun onGetSpeechResult(res: Int, channelId: String?, speechId: Long) {
        try {
            onGetSpeechResultImpl(res, channelId, speechId)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    protected fun onJoinChannelResult(res: Int, channelId: String?) {
        try {
            onJoinChannelResultImpl(res, channelId)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    protected fun onLeaveChannelResult(res: Int, channelId: String?) {
        try {
            onLeaveChannelResultImpl(res, channelId)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    protected fun onReleaseMicResult(res: Int, channelId: String?, speechId: Long) {
        try {
            onReleaseMicResultImpl(res, channelId, speechId)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    protected fun onStartChannelResult(res: Int, channelId: String?) {
        try {
            onStartChannelResultImpl(res, channelId)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    protected fun onStopChannelResult(res: Int, channelId: String?) {
        try {
            onStopChannelResultImpl(res, channelId)
        } catch (t: Throwable) {
            val ueh: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    /**
     * Both external functions are bound through JNI. A native library providing them must be
     * loaded before nativeInit or nativeUninit runs, or the call throws UnsatisfiedLinkError.
     */
    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    private fun onChannelMembersUpdatedImpl(channelId: String?, activeMemberCount: Int) {
        Logger2.e(TAG, "onChannelMembersUpdatedImpl begin, activeMemberCount:$activeMemberCount")
        // CmmPttManager is notified before any listener, and every Impl below keeps this
        // manager-first order.
        CmmPttManager.onChannelMembersUpdated(channelId, activeMemberCount)
        // mListenerList.all is read once and then iterated. Each element is cast, so a listener of
        // another type throws and ends the loop early.
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onChannelMembersUpdated2(channelId, activeMemberCount)
        }
        Logger2.e(TAG, "onChannelMembersUpdatedImpl end")
    }

    private fun onChannelTalkEndImpl(speechProto: ByteArray?) {
        Logger2.e(TAG, "onChannelTalkEndImpl begin")
        // Unlike the Impl methods without a payload, the listener list is read here before parsing
        // and before the manager call.
        val listeners = mListenerList.all
        var proto: PhoneProtos.ISIPPTTChannelSpeechProto? = null
        // The isNotEmpty check skips parsing a zero-length array, so ByteArray(0) leaves proto
        // null. A parse failure is logged and also leaves proto null, so the manager and listeners
        // are still called, with a null bean.
        if (speechProto != null && speechProto.isNotEmpty()) {
            try {
                proto = PhoneProtos.ISIPPTTChannelSpeechProto.parseFrom(speechProto)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[onChannelTalkEndImpl]exception")
            }
        }
        var bean: PttChannelSpeechBean? = null
        if (proto != null) {
            // toPttChannelSpeech converts the parsed proto into the bean that both the manager and
            // the listeners receive.
            bean = proto.toPttChannelSpeech()
        }
        Logger2.e(TAG, "onChannelTalkEndImpl begin, $bean")
        CmmPttManager.onChannelTalkEnd(bean)
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onChannelTalkEnd2(bean)
        }
        Logger2.e(TAG, "onChannelTalkEndImpl end")
    }

    /**
     * Takes the same decode-and-dispatch path as onChannelTalkEndImpl, including the null bean for
     * null, empty or unparsable input, but ends in the start callbacks.
     */
    private fun onChannelTalkStartImpl(speechProto: ByteArray?) {
        Logger2.e(TAG, "onChannelTalkStartImpl begin")
        val listeners = mListenerList.all
        var proto: PhoneProtos.ISIPPTTChannelSpeechProto? = null
        if (speechProto != null && speechProto.isNotEmpty()) {
            try {
                proto = PhoneProtos.ISIPPTTChannelSpeechProto.parseFrom(speechProto)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[onChannelTalkStartImpl]exception")
            }
        }
        var bean: PttChannelSpeechBean? = null
        if (proto != null) {
            bean = proto.toPttChannelSpeech()
        }
        Logger2.e(TAG, "onChannelTalkStartImpl begin, $bean")
        CmmPttManager.onChannelTalkStart(bean)
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onChannelTalkStart2(bean)
        }
        Logger2.e(TAG, "onChannelTalkStartImpl end")
    }

    private fun onChannelUpdatedImpl() {
        Logger2.e(TAG, "onChannelUpdatedImpl begin")
        // Carries no arguments, so the manager and listeners learn only that some channel change
        // happened.
        CmmPttManager.onChannelUpdated()
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onChannelUpdated2()
        }
        Logger2.e(TAG, "onChannelUpdatedImpl end")
    }

    private fun onGetMicResultImpl(res: Int, channelId: String?, speechId: Long) {
        // The format arguments follow the %s,%d order, so channelId is logged before res. For
        // example, channelId "a" and res 0 log as "a,0". speechId is forwarded but not logged.
        Logger2.e(TAG, "onGetMicResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onGetMicResult(res, channelId, speechId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onGetMicResult2(res, channelId, speechId)
        }
        Logger2.e(TAG, "onGetMicResultImpl end")
    }

    private fun onGetSpeechResultImpl(res: Int, channelId: String?, speechId: Long) {
        // Here speechId is logged between channelId and res, so the same inputs with speechId 7
        // log as "a,7,0".
        Logger2.e(TAG, "onGetSpeechResultImpl begin, %s,%d,%d", channelId, speechId, res)
        CmmPttManager.onGetSpeechResult(res, channelId, speechId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onGetSpeechResult2(res, channelId, speechId)
        }
        Logger2.e(TAG, "onGetSpeechResultImpl end")
    }

    private fun onJoinChannelResultImpl(res: Int, channelId: String?) {
        // res and channelId go unchanged to the manager and then to each listener; no result code
        // is checked here, so failures and successes take the same path.
        Logger2.e(TAG, "onJoinChannelResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onJoinChannelResult(res, channelId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onJoinChannelResult2(res, channelId)
        }
        Logger2.e(TAG, "onJoinChannelResultImpl end")
    }

    private fun onLeaveChannelResultImpl(res: Int, channelId: String?) {
        // Like the join result, res is forwarded without inspection, so listeners must read it
        // themselves to tell success from failure.
        Logger2.e(TAG, "onLeaveChannelResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onLeaveChannelResult(res, channelId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onLeaveChannelResult2(res, channelId)
        }
        Logger2.e(TAG, "onLeaveChannelResultImpl end")
    }

    private fun onReleaseMicResultImpl(res: Int, channelId: String?, speechId: Long) {
        // speechId reaches the manager and listeners but, as in onGetMicResultImpl, is left out of
        // the log line.
        Logger2.e(TAG, "onReleaseMicResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onReleaseMicResult(res, channelId, speechId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onReleaseMicResult2(res, channelId, speechId)
        }
        Logger2.e(TAG, "onReleaseMicResultImpl end")
    }

    private fun onStartChannelResultImpl(res: Int, channelId: String?) {
        // The start result is dispatched the same way as the other two-argument results, manager
        // first and then each listener in list order.
        Logger2.e(TAG, "OnStartChannelResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onStartChannelResult(res, channelId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onStartChannelResult2(res, channelId)
        }
        Logger2.e(TAG, "OnStartChannelResultImpl end")
    }

    private fun onStopChannelResultImpl(res: Int, channelId: String?) {
        // The stop result mirrors onStartChannelResultImpl, forwarding res and channelId unchanged
        // and logging them in channelId,res order.
        Logger2.e(TAG, "onStopChannelResultImpl begin, %s,%d", channelId, res)
        CmmPttManager.onStopChannelResult(res, channelId)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IP2TServiceEventSink).onStopChannelResult2(res, channelId)
        }
        Logger2.e(TAG, "onStopChannelResultImpl end")
    }

}
