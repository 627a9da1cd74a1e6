/*
 * Captures a meeting instance, a sponsor user ID and an action code, and delivers them through a
 * sink's onSponsorActionReceived when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnRecvMoveGrIndicationDispatch(
    private val confInstInfo: ConfInstInfo,
    private val sponsorUserID: Long,
    private val action: Int,
) : (MeetingEventSink) -> Unit {
    /**
     * The user ID goes before the action code, in constructor order; the values pass through
     * unchanged and nothing is returned.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onSponsorActionReceived(
            confInstInfo,
            sponsorUserID,
            action
        )
    }
}
