package us.zoom.zmsg.deeplink

/**
 * Model class for EventBus to notify that the preview of a DeepLink is loaded.
 *
 * @property messageId The unique identifier of the message.
 */
data class DeepLinkPreviewLoadedEventBusModel(
    val messageId: String
)
