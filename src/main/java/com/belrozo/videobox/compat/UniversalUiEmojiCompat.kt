/*
 * Passes emojis sent in a meeting to the emoji reporter of the SDK container's universal UI,
 * tagging each with a state code. onEmojiSent picks the code from the emoji category. For category
 * 2 it also checks whether the local emoji store already holds the file, and it starts a load
 * through ZoomCustomEmojiHelper when the file is missing.
 */
package com.belrozo.videobox.compat

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiEmojiHandler
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.universalui.EmojiReporter
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.util.ZoomCustomEmojiHelper
import us.zoom.zmsg.util.customemoji.EmojiLoadListener

object UniversalUiEmojiCompat : UniversalUiEmojiHandler {

    /**
     * The getter runs on every access, so the reporter is fetched anew each time rather than
     * cached.
     */
    private val universalUi: EmojiReporter
        get() = MeetingSDKMgr.getSdkContainer().universalUi.getEmojiUi()

    // Reports state 2 when the emoji is ready and 1 while a custom emoji is still being downloaded.
    override fun onEmojiSent(confInstInfo: ConfInstInfo, emojiContent: String, emojiCategory: Int) {
        // A category other than 1 or 2 matches no branch, so nothing is reported.
        when (emojiCategory) {
            1 -> {
                universalUi.reportEmoji(confInstInfo, emojiContent, emojiCategory, 2)
            }
            2 -> {
                val result = ZoomCustomEmojiHelper.resolveLocalEmoji(MeetingMessengerHolder.getInstance(), emojiContent)
                if (result.isDownloaded) {
                    universalUi.reportEmoji(confInstInfo, emojiContent, emojiCategory, 2)
                } else {
                    // The load starts before state 1 is reported. Its listener does nothing, so no
                    // state 2 report is sent from here when the load finishes.
                    ZoomCustomEmojiHelper.loadEmoji(MeetingMessengerHolder.getInstance(), emojiContent, EmojiLoadCallback())
                    universalUi.reportEmoji(confInstInfo, emojiContent, emojiCategory, 1)
                }
            }
        }
    }

    /**
     * Every callback is empty, and a new instance is created for each load.
     */
    private class EmojiLoadCallback : EmojiLoadListener {

        override fun onLoadStarted(fileId: String) {
        }

        override fun onResult(fileId: String, path: String) {
        }

        override fun onError(fileId: String, code: Int) {
        }

        override fun onDestroy() {
        }
    }
}
