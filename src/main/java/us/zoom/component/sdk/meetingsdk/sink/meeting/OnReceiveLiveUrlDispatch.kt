/*
 * Captures a meeting instance and a live URL string, then hands both to a sink's onLiveUrlChanged
 * when it is invoked with that sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReceiveLiveUrlDispatch(
    private val confInstInfo: ConfInstInfo,
    private val liveURL: String,
) : (MeetingEventSink) -> Unit {
    /**
     * The two values go out in constructor order, and the class holds no other state.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onLiveUrlChanged(
            confInstInfo,
            liveURL
        )
    }
}
