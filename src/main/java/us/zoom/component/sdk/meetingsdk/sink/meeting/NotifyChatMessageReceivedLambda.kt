/*
 * Fixes every field of one chat message at construction so the same event can be handed to any
 * MeetingEventSink passed to invoke.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class NotifyChatMessageReceivedLambda(private val confInstInfo: ConfInstInfo, private val isSelfSend: Boolean, private val msgId: String, private val sender: Long, private val senderDisplayName: String, private val receiver: Long, private val receiverDisplayName: String, private val content: String, private val time: Long) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		// Arguments keep the constructor's order, with each sender and receiver id followed by its
		// display name and time passed on as the given Long.
		observer.onChatMessageReceived(confInstInfo, isSelfSend, msgId, sender, senderDisplayName, receiver, receiverDisplayName, content, time)
	}
}
