/*
 * Bundles a meeting instance, a request ID, a sender ID, an option value and a switch action code,
 * and hands all five to a sink's onAicSwitchRequested when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveSwitchAicRequestDispatch(
    private val confInstInfo: ConfInstInfo,
    private val requestID: String,
    private val senderID: Long,
    private val aicOption: Long,
    private val switchAction: Int,
) : (MeetingEventSink) -> Unit {
    /**
     * Arguments are forwarded unchanged in constructor order, and switchAction stays a raw Int
     * with no range check here.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onAicSwitchRequested(
            confInstInfo,
            requestID,
            senderID,
            aicOption,
            switchAction
        )
    }
}
