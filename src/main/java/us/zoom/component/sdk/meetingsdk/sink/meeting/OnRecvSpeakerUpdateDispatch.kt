/*
 * Holds a meeting instance, a speaker ID string and an update action code, and reports them via a
 * sink's onSpeakerUpdated once invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnRecvSpeakerUpdateDispatch(
    private val confInstInfo: ConfInstInfo,
    private val speakerID: String,
    private val updateAction: Int,
) : (MeetingEventSink) -> Unit {
    /**
     * The three values are forwarded on one line in constructor order without any conversion.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onSpeakerUpdated(
            confInstInfo, speakerID, updateAction
        )
    }
}
