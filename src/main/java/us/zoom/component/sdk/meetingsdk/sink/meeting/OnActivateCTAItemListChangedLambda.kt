/*
 * Carries two byte arrays, one named for active and one for deactive items, and passes both
 * unchanged to onActiveItemsReplaced, active first; the arrays are held by reference, so later
 * caller edits show through.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnActivateCTAItemListChangedLambda(private val confInstInfo: ConfInstInfo, private val newActiveItemsBytes: ByteArray, private val newDeactiveItemsBytes: ByteArray) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		observer.onActiveItemsReplaced(confInstInfo, newActiveItemsBytes, newDeactiveItemsBytes)
	}
}
