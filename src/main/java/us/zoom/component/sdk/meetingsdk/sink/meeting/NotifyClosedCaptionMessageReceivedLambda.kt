/*
 * Carries a caption message's id, text and Long time, and on invoke forwards them after the
 * conference info to the sink's onMessageReceived, in that order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class NotifyClosedCaptionMessageReceivedLambda(private val confInstInfo: ConfInstInfo, private val msgId: String, private val content: String, private val time: Long) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onMessageReceived(confInstInfo, msgId, content, time)
	}
}
