package us.zoom.meeting.advisory.data.message

import us.zoom.meeting.advisory.data.AdvisoryMessageContentType
import us.zoom.meeting.advisory.data.fromList

object AdvisoryMessageUtils {

    /**
     * The content type shown for a list of messages: the types of its messages merged (the consent message is the
     * recording reminder's). A generic message carries its own disclaimer and adds no type.
     */
    fun getMessageType(msgList: List<AdvisoryMessage>): AdvisoryMessageContentType? =
        msgList.mapNotNull {
            when (it) {
                is AdvisoryMessage.ConsentMessage, is AdvisoryMessage.RecordingMessage -> AdvisoryMessageContentType.RecordingContentType
                is AdvisoryMessage.LiveStreamMessage -> AdvisoryMessageContentType.LivestreamContentType
                is AdvisoryMessage.ClosedCaptionMessage -> AdvisoryMessageContentType.CcContentType
                is AdvisoryMessage.AiSummaryMessage -> AdvisoryMessageContentType.AiContentType
                is AdvisoryMessage.GenericMessage -> null
            }
        }.distinct().fromList()
}
