/*
 * Keeps a meeting instance, a request ID and a sender ID so that invoking it with a sink calls
 * onRequestFailed with them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveRequestToStartSummaryDispatch(
    private val confInstInfo: ConfInstInfo,
    private val requestID: String,
    private val senderID: Long,
) : (MeetingEventSink) -> Unit {
    /**
     * One call forwards the three values in constructor order; no value is derived or checked.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onRequestFailed(confInstInfo, requestID, senderID)
    }
}
