/*
 * Captures the outcome of one download so it can be applied to a MeetingEventSink later; invoking
 * it passes the stored conference info, success flag, request id and saved path to
 * onFileDownloadResult.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class DownloadResourceFileDoneLambda(private val confInstInfo: ConfInstInfo, private val success: Boolean, private val requestId: String, private val savedPath: String) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onFileDownloadResult(confInstInfo, success, requestId, savedPath)
	}
}
