/*
 * Stores only the conference info; invoking it with a sink calls that sink's onCompleted, so no
 * annotation data of its own is passed along.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnAnnotationDrawStartLambda(private val confInstInfo: ConfInstInfo) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onCompleted(confInstInfo)
	}
}
