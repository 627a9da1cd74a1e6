package us.zoom.zmsg.deeplink

/**
 * Model class for EventBus to notify about message changes.
 *
 * @property sessionId The unique identifier for the session where the change occurred.
 * @property guid The unique identifier of the message that was deleted or updated.
 * @property isDelete Indicates whether the message was deleted (true) or updated (false).
 */
data class DeepLinkEventBusModel(
    val sessionId: String,
    val guid: String,
    val isDelete: Boolean = false,
)
