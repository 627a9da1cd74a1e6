/*
 * Value key for a sent message; equality and hashing compare all five fields.
 */
package us.zoom.zimmsg.draft.sentmessage.model

data class MessageKey(
    val sessionIdAlt: String,
    val messageId: String,
    val messageSvr: Long,
    val threadId: String,
    val threadSvr: Long,
)
