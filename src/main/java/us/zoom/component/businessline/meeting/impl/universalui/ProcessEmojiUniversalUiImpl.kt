/*
 * Maps the incoming emoji category to a second category code, then reports the emoji through the
 * SDK container's universal UI emoji interface with both the original and the mapped category.
 */
package us.zoom.component.businessline.meeting.impl.universalui

import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiEmojiHandler
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

class ProcessEmojiUniversalUiImpl : UniversalUiEmojiHandler {
    companion object {
        private const val TAG = "ZmProcessEmojiUniversalUIImpl"
    }

    override fun onEmojiSent(
        confInstInfo: ConfInstInfo,
        emojiContent: String,
        emojiCategory: Int
    ) {
        // Category value handed to the SDK together with the original one
        val category = when (emojiCategory) {
            // For example, an incoming category of 1 is reported with 2, and 2 with 3. Any other
            // value, including 0 or a negative number, is reported with 0.
            1 -> { 2 }
            2 -> { 3 }
            else -> { 0 }
        }

        MeetingSDKMgr.getSdkContainer().universalUi.getEmojiUi().reportEmoji(
            confInstInfo,
            emojiContent,
            emojiCategory,
            category
        )
    }
}
