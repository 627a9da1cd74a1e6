/*
 * Keeps an Int percentage that invoke forwards, unchanged and without clamping to any range,
 * together with the conference info to the sink's onProgressUpdated.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class NotifyWaitingRoomVideoDownloadProgressLambda(private val confInstInfo: ConfInstInfo, private val percentage: Int) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onProgressUpdated(confInstInfo, percentage)
	}
}
