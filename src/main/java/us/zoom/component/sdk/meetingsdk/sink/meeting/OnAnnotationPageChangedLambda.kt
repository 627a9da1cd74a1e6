/*
 * Captures a Long render info value and four Ints for current page index, total page count, page
 * operation and page id, then forwards all five with the conference info to onPageChanged in
 * constructor order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnAnnotationPageChangedLambda(private val confInstInfo: ConfInstInfo, private val renderInfo: Long, private val curPageIndex: Int, private val totalPageNum: Int, private val pageOp: Int, private val pageId: Int) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onPageChanged(confInstInfo, renderInfo, curPageIndex, totalPageNum, pageOp, pageId)
	}
}
