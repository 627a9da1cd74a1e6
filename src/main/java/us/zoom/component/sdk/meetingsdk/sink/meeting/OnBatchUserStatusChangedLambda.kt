/*
 * Bundles one user command code with four arrays of user ids, unique ids, actions and self flags,
 * and forwards them with the conference info to onUserListChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnBatchUserStatusChangedLambda(private val confInstInfo: ConfInstInfo, private val userCmd: Int, private val userIdArray: LongArray, private val uniqueUserIdArray: LongArray, private val userActionArray: IntArray, private val isMyselfArray: BooleanArray) : (MeetingEventSink) -> Unit {
	override fun invoke(observer: MeetingEventSink) {
		// No lengths are compared here, and the arrays go through by reference, so the sink sees
		// the caller's arrays rather than copies.
		observer.onUserListChanged(confInstInfo, userCmd, userIdArray, uniqueUserIdArray, userActionArray, isMyselfArray)
	}
}
