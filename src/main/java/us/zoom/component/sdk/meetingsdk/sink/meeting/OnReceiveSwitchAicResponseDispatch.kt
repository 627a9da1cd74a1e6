/*
 * Stores a meeting instance, timeout and agree flags and a switch action code so that invoking it
 * with a sink calls onSwitchAgreed with them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveSwitchAicResponseDispatch(
    private val confInstInfo: ConfInstInfo,
    private val isTimeout: Boolean,
    private val isAgree: Boolean,
    private val switchAction: Int,
) : (MeetingEventSink) -> Unit {
    /**
     * Forwards the four values in constructor order, and the action code is passed through as a
     * plain Int without validation.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onSwitchAgreed(
            confInstInfo,
            isTimeout,
            isAgree,
            switchAction
        )
    }
}
