/*
 * Forwards smart-reply queries to the messenger's quick-reply passenger. The passenger is looked
 * up again on every call. When the messenger or the passenger is absent, both checks return false
 * and the telemetry is dropped, so callers never handle null.
 */
package us.zoom.zmsg.repository.smartai.impl

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ChatQuickReplyPassenger
import us.zoom.zmsg.repository.smartai.SmartAiRepository

class SmartAiRepositoryImpl(private val messengerInst: MessengerInstance) : SmartAiRepository {

    /**
     * Re-read on every access rather than cached, so it follows the messenger's current passenger.
     */
    private val quickReplyPassenger: ChatQuickReplyPassenger?
        get() = messengerInst.zoomMessenger?.chatQuickReplyPassenger

    override fun isQuickReplyPhrase(input: ZMsgProtos.SmartReplyPhraseInput.Builder): Boolean {
        return quickReplyPassenger?.getQuickReplyPhrase(input) ?: false
    }

    override fun isSmartReplyEnabledInOp(): Boolean {
        return quickReplyPassenger?.isEnableSmartReplyInOp() ?: false
    }

    override fun collectTelemetry(input: ZMsgProtos.TelemetrySmartReplyInfo) {
        return quickReplyPassenger?.collectTelemetryOnQuickReply(input) ?: Unit
    }

}
