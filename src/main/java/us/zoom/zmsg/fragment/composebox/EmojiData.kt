/*
 * Carries raw emoji text as a compose request, which EmojiInputHandler inserts for AddEmoji.
 */
package us.zoom.zmsg.fragment.composebox

data class EmojiData(val emoji: String): ComposeRequest
