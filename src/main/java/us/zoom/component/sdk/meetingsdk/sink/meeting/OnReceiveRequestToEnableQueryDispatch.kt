/*
 * Holds a meeting instance and a sender ID, and when invoked with a sink reports them through that
 * sink's onSenderChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveRequestToEnableQueryDispatch(
    private val confInstInfo: ConfInstInfo,
    private val senderID: Long,
) : (MeetingEventSink) -> Unit {
    /**
     * Both values pass through unchanged, and no checks run on the sender ID.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onSenderChanged(confInstInfo, senderID)
    }
}
