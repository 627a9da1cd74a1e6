package us.zoom.component.sdk.meetingsdk.api.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Handles reporting of emoji usage in Universal UI.
 */
interface EmojiReporter {

    /**
     * The unit of time is not fixed by this interface.
     */
    fun reportTime(info: ConfInstInfo, time: Long)
    fun reportEmoji(info: ConfInstInfo, emojiContent: String, emojiCategory: Int, emojiStatus: Int)
}
