/*
 * Stateless singleton function that returns whatever isAvailable reports on the given
 * MeetingAvailability, passing the result through unchanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingAvailability

internal object NeedAddtionalUserConfirmWhenJoinMeetingRet : (MeetingAvailability) -> Boolean {
	override fun invoke(delegate: MeetingAvailability): Boolean {
		return delegate.isAvailable()
	}
}
