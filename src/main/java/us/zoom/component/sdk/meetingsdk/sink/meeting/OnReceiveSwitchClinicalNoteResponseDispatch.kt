/*
 * Holds a meeting instance, timeout and decline flags and a switch action code, and passes them to
 * a sink's onSwitchDeclined once invoked with that sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveSwitchClinicalNoteResponseDispatch(
    private val confInstInfo: ConfInstInfo,
    private val isTimeOut: Boolean,
    private val isDecline: Boolean,
    private val switchAction: Int,
) : (MeetingEventSink) -> Unit {
    /**
     * All four fields are forwarded unchanged in constructor order; the flags and the action code
     * are not combined or checked here.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onSwitchDeclined(
            confInstInfo,
            isTimeOut,
            isDecline,
            switchAction
        )
    }
}
