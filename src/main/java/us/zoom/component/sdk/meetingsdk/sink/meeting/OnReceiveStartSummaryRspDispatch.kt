/*
 * Captures a meeting instance plus timeout and decline flags, and reports them through a sink's
 * onDeclineTimeout when invoked with that sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveStartSummaryRspDispatch(
    private val confInstInfo: ConfInstInfo,
    private val isTimeout: Boolean,
    private val isDecline: Boolean,
) : (MeetingEventSink) -> Unit {
    /**
     * Both flags pass through untouched, timeout before decline; the class does not combine or
     * interpret them.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onDeclineTimeout(
            confInstInfo,
            isTimeout,
            isDecline
        )
    }
}
