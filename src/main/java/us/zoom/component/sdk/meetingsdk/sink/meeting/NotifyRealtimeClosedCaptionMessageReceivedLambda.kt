/*
 * Holds one text string and delivers it with the conference info through onTextContentReceived
 * whenever invoked with a sink; nothing is parsed or checked here.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class NotifyRealtimeClosedCaptionMessageReceivedLambda(private val confInstInfo: ConfInstInfo, private val content: String) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onTextContentReceived(confInstInfo, content)
	}
}
