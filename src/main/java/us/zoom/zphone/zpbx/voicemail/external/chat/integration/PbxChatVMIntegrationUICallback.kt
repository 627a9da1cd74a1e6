/*
 * Singleton that fans voicemail events out to registered listeners and exposes the native handle
 * PBXChatVMIntegration uses as its sink. The public onVoicemailAdd and onVoicemailEnableChanged
 * entry points wrap dispatch in a try/catch. Any exception thrown by a listener goes to the
 * thread's default uncaught exception handler and does not reach the caller. Listeners are added
 * and removed by PBXChatVMIntegrationEventHouse instances.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration

import us.zoom.business.common.InitializableComponent
import us.zoom.core.data.ListenerRegistry
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker

object PbxChatVMIntegrationUICallback: InitializableComponent() {
    override fun getTag(): String {
        return TAG
    }

    private const val TAG = "PbxChatVMIntegrationUICallback"

    /**
     * A value of 0 makes PBXChatVMIntegration skip addSink and removeSink.
     */
    private var mNativeHandle: Long = 0L
    private var mListeners: ListenerRegistry = ListenerRegistry()


    private external fun nativeInit(): Long

    private external fun nativeRelease(nativeHandle: Long)


    /**
     * Listener for voicemail integration events.
     */

    interface PbxChatVMIntegrationUIListener : ZmMarker {


        /**
         * Indicate that the voicemail enable status has changed.
         * @param isEnable the new status
         */
        fun onVoicemailEnableChanged2(isEnable: Boolean)

        /**
         * Indicate that a voicemail was added.
         * @param callId id of the voicemail's call
         * @param refreshAll whether all items should be refreshed
         */
        fun onVoicemailAdd2(callId: String, refreshAll: Boolean)

    }

    override fun initialize() {
        // Only checks the state; nothing is set up here.
        if (isInitialized()) {
            return
        }
    }

    override fun unInitialize() {
        if (!isInitialized()) {
            return
        }
        // With a zero handle nothing is released, and the component stays marked initialized.
        if (mNativeHandle != 0L) {
            nativeRelease(mNativeHandle)
            // Every registered listener is dropped. Event house instances created earlier get no
            // further events until new ones register.
            mListeners.clear()
            super.unInitialize()
        }
    }

    fun getNativeHandle(): Long {
        return mNativeHandle
    }

    fun addListener(listener: PbxChatVMIntegrationUIListener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: PbxChatVMIntegrationUIListener) {
        mListeners.remove(listener)
    }

    fun onVoicemailAdd(callId: String, refreshAll: Boolean) {
        try {
            onVoicemailAddImpl(callId, refreshAll)
        } catch (e: Exception) {
            // If no default handler is set, the exception is silently dropped.
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun onVoicemailEnableChanged(isEnable: Boolean) {
        try {
            onVoicemailEnableChangedImpl(isEnable)
        } catch (e: Exception) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Dispatch logic for [PbxChatVMIntegrationUIListener.onVoicemailAdd2]
     */
    private fun onVoicemailAddImpl(callId: String, refreshAll: Boolean) {
        Logger2.log(TAG, "[onVoicemailAddImpl] starts.")
        // Listeners run in turn on the calling thread. If one throws, the rest are skipped for
        // that event.
        val listeners = mListeners.getAll()
        for(type in listeners) {
            (type as PbxChatVMIntegrationUIListener).onVoicemailAdd2(callId, refreshAll)
        }
        Logger2.log(TAG, "[onVoicemailAddImpl] ends.")
    }

    /**
     * Dispatch logic for [PbxChatVMIntegrationUIListener.onVoicemailEnableChanged2]
     */
    private fun onVoicemailEnableChangedImpl(isEnable: Boolean) {
        Logger2.log(TAG, "[onVoicemailEnableChangedImpl] starts.")
        // Same dispatch as for a new voicemail: listeners run in order, and a throw stops the loop
        // and is routed by onVoicemailEnableChanged.
        val listeners = mListeners.getAll()
        for(type in listeners) {
            (type as PbxChatVMIntegrationUIListener).onVoicemailEnableChanged2(isEnable)
        }
        Logger2.log(TAG, "[onVoicemailEnableChangedImpl] ends.")
    }
}
