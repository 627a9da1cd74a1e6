/*
 * Stores only the conference info and, each time it is invoked, calls onResumed on the supplied
 * sink with it; no other event data is carried.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class NotifyCallTimeoutLambda(private val confInstInfo: ConfInstInfo) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onResumed(confInstInfo)
	}
}
