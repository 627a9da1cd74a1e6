/*
 * Captures a meeting instance, a request ID string and a sender ID, and delivers all three to a
 * sink's onRequestCanceled when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveRequestToStartQueryDispatch(
    private val confInstInfo: ConfInstInfo,
    private val reqId: String,
    private val senderID: Long,
) : (MeetingEventSink) -> Unit {
    /**
     * The request ID comes before the sender ID in the call, matching constructor order, and both
     * values pass through unchanged.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onRequestCanceled(
            confInstInfo,
            reqId,
            senderID
        )
    }
}
