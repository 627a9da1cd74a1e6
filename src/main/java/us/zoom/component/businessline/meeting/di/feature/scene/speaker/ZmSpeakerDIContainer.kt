/*
 * Holds the speaker page controller, created once on first access from the SDK components, event
 * bus and application context given to the constructor.
 */
package us.zoom.component.businessline.meeting.di.feature.scene.speaker

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.scene.speaker.controller.ZmSpeakerPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmSpeakerDIContainer(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope,
) {
    companion object {
        private const val TAG = "ZmSpeakerDIContainer"
    }

    val speakerPageCtrl: ZmSpeakerPageController by lazy {
        // The controller takes its arguments in a different order from this container's
        // constructor: SDK first, then event bus, then context.
        ZmSpeakerPageController(
            sdk,
            eventBus,
            appCtx
        )
    }
}
