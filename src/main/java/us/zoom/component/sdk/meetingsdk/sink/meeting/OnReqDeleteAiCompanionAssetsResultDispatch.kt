/*
 * Captures a meeting instance, an action value held as a Long and a success flag, and hands them
 * to a sink's OnReqDeleteAICompanionAssetsResuleReceived when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class OnReqDeleteAiCompanionAssetsResultDispatch(
    private val confInstInfo: ConfInstInfo,
    private val action: Long,
    private val success: Boolean,
) : (MeetingEventSink) -> Unit {
    /**
     * The three fields go out unchanged in constructor order; unlike the Int action codes in the
     * switch and update dispatches, this action is a Long.
     */
    override fun invoke(dispatchToObservers: MeetingEventSink) {
        dispatchToObservers.OnReqDeleteAICompanionAssetsResuleReceived(
            confInstInfo,
            action,
            success,
        )
    }
}
