/*
 * Captures a meeting instance, an ID string and an update action code, and reports them through a
 * sink's onCtaUpdated when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnRecvCtaUpdateDispatch(
    private val confInstInfo: ConfInstInfo,
    private val ctaID: String,
    private val updateAction: Int,
) : (MeetingEventSink) -> Unit {
    /**
     * The three values are passed on a single line but still in constructor order, untouched.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onCtaUpdated(
            confInstInfo, ctaID, updateAction
        )
    }
}
