/*
 * Holds one progress snapshot for a request and, when invoked with a sink, reports it through
 * onProgressReported; complete and total go through as separate raw doubles, not as a ratio.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class DownloadResourceFileProgressLambda(private val confInstInfo: ConfInstInfo, private val requestId: String, private val complete: Double, private val total: Double) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onProgressReported(confInstInfo, requestId, complete, total)
	}
}
