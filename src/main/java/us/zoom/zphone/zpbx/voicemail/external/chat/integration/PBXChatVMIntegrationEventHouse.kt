/*
 * Turns voicemail listener callbacks into coroutine flows on the main dispatcher. The companion
 * holds a function-status flow shared by the whole process. Each instance registers its own
 * listener when constructed and must call release to unregister it. On each event the optional UI
 * listener is called first, then the value is emitted to collectors.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PBXChatVMIntegrationEventHouse {
    companion object {
        /**
         * Shared by all instances. SupervisorJob keeps one failed job from cancelling the others.
         */
        private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        /**
         * No replay or buffer, so a status emitted while nobody collects is dropped, and emit
         * suspends until the current collectors take it.
         */
        private val functionStatusFlow = MutableSharedFlow<Boolean>()

        fun getFunctionStatusFlow(): SharedFlow<Boolean> {
            return functionStatusFlow
        }

        fun onPBXFunctionStatusChanged(enable: Boolean) {
            scope.launch {
                functionStatusFlow.emit(enable)
            }
        }
    }

    private var uiListener: PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener? = null
    private val enableFlow = MutableSharedFlow<Boolean>()
    /**
     * Holds callId, refreshAll and a Bundle; this class always emits null for the Bundle.
     */
    private val voicemailFlow = MutableSharedFlow<Triple<String, Boolean, Bundle?>>()
    private val jobs = mutableListOf<Job>()

    private val simpleListener = object : PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener {
        override fun onVoicemailEnableChanged2(isEnable: Boolean) {
            // Launching on Main runs the UI listener on the main thread even when the callback
            // arrives on another thread.
            jobs += scope.launch {
                uiListener?.onVoicemailEnableChanged2(isEnable)
                enableFlow.emit(isEnable)
            }
        }

        override fun onVoicemailAdd2(callId: String, refreshAll: Boolean) {
            jobs += scope.launch {
                uiListener?.onVoicemailAdd2(callId, refreshAll)
                voicemailFlow.emit(Triple(callId, refreshAll, null))
            }
        }
    }

    init {
        PbxChatVMIntegrationUICallback.addListener(simpleListener)
    }

    fun release() {
        // The listener is removed before the jobs are cancelled, so no new jobs are added during
        // cleanup.
        PbxChatVMIntegrationUICallback.removeListener(simpleListener)
        jobs.forEach {
            it.cancel()
        }
        jobs.clear()
    }

    fun getEnableFlow(): SharedFlow<Boolean> {
        return enableFlow
    }

    fun getVoicemailFlow(): SharedFlow<Triple<String, Boolean, Bundle?>> {
        return voicemailFlow
    }

    fun setUiListener(uiListenerChangedListener: PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener) {
        // Replaces any previous listener; only one is held.
        uiListener = uiListenerChangedListener
    }
}
