package us.zoom.zphone.zpsi.server

import com.belrozo.videobox.ptapp.PhoneProtos
import kotlin.jvm.JvmStatic
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.server.PhoneStateManager
import us.zoom.zphone.utils.PsiNotificationUtils
import us.zoom.zphone.zpsi.CmmPSIServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IAvayaCallServiceListenerUI

/**
 * Single shared listener hub for the PSI call service. The constructor is protected, so code
 * outside the class and its subclasses reaches it through the companion's instance. Every
 * IPSICallServiceListener method has an empty default body, so an implementer overrides only the
 * events it cares about.
 */
open class IPSICallServiceListenerUI protected constructor() : ISIPBaseListenerUI() {
    /**
     * The interface to receive the event callbacks from the native layer
     */
    interface IPSICallServiceListener : ZmMarker {

        /**
         * Override this method to receive the result of accepting a push call.
         */
        fun onAcceptPushCallResult(success: Boolean, gsid: String, peerName: String, peerNumber: String) {
            // do nothing
        }

        /**
         * Override this method to receive the call result for PSI push call.
         */
        fun onPushCallResult(result: PhoneProtos.PSIPushCallResult) {
            // do nothing
        }

        /**
         * Override this method to get the voice mail number
         * @param vmNumber  voice mail number
         *
         */
        fun onUpdateVMNumber(vmNumber: String) {
            // do nothing
        }

        /**
         * Override this method to get update message count notification
         * @param oldMsgCount message count before
         * @param newMsgCount message count current
         * @param haveNewMsg whether there are new messages
         *
         */
        fun onWMIMessageCountChanged(oldMsgCount: Int, newMsgCount: Int, haveNewMsg: Boolean) {
            // do nothing
        }

        /**
         * notify sip meeting's audio status change
         */
        fun onMeetingAudioSessionStatus(is_on: Boolean) {
            // do nothing
        }

        /**
         * Override this method to know the active status of WMI
         * @param active_or_not true:active false:inactive
         *
         */
        fun onWMIActive(active_or_not: Boolean) {
            // do nothing
        }

        /**
         * Override this method to know the push pickup ready status
         * @param result  true:ready false: not ready
         *
         */
        fun onPushPickupReady(gsid: String, result: Boolean) {
            // do nothing
        }

        /**
         * Override this method to get the push token key and schema
         *
         */
        fun onSetupPushTokenKeySchema(key: String, schema: String) {
            // do nothing
        }

        /**
         * notify sip meeting to enable/disable sip audio
         */
        fun onMeetingAskToEnableSipAudio(is_enable: Boolean) {
            // do nothing
        }

        /**
         * notify that the sip info has been updated
         */
        fun onSipInfoUpdated() {
            // do nothing
        }
    }

    /**
     * This native listener is created on top of the shared ICallServiceListenerUI handle, so that
     * base is initialized first. If its init returns 0, this returns 0 without creating anything.
     */
    override fun nativeInit(): Long {
        val listenerUI: ISIPBaseListenerUI = ICallServiceListenerUI.instance
        if (!listenerUI.initialized()) {
            val nativeHandler = listenerUI.init()
            if (nativeHandler == 0L) return 0
        }
        return nativeInitImpl(listenerUI.mNativeHandler)
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Cleared after the native release so the old handle is not used again.
            mNativeHandler = 0
        }
    }

    /**
     * Called back with the result of accepting a push call
     * @param success true:succeed false:failed
     */
    protected fun OnAcceptPushCallResult(success: Boolean, gsid: String, peerName: String, peerNumber: String) {
        // Each native callback runs its Impl inside a catch-all. Any Throwable, including one
        // thrown by a listener, is handed to the default uncaught exception handler instead of
        // propagating back to the native caller. If no default handler is set, the Throwable is
        // dropped.
        try {
            OnAcceptPushCallResultImpl(success, gsid, peerName, peerNumber)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    protected fun OnMeetingAskToEnableSipAudio(turn_on: Boolean) {
        try {
            OnMeetingAskToEnableSipAudioImpl(turn_on)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Audio status change callback.
     */
    protected fun OnMeetingAudioSessionStatus(is_on: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(is_on)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Call back when push way call result received.
     * @param result which type of PhoneProtos.PSIPushCallResult
     */
    protected fun OnPushCallResult(result: ByteArray?) {
        try {
            // The payload stays raw bytes here and is only parsed inside OnPushCallResultImpl, so
            // a parse failure is handled there rather than by the catch-all.
            OnPushCallResultImpl(result)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Call back when the push pickup work completes
     * @param result true is success else not.
     */
    protected fun OnPushPickupReady(gsid: String, result: Boolean) {
        try {
            OnPushPickupReadyImpl(gsid, result)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Call back with the key and schema of the push token setup
     */
    protected fun OnSetupPushTokenKeySchema(key: String, schema: String) {
        try {
            OnSetupPushTokenKeySchemaImpl(key, schema)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Call back when the voice mail number is updated
     *
     * @param vmNumber voice mail number
     *
     */
    protected fun OnUpdateVMNumber(vmNumber: String) {
        try {
            OnUpdateVMNumberImpl(vmNumber)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Call this when the WMI is active or not.
     */
    protected fun OnWMIActive(active_or_not: Boolean) {
        try {
            OnWMIActiveImpl(active_or_not)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    /**
     * Update message count callback from native layer
     * @param oldMsgCount message count before
     * @param newMsgCount message count current
     * @param haveNewMsg whether there are new messages
     *
     */
    protected fun OnWMIMessageCountChanged(oldMsgCount: Int, newMsgCount: Int, haveNewMsg: Boolean) {
        try {
            OnWMIMessageCountChangedImpl(oldMsgCount, newMsgCount, haveNewMsg)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), th)
        }
    }

    private fun OnAcceptPushCallResultImpl(success: Boolean, gsid: String, peerName: String, peerNumber: String) {
        Logger2.info(TAG, "OnAcceptPushCallResultImpl begin, %b, %s, %s, %s", success, gsid, peerName, peerNumber)
        // Entries in the shared list that are not IPSICallServiceListener are skipped.
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onAcceptPushCallResult(success, gsid, peerName, peerNumber)
            }
        }
        Logger2.info(TAG, "OnAcceptPushCallResultImpl end")
    }

    private fun OnMeetingAskToEnableSipAudioImpl(turn_on: Boolean) {
        Logger2.info(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", turn_on)
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onMeetingAskToEnableSipAudio(turn_on)
            }
        }
        Logger2.info(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    private fun OnMeetingAudioSessionStatusImpl(is_on: Boolean) {
        Logger2.info(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", is_on)
        // Shared state is updated before listeners are told. A listener that reads
        // PhoneStateManager during the callback therefore sees the new status.
        PhoneStateManager.getInstance().setAudioSessionStatus(is_on)
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onMeetingAudioSessionStatus(is_on)
            }
        }
        Logger2.info(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    private fun OnPushCallResultImpl(result: ByteArray?) {
        Logger2.info(TAG, "OnPushCallResultImpl begin")
        var pb: PhoneProtos.PSIPushCallResult? = null
        try {
            // Null or empty bytes are not parsed, so listeners never receive a default, all-empty
            // result.
            if (result != null && result.size != 0) pb = PhoneProtos.PSIPushCallResult.parseFrom(result)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[OnPushCallResultImpl]exception")
        }
        // With no parsed result, no listener is called and the closing log line is not written.
        pb ?: return
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onPushCallResult(pb)
            }
        }
        Logger2.info(TAG, "OnPushCallResultImpl end")
    }

    private fun OnPushPickupReadyImpl(gsid: String, result: Boolean) {
        Logger2.info(TAG, "OnPushPickupReadyImpl begin,%s, %b", gsid, result)
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onPushPickupReady(gsid, result)
            }
        }
        Logger2.info(TAG, "OnPushPickupReadyImpl end")
    }

    private fun OnSetupPushTokenKeySchemaImpl(key: String, schema: String) {
        Logger2.info(TAG, "OnSetupPushTokenKeySchemaImpl begin,%s, %s", key, schema)
        // PsiNotificationUtils receives the new key and schema before any listener is notified.
        PsiNotificationUtils.updatePsiInfo(key, schema)
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onSetupPushTokenKeySchema(key, schema)
            }
        }
        Logger2.info(TAG, "OnSetupPushTokenKeySchemaImpl end")
    }

    private fun OnUpdateVMNumberImpl(vmNumber: String) {
        Logger2.info(TAG, "OnUpdateVMNumberImpl begin,%s", vmNumber)
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onUpdateVMNumber(vmNumber)
            }
        }
        Logger2.info(TAG, "OnUpdateVMNumberImpl end")
    }

    private fun OnWMIActiveImpl(active_or_not: Boolean) {
        Logger2.info(TAG, "OnWMIActiveImpl begin,%b", active_or_not)
        // isActive on the helper is set before listeners run, so they see the updated flag.
        CmmPSIServiceHelper.instance.setActive(active_or_not)
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onWMIActive(active_or_not)
            }
        }
        Logger2.info(TAG, "OnWMIActiveImpl end")
    }

    private fun OnWMIMessageCountChangedImpl(oldMsgCount: Int, newMsgCount: Int, haveNewMsg: Boolean) {
        Logger2.info(TAG, "OnWMIMessageCountChangedImpl begin,%d, %d, %b", oldMsgCount, newMsgCount, haveNewMsg)
        val sipManager = CmmSIPCallManager.getInstance()
        // The call manager records the counts first. Listeners get the same three values
        // afterwards.
        sipManager.updateWMIMessageCount(oldMsgCount, newMsgCount, haveNewMsg)
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onWMIMessageCountChanged(oldMsgCount, newMsgCount, haveNewMsg)
            }
        }
        Logger2.info(TAG, "OnWMIMessageCountChangedImpl end")
    }

    /**
     * Notify that the sipinfo has been updated.
     */
    fun notifySipInfoUpdated() {
        // Unlike the native callbacks, this has no catch-all wrapper. An exception thrown by a
        // listener propagates to whoever called this method.
        Logger2.info(TAG, "notifySipInfoUpdated")
        for (listener in mListenerList.getAll()) {
            if (listener is IPSICallServiceListener) {
                listener.onSipInfoUpdated()
            }
        }
    }

    private external fun nativeInitImpl(baseListener: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    companion object {
        const val TAG = "IPSICallServiceListenerUI"

        @JvmStatic
        val instance: IPSICallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled) {
                // When Avaya is enabled, the Avaya listener's own instance serves as this
                // singleton.
                IAvayaCallServiceListenerUI.instance
            } else {
                IPSICallServiceListenerUI()
            }
        }
    }
}
