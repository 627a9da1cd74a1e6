/*
 * One reaction event: isMyself flags the local user's own reactions, and the sender is given by ID
 * and name.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface UniversalUiReactionSink {
    fun onReactionReceived(confInstInfo: ConfInstInfo, isMyself: Boolean, reactionType: Int, senderID: Long, senderName: String, emojiContent: String, emojiCategory: Int){}
}
