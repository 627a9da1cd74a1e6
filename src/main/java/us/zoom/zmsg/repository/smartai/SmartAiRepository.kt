/*
 * Declares smart-reply operations: checking for a quick-reply phrase, reading the smart-reply
 * enabled flag, and reporting telemetry.
 */
package us.zoom.zmsg.repository.smartai

import com.belrozo.videobox.ptapp.ZMsgProtos

interface SmartAiRepository {
    fun isQuickReplyPhrase(input: ZMsgProtos.SmartReplyPhraseInput.Builder): Boolean
    fun isSmartReplyEnabledInOp(): Boolean

    fun collectTelemetry(input: ZMsgProtos.TelemetrySmartReplyInfo)
}
