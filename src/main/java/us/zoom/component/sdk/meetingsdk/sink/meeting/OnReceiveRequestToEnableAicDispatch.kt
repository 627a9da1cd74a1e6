/*
 * Packages a meeting instance, a sender ID and an option value so that a later call with a
 * MeetingEventSink reports them through onAicOptionChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

/**
 * Because it implements a function type, an instance can be passed wherever a (MeetingEventSink)
 * -> Unit callback is expected.
 */
internal class OnReceiveRequestToEnableAicDispatch(
    private val confInstInfo: ConfInstInfo,
    private val senderID: Long,
    private val aicOption: Long,
) : (MeetingEventSink) -> Unit {
    /**
     * Forwards the three captured values unchanged and in constructor order, and returns nothing.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onAicOptionChanged(
            confInstInfo,
            senderID,
            aicOption
        )
    }
}
