/*
 * Keeps one byte array of active items and, on invoke, passes it with the conference info to
 * onActiveItemsUpdated; the array is held by reference, not copied.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnActivateDocumentItemListChangedLambda(private val confInstInfo: ConfInstInfo, private val activeItemsBytes: ByteArray) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onActiveItemsUpdated(confInstInfo, activeItemsBytes)
	}
}
