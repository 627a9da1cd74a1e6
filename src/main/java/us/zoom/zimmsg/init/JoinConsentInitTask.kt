package us.zoom.zimmsg.init

import us.zoom.android.initializaition.InitOptions
import us.zoom.android.initializaition.InitTask
import us.zoom.zimmsg.chats.ChatSessionCache
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * Keeps each channel join-consent request as an external-consent session in ChatSessionCache, where
 * the chat list and IMFakeSessionFragment find it.
 */
class JoinConsentInitTask : InitTask<InitOptions> {
    override fun run(initOptions: InitOptions) {
        MessengerModule.getInstance().getMessengerUIListenerMgr().apply {
            // Removed first so that a repeated run never registers the listener twice.
            removeListener(joinConsentListener)
            addListener(joinConsentListener)
        }
    }

    companion object {
        private val joinConsentListener = object : SimpleZoomMessengerUIListener() {
            override fun On_ChannelJoinConsentRequest(action: Int, sessionId: String?, sessionName: String?, orgName: String?) {
                ChatSessionCache.addSession(
                    ChatSessionCache.EXTERNAL_CONSENT_SESSION_TYPE,
                    sessionId,
                    sessionName,
                    orgName,
                    System.currentTimeMillis()
                )
            }
        }
    }
}
