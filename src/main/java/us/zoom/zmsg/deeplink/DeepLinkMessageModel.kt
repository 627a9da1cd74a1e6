package us.zoom.zmsg.deeplink

/**
 * Model representing message-specific properties for a Message within a session.
 * Contains details about the thread and message identifiers, as well as their server times.
 *
 * @property threadId The unique identifier of the thread associated with the message.
 * @property messageId The unique identifier of the message.
 * @property threadServerTime The server time of the associated thread.
 * @property messageServerTime The server time of the message.
 */
data class DeepLinkMessageModel(
    val threadId: String? = null,
    val messageId: String? = null,
    val threadServerTime: Long = 0L,
    val messageServerTime: Long = 0L,
)
