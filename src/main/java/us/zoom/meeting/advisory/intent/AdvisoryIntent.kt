package us.zoom.meeting.advisory.intent

import us.zoom.meeting.advisory.data.message.AdvisoryMessage

/** What the advisory message center is asked to show once it has taken a message. */
sealed class AdvisoryIntent {

    override fun toString(): String {
        return "[AdvisoryIntent]: ${this.javaClass.simpleName}"
    }

    object ConsentIntent : AdvisoryIntent()

    object RecordingIntent : AdvisoryIntent()

    object ClosedCaptionIntent : AdvisoryIntent()

    object AiSummaryIntent : AdvisoryIntent()

    class GenericIntent(val message: AdvisoryMessage.GenericMessage) : AdvisoryIntent()
}
