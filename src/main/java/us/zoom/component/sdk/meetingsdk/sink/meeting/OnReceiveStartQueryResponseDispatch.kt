/*
 * Holds a meeting instance and two flags, timeout and agree, and passes them to a sink's
 * onTimeoutAgreed when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveStartQueryResponseDispatch(
    private val confInstInfo: ConfInstInfo,
    private val timeout: Boolean,
    private val agree: Boolean,
) : (MeetingEventSink) -> Unit {
    /**
     * The flags go out separately in constructor order, timeout first, so any combination of the
     * two reaches the sink as given.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onTimeoutAgreed(
            confInstInfo,
            timeout,
            agree
        )
    }
}
