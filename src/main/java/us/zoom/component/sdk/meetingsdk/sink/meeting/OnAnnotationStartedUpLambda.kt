/*
 * Records whether the annotation is the local user's, plus Long render info and share source id,
 * and delivers all of them after the conference info to onAnnotationChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnAnnotationStartedUpLambda(private val confInstInfo: ConfInstInfo, private val isMyselfAnnotation: Boolean, private val renderInfo: Long, private val shareSourceId: Long) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onAnnotationChanged(confInstInfo, isMyselfAnnotation, renderInfo, shareSourceId)
	}
}
