/*
 * Holds one ConfInstInfo and, when invoked with a MeetingEventSink, calls that sink's onStarted
 * with it.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class WaitingRoomPresetVideoStatusChangedAction(
    private val confInstInfo: ConfInstInfo,
) : (MeetingEventSink) -> Unit {

    /**
     * Passes the captured instance unchanged, so every sink gets the same one.
     */
    override fun invoke(observer: MeetingEventSink) {
        observer.onStarted(confInstInfo)
    }
}
