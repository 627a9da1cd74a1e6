/*
 * Holds one ConfInstInfo and, when invoked with a MeetingEventSink, calls that sink's onReset with
 * it.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class WebinarLiteRegRequiredAction(
    private val confInstInfo: ConfInstInfo,
) : (MeetingEventSink) -> Unit {

    /**
     * Calls only onReset, with no further arguments.
     */
    override fun invoke(observer: MeetingEventSink) {
        observer.onReset(confInstInfo)
    }
}
