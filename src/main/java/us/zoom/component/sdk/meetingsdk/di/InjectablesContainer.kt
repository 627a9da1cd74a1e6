/*
 * Implements ImplContainer by pointing each implementation slot at a sink object, so no state is
 * created or held per container instance.
 */
package us.zoom.component.sdk.meetingsdk.di

import us.zoom.component.sdk.meetingsdk.api.ImplInjectable
import us.zoom.component.sdk.meetingsdk.api.container.ImplContainer
import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingAvailability
import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiEmojiHandler
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmProcessEmojiUniversalUISink

internal class InjectablesContainer : ImplContainer {

    companion object {
        private const val TAG = "ZmInjectablesContainer"
    }

    /**
     * The name is used as a value, so it is an object or companion, and every read returns that
     * same instance.
     */
    override val universalUiImpl: ImplInjectable<UniversalUiEmojiHandler>
        get() = ZmProcessEmojiUniversalUISink

    override val meetingImpl: ImplInjectable<MeetingAvailability>
        get() = ZmMeetingUISink
}
