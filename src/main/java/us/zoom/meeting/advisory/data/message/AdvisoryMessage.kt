package us.zoom.meeting.advisory.data.message

import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * The advisory messages shown by the message center; a generic message carries its own disclaimer.
 */
sealed class AdvisoryMessage : Message2 {
    object ConsentMessage : AdvisoryMessage()
    object RecordingMessage : AdvisoryMessage()
    object LiveStreamMessage : AdvisoryMessage()
    object ClosedCaptionMessage : AdvisoryMessage()
    object AiSummaryMessage : AdvisoryMessage()

    class GenericMessage(private val disclaimer: ConfAppProtos.CmmDisclaimerInfo) : AdvisoryMessage() {
        fun getDisclaimer(): ConfAppProtos.CmmDisclaimerInfo = disclaimer
    }
}
