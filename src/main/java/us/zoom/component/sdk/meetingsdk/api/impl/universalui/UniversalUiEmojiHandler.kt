package us.zoom.component.sdk.meetingsdk.api.impl.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * onEmojiSent has a body that returns Unit, so an implementer overrides it only when it needs to
 * react.
 */
interface UniversalUiEmojiHandler {

    /**
     * Called when an emoji is sent in the universal UI meeting context.
     * Does nothing by default.
     *
     * @param confInstInfo The meeting instance information.
     * @param emojiContent The content of the emoji that was sent.
     * @param emojiCategory The category of the emoji.
     */
    fun onEmojiSent(
        confInstInfo: ConfInstInfo,
        emojiContent: String,
        emojiCategory: Int
    ) = Unit
}
