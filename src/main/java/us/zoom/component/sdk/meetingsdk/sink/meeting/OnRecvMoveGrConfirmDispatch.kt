/*
 * Stores a meeting instance, an action code and a success flag, and passes them to a sink's
 * onRecvMoveGRConfirm when invoked with that sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnRecvMoveGrConfirmDispatch(
    private val confInstInfo: ConfInstInfo,
    private val action: Int,
    private val isOK: Boolean,
) : (MeetingEventSink) -> Unit {
    /**
     * The action comes before isOK in the call, matching the constructor, and neither value is
     * checked.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.onRecvMoveGRConfirm(
            confInstInfo,
            action,
            isOK
        )
    }
}
