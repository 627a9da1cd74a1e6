/*
 * Captures a meeting instance, a request ID, a sender ID and a switch action code, and delivers
 * them to a sink's onSwitchRequested when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveSwitchClinicalNoteRequestDispatch(
    private val confInstInfo: ConfInstInfo,
    private val reqId: String,
    private val senderId: Long,
    private val switchAction: Int,
) : (MeetingEventSink) -> Unit {
    /**
     * The four values reach the sink unchanged and in constructor order; the class keeps no other
     * state and returns nothing.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onSwitchRequested(
            confInstInfo,
            reqId,
            senderId,
            switchAction
        )
    }
}
