package us.zoom.zmsg.fragment.composebox

/**
 * Marker type for the data sent with an emoji panel action (EmojiData, CommonEmojiData, StickerEventData).
 */
interface ComposeRequest
