package us.zoom.zimmsg.draft.sentmessage.model

/**
 * Data class, so equality and hash cover all five fields.
 */
data class MessageKey(
    val sessionID: String,
    val messageID: String,
    val messageSvr: Long,
    val threadID: String,
    val threadSvr: Long,
)
