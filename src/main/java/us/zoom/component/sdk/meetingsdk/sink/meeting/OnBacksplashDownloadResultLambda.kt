/*
 * Stores a single success flag and, when invoked with a sink, passes it with the conference info
 * to onSuccessReported; no path or error detail is carried.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnBacksplashDownloadResultLambda(private val confInstInfo: ConfInstInfo, private val success: Boolean) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onSuccessReported(confInstInfo, success)
	}
}
