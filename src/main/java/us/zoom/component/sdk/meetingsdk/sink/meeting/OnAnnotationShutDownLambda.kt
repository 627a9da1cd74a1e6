/*
 * Holds the conference info and a Long render info value, and on invoke reports both to the sink
 * through onRenderInfoChanged and does nothing more.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnAnnotationShutDownLambda(private val confInstInfo: ConfInstInfo, private val renderInfo: Long) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onRenderInfoChanged(confInstInfo, renderInfo)
	}
}
