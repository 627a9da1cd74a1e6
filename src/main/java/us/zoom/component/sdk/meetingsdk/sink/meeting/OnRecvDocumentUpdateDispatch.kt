/*
 * Keeps a meeting instance, a document ID and an update action code until it is invoked with a
 * sink, which then receives them via onDocUpdated.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnRecvDocumentUpdateDispatch(
    private val confInstInfo: ConfInstInfo,
    private val docID: String,
    private val updateAction: Int,
) : (MeetingEventSink) -> Unit {
    /**
     * Forwards the three fields in constructor order, and the action code is passed as a raw Int.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onDocUpdated(
            confInstInfo,
            docID,
            updateAction
        )
    }
}
