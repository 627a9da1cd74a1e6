package us.zoom.component.businessline.meeting.feature.joinflow.callout

import us.zoom.component.features.joinflow.callout.api.CallOutListener
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

class CallOutMeetingCallback(
    private val sdk: MeetingSdkComponents,
    private val interf: CallOutListener
) : MeetingEventSink {


    /**
     * Insert the register statement at the point where you would like to begin callbacks
     * and the unObserve statement where you would like to end callbacks.
     */
    fun startObserving() {
        // Registers this instance with the meeting sink; pair it with stopObserving, which
        // unobserves the same instance.
        sdk.getContainerApi().meetingStatusObservable.observe(
            this as MeetingEventSink
        )
    }

    fun stopObserving() {
        // Must be given the same instance that startObserving registered.
        sdk.getContainerApi().meetingStatusObservable.unobserve(
            this as MeetingEventSink
        )
    }

    companion object {
        private const val TAG = "ZmCallOutCallback"
    }
}
