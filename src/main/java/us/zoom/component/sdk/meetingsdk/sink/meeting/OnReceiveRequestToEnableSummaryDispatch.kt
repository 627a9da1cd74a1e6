/*
 * Stores a meeting instance and a sender ID until it is invoked with a MeetingEventSink, which
 * then receives them via onSenderUpdated.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveRequestToEnableSummaryDispatch(
    private val confInstInfo: ConfInstInfo,
    private val senderID: Long,
) : (MeetingEventSink) -> Unit {
    /**
     * Forwards the two fields unchanged; because they are read-only, the same instance can be
     * invoked again for other sinks.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onSenderUpdated(confInstInfo, senderID)
    }
}
