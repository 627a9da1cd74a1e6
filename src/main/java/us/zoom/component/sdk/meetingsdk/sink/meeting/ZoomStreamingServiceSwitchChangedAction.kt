/*
 * Captures a ConfInstInfo and a flag, and on invoke passes both unchanged to the sink's
 * onNewSwitchChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class ZoomStreamingServiceSwitchChangedAction(
    private val confInstInfo: ConfInstInfo,
    private val isNewSwitch: Boolean,
) : (MeetingEventSink) -> Unit {

    /**
     * The flag is fixed at construction, so each sink sees the same value.
     */
    override fun invoke(observer: MeetingEventSink) {
        observer.onNewSwitchChanged(confInstInfo, isNewSwitch)
    }
}
