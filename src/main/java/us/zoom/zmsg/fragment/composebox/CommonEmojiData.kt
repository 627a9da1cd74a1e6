/*
 * Wraps a CommonEmoji as a compose request, which EmojiInputHandler inserts for AddCommonEmoji.
 */
package us.zoom.zmsg.fragment.composebox

import us.zoom.core.data.emoji.CommonEmoji

data class CommonEmojiData(val emoji: CommonEmoji): ComposeRequest
