/*
 * Receives meeting-integration events through the upper-case On... entry points and passes each
 * one to its registered listeners. Most entry points wrap a private ...Impl method in a try/catch
 * that hands any Throwable to the thread's default uncaught exception handler. Each Impl logs a
 * begin line and usually informs CmmSIPCallManager first (PhoneStateManager for audio session
 * status). It then casts every entry from the inherited mListenerList to
 * IMeetingIntegrationServiceListener, calls the matching lower-case callback and logs an end line.
 * One lazily created instance is shared through getInstance. nativeInit creates the native side
 * and nativeUninit releases it.
 */
package us.zoom.zphone.zpbx.server

import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.server.PhoneStateManager

class IMeetingIntegrationServiceListenerUI : ISIPBaseListenerUI() {

    companion object {

        /**
         * Used as the tag for every Logger2 line written by this class.
         */
        const val TAG = "IMeetingIntegrationServiceListenerUI"

        /**
         * JvmStatic lets Java callers reach this as a static method on the class.
         */
        @JvmStatic
        fun getInstance(): IMeetingIntegrationServiceListenerUI = INSTANCE

        /**
         * SYNCHRONIZED lazy builds the instance exactly once, even when several threads call
         * getInstance for the first time together.
         */
        private val INSTANCE: IMeetingIntegrationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMeetingIntegrationServiceListenerUI()
        }
    }

    /**
     * Callbacks for meeting events; every entry in mListenerList is cast to this type before one
     * of these methods is called on it.
     */
    interface IMeetingIntegrationServiceListener : ZmMarker {

        fun onMeetingStateChanged(state: Int)

        fun onPeerJoinMeetingResult(call_id: String?, meeting_num: Long, result: Int)

        /**
         * Called only from the public four-argument OnPeerJoinMeetingResult, which, unlike the
         * other dispatches, informs no manager before calling listeners.
         */
        fun onPeerJoinMeetingResultInvite(
            call_id: String?,
            meeting_num: Long,
            result: Int,
            isInviteToMeeting: Boolean
        )

        fun onReceivedJoinMeetingRequest(call_id: String?, meeting_num: Long, pwd: String?, type: Int)

        fun onMeetingStartedResult(call_id: String?, meeting_num: Long, pwd: String?, is_ok: Boolean)

        /**
         * Variant of the join request that identifies the meeting by pmiLinkName instead of a
         * number; the manager's joinMeeting receives 0L as the number in this case.
         */
        fun onReceivedJoinMeetingRequestByPMI(
            call_id: String?,
            pmiLinkName: String?,
            pwd: String?,
            type: Int
        )

        fun onMeetingAudioSessionStatus(is_on: Boolean)

        fun onMeetingAskToEnableSipAudio(turn_on: Boolean)

        fun onMeetingJoinedResult(call_id: String?, is_ok: Boolean)

        fun onMeetingCancelResult(call_id: String?, result: Int)
    }

    /**
     * No-op bodies for every callback, so a listener can extend this and override only the events
     * it cares about.
     */
    open class IMeetingIntegrationServiceListenerAdapter: IMeetingIntegrationServiceListener {

        override fun onMeetingStateChanged(state: Int) {

        }

        override fun onPeerJoinMeetingResult(call_id: String?, meeting_num: Long, result: Int) {

        }

        override fun onPeerJoinMeetingResultInvite(
            call_id: String?,
            meeting_num: Long,
            result: Int,
            isInviteToMeeting: Boolean
        ) {

        }

        override fun onReceivedJoinMeetingRequest(
            call_id: String?,
            meeting_num: Long,
            pwd: String?,
            type: Int
        ) {

        }

        override fun onMeetingStartedResult(
            call_id: String?,
            meeting_num: Long,
            pwd: String?,
            is_ok: Boolean
        ) {

        }

        override fun onReceivedJoinMeetingRequestByPMI(
            call_id: String?,
            pmiLinkName: String?,
            pwd: String?,
            type: Int
        ) {

        }

        override fun onMeetingAudioSessionStatus(is_on: Boolean) {

        }

        override fun onMeetingAskToEnableSipAudio(turn_on: Boolean) {

        }

        override fun onMeetingJoinedResult(call_id: String?, is_ok: Boolean) {

        }

        override fun onMeetingCancelResult(call_id: String?, result: Int) {

        }
    }

    // Callbacks invoked from native code; errors go to the default uncaught exception handler.
    protected fun OnMeetingStateChanged(state: Int) {
        try {
            OnMeetingStateChangedImpl(state)
        } catch (inst: Throwable) {
            // If no default handler is installed, the throwable is dropped and the call returns
            // normally, so the caller never sees the failure.
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    protected fun OnPeerJoinMeetingResult(call_id: String, meeting_num: Long, result: Int) {
        try {
            OnPeerJoinMeetingResultImpl(call_id, meeting_num, result)
        } catch (inst: Throwable) {
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    protected fun OnReceivedJoinMeetingRequest(call_id: String, meeting_num: Long, pwd: String, type: Int) {
        try {
            OnReceivedJoinMeetingRequestImpl(call_id, meeting_num, pwd, type)
        } catch (inst: Throwable) {
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    protected fun OnMeetingStartedResult(call_id: String, meeting_num: Long, pwd: String, is_ok: Boolean) {
        try {
            OnMeetingStartedResultImpl(call_id, meeting_num, pwd, is_ok)
        } catch (inst: Throwable) {
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    protected fun OnReceivedJoinMeetingRequestByPMI(call_id: String, pmiLink: String, pwd: String, type: Int) {
        try {
            OnReceivedJoinMeetingRequestByPMIImpl(call_id, pmiLink, pwd, type)
        } catch (inst: Throwable) {
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    fun OnMeetingAudioSessionStatus(is_on: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(is_on)
        } catch (inst: Throwable) {
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    fun OnMeetingAskToEnableSipAudio(is_enable: Boolean) {
        try {
            OnMeetingAskToEnableSipAudioImpl(is_enable)
        } catch (inst: Throwable) {
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    protected fun OnMeetingJoinedResult(call_id: String, is_ok: Boolean) {
        try {
            OnMeetingJoinedResultImpl(call_id, is_ok)
        } catch (inst: Throwable) {
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    protected fun OnMeetingCancelResult(call_id: String?, result: Int) {
        try {
            OnMeetingCancelResultImpl(call_id, result)
        } catch (inst: Throwable) {
            val systemDefaultExceptionHandle = Thread.getDefaultUncaughtExceptionHandler()
            if (systemDefaultExceptionHandle != null) {
                systemDefaultExceptionHandle.uncaughtException(Thread.currentThread(), inst)
            }
        }
    }

    /**
     * Delegates to nativeInitImpl and returns its handle unchanged.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Releases only when initialized() reports true; mNativeHandler is then reset to 0L so the
     * released handle no longer stays in the field.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    /**
     * Public overload with no try/catch and no manager update. An exception from a listener
     * propagates to the caller and skips the remaining listeners.
     */
    fun OnPeerJoinMeetingResult(
        call_id: String?,
        meeting_num: Long,
        result: Int,
        isInviteToMeeting: Boolean
    ) {
        Logger2.e(
            TAG,
            "OnPeerJoinMeetingResult begin, %s, %d, %d, %b",
            call_id,
            meeting_num,
            result,
            isInviteToMeeting
        )
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onPeerJoinMeetingResultInvite(
                call_id,
                meeting_num,
                result,
                isInviteToMeeting
            )
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResult end")
    }

    private fun OnMeetingAskToEnableSipAudioImpl(is_enable: Boolean) {
        Logger2.e(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", is_enable)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onMeetingAskToEnableSipAudio(is_enable)
        }
        Logger2.e(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    /**
     * PhoneStateManager gets the new status before any listener is called, so listeners run after
     * that update.
     */
    private fun OnMeetingAudioSessionStatusImpl(is_on: Boolean) {
        Logger2.e(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", is_on)
        PhoneStateManager.getInstance().setAudioSessionStatus(is_on)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onMeetingAudioSessionStatus(is_on)
        }
        Logger2.e(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    private fun OnMeetingCancelResultImpl(call_id: String?, result: Int) {
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl begin, %s, %d", call_id, result)
        // The cancel result is handed to onCallStatusChanged as the call's status, before
        // listeners are told.
        CmmSIPCallManager.getInstance().onCallStatusChanged(call_id, result)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onMeetingCancelResult(call_id, result)
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl end")
    }

    private fun OnMeetingJoinedResultImpl(call_id: String, is_ok: Boolean) {
        Logger2.e(TAG, "OnMeetingJoinedResultImpl begin, %s, %b", call_id, is_ok)
        // The manager sees the join outcome, success or failure, before any listener does.
        CmmSIPCallManager.getInstance().onJoinMeetingResult(call_id, is_ok)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onMeetingJoinedResult(call_id, is_ok)
        }
        Logger2.e(TAG, "OnMeetingJoinedResultImpl end")
    }

    private fun OnMeetingStartedResultImpl(
        call_id: String,
        meeting_num: Long,
        pwd: String,
        is_ok: Boolean
    ) {
        Logger2.e(
            TAG,
            "OnMeetingStartedResultImpl begin, %s, %d, %b",
            call_id,
            meeting_num,
            is_ok
        )
        // is_ok is passed through, so the manager is called on both success and failure and
        // decides itself whether to upgrade; listeners are notified afterwards either way.
        CmmSIPCallManager.getInstance().upgradeToMeetingOptionally(call_id, meeting_num, pwd, is_ok)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onMeetingStartedResult(call_id, meeting_num, pwd, is_ok)
        }
        Logger2.e(TAG, "OnMeetingStartedResultImpl end")
    }

    private fun OnMeetingStateChangedImpl(state: Int) {
        Logger2.e(TAG, "OnMeetingStateChangedImpl begin, %d", state)
        CmmSIPCallManager.getInstance().onMeetingStateChanged(state)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onMeetingStateChanged(state)
        }
        Logger2.e(TAG, "OnMeetingStateChangedImpl end")
    }

    private fun OnPeerJoinMeetingResultImpl(call_id: String, meeting_num: Long, result: Int) {
        Logger2.e(
            TAG,
            "OnPeerJoinMeetingResultImpl begin, %s, %d, %d",
            call_id,
            meeting_num,
            result
        )
        CmmSIPCallManager.getInstance()
            .handlePeerJoinMeetingResult(call_id, meeting_num, result)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onPeerJoinMeetingResult(call_id, meeting_num, result)
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl end")
    }

    private fun OnReceivedJoinMeetingRequestByPMIImpl(
        call_id: String,
        pmiLink: String,
        pwd: String,
        type: Int
    ) {
        // The log line records call_id, pmiLink and type but leaves pwd out, like the other
        // join-request log.
        Logger2.e(
            TAG,
            "OnReceivedJoinMeetingRequestByPMIImpl begin, %s, %s, %d",
            call_id,
            pmiLink,
            type
        )
        // Example: a request with link L and password P becomes joinMeeting(call_id, 0L, L, P,
        // type); the numbered variant instead passes the number and null in those two positions.
        CmmSIPCallManager.getInstance().joinMeeting(call_id, 0L, pmiLink, pwd, type)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onReceivedJoinMeetingRequestByPMI(call_id, pmiLink, pwd, type)
        }
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestByPMIImpl end")
    }

    private fun OnReceivedJoinMeetingRequestImpl(
        call_id: String,
        meeting_num: Long,
        pwd: String,
        type: Int
    ) {
        Logger2.e(
            TAG,
            "OnReceivedJoinMeetingRequestImpl begin, %s, %d, %d",
            call_id,
            meeting_num,
            type
        )
        // The same joinMeeting call as the PMI path, with the meeting number filled in and null
        // where the PMI path passes the link.
        CmmSIPCallManager.getInstance().joinMeeting(call_id, meeting_num, null, pwd, type)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as IMeetingIntegrationServiceListener).onReceivedJoinMeetingRequest(call_id, meeting_num, pwd, type)
        }
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestImpl end")
    }

    /**
     * JNI entry points; nativeUninitImpl is given the value held in mNativeHandler.
     */
    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)
}
