/*
 * Keeps voicemail resources for each chat session, keyed by session id, and serves them through
 * the IPbxVMBusinessService calls. initVMResource creates a session's event house and registered
 * voicemail manager. The card-view, flow, playback and manager getters look the session up and
 * return null until it is initialized. releaseVMResource tears the session down and forgets it, so
 * init must come before lookups and release after them. The SIP, voicemail-enabled, item-query and
 * PBX-function calls ignore the map and go to shared instances.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.Triple
import us.zoom.core.helper.Logger2
import us.zoom.module.api.IMainService
import us.zoom.bridge.ServiceBridge
import us.zoom.zphone.zpbx.service.IPbxVMBusinessService
import us.zoom.zphone.zpbx.voicemail.external.chat.PBXChatVoicemailManager
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PBXChatVMIntegration
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PBXChatVMIntegrationEventHouse
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PbxChatVMIntegrationUICallback

class PbxVMBusinessProvider : IPbxVMBusinessService {

    companion object {
        private const val TAG = "PbxVMBusinessProvider"
    }

    /**
     * Holds at most one holder per session id. Only initVMResource adds entries, and only for a
     * non-empty id, so a null or unknown id finds nothing here.
     */
    private val sessionMap: HashMap<String, SessionHolder> by lazy { hashMapOf() }

    override fun obtainCardView(
        sessionId: String?,
        activity: Activity?,
        callId: String?
    ): View? {
        Logger2.e(TAG,  "[obtainCardView] obtain card view for sessionId[%s], callId[%s]", sessionId, callId)
        // Null when no holder exists for sessionId, so nothing is shown before initVMResource for
        // that session.
        return sessionMap[sessionId]?.getChatVMManager()?.obtainCardView(activity, callId)
    }

    override fun onVoicemailCardViewDismissed(
        sessionId: String?,
        callId: String?,
        card: View
    ) {
        // Only logs. No session state changes on dismissal.
        Logger2.a(TAG, "[onVoicemailCardViewDismissed] sessionId=$sessionId, callId=$callId")
    }

    override fun getOnDeleteSharedFlow(sessionId: String?): SharedFlow<String>? {
        return sessionMap[sessionId]?.getChatVMManager()?.getDeletedCallIdFlow()
    }

    override fun getOnVoicemailAddFlow(sessionId: String?): SharedFlow<Triple<String, Boolean, Bundle?>>? {
        return sessionMap[sessionId]?.getEventHouse()?.getVoicemailFlow()
    }

    override fun getPBXFunctionEnableFlow(): SharedFlow<Boolean> {
        // Not per session: every caller gets the same class-level flow from the event house.
        return PBXChatVMIntegrationEventHouse.getFunctionStatusFlow()
    }

    override fun getVoicemailEnableFlow(sessionId: String?): SharedFlow<Boolean>? {
        return sessionMap[sessionId]?.getEventHouse()?.getEnableFlow()
    }

    override fun getVoicemailMediaStateFlow(sessionId: String?): StateFlow<Int>? {
        return sessionMap[sessionId]?.getChatVMManager()?.getPlaybackState()
    }

    override fun initVMResource(context: Context?, sessionId: String?) {
        Logger2.e(TAG, "[initVMResource] start to init voice mail.")
        if (context == null) {
            return
        }
        if (sessionId.isNullOrEmpty()) {
            return
        }
        // A repeated init for the same id keeps the existing holder, so each session's manager is
        // registered once until it is released.
        if (sessionMap.containsKey(sessionId)) {
            return
        }

        Logger2.e(TAG, "[initVMResource] init voice mail resource[sessionId=%s].", sessionId)
        val eventHouse = PBXChatVMIntegrationEventHouse().apply {
            // The listener only logs. It does not forward events anywhere.
            setUiListener(createDefaultListener())
        }
        val chatVMManager = PBXChatVoicemailManager(context, sessionId).apply {
            // This register is paired with unregister in SessionHolder.release.
            register()
        }

        sessionMap[sessionId] = SessionHolder(
            eventHouse,
            chatVMManager
        )
    }

    override fun isSipPhoneEnabled(): Boolean {
        // False when the main service cannot be found through the bridge.
        return ServiceBridge.getInstance()
            .getService(IMainService::class.java)
            ?.isSipPhoneEnabled() == true
    }

    override fun isVoiceMailEnabled(): Boolean {
        // False when the integration instance is absent.
        return getService()?.isVoicemailEnabled() == true
    }

    override fun stopPlayVoicemail(sessionId: String?) {
        sessionMap[sessionId]?.getChatVMManager()?.stopPlayback()
    }

    override fun queryVoiceMailItem(callId: String?): Boolean {
        Logger2.e(TAG, "[queryVoiceMailItem] query voice mail item for callId[%s].", callId)
        return getService()?.hasVoicemailItem(callId) == true
    }

    override fun getChatVMManagerBySessionId(sessionId: String?): Any? {
        return sessionMap[sessionId]?.getChatVMManager()
    }

    override fun releaseVMResource(sessionId: String?) {
        Logger2.e(TAG, "[initVMResource] release voice mail resource[sessionId=%s].", sessionId)
        // The resources are released before the entry is removed. An unknown or null id makes both
        // steps no-ops.
        sessionMap[sessionId]?.release()
        sessionMap.remove(sessionId)
    }

    private fun createDefaultListener() = object :
        PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener {

        override fun onVoicemailEnableChanged2(isEnable: Boolean) {
            Logger2.a(TAG, "[onVoicemailEnableChanged] isEnable=$isEnable")
        }

        override fun onVoicemailAdd2(callId: String, refreshAll: Boolean) {
            Logger2.a(TAG, "[onVoicemailAdd] callId=$callId,refreshAll=$refreshAll")
        }
    }

    private fun getService(): PBXChatVMIntegration? {
        return PBXChatVMIntegration.getInstance()
    }

    // Holds the event house and voicemail manager of one chat session
    private class SessionHolder(private val eventHouse: PBXChatVMIntegrationEventHouse,
                                private val chatVMManager: PBXChatVoicemailManager) {

        fun getChatVMManager(): PBXChatVoicemailManager = chatVMManager
        fun getEventHouse(): PBXChatVMIntegrationEventHouse = eventHouse

        /**
         * Called only from releaseVMResource. It stops the event house and unregisters the manager
         * that initVMResource registered.
         */
        fun release() {
            eventHouse.release()
            chatVMManager.unregister()
        }
    }
}
