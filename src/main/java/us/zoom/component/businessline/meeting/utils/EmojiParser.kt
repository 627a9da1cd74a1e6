/*
 * Wraps the shared emoji helper: initialize sets it up, isEmojiSupported asks whether its parser
 * has loaded, and parseAnimResId maps a unicode string to an animation resource.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.common.emoji.ConfEmojiHelper
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

object EmojiParser {

    fun initialize() {
        ConfEmojiHelper.getInstance().initialize()
    }

    fun isEmojiSupported(): Boolean = ConfEmojiHelper.getInstance().getParseHandler().isLoaded()

    /**
     * Null when the unicode has no animated resource.
     */
    fun parseAnimResId(unicode: String): Int? {
        val uiManager = MeetingSDKMgr.getSdkContainer().uiManagement.getUiManager()
        // The UI manager splits the unicode into a type and an index, and the pair picks the
        // resource.
        val resId = VideoEmojiUtils.getEmojiAnimResId(uiManager.getEmojiType(unicode), uiManager.getEmojiIndex(unicode))
        return if (resId == -1) null else resId
    }
}
