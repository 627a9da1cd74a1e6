/*
 * Registers a screen on/off receiver only when the muteAudioVideoWhenScreenOff feature toggle is
 * set at onStart. A flag records whether that registration happened, so onStop unregisters only
 * what was registered. The receiver is built once, at construction, from the app context, main
 * scope and event bus.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.system.broadcast.ScreenOnOffReceiver
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

internal class SystemBroadcastBizHandler(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
) : BizHandler {

    companion object {
        private const val logTag = "ZmSystemBroadcastBizHandler"
    }

    private val screenReceiver = ScreenOnOffReceiver(appContext, mainScope, eventBus)

    /**
     * Recording the registration, rather than rereading the toggle in onStop, keeps stop correct
     * even if the toggle's value differs by then.
     */
    private var isScreenReceiverRegistered = false

    override fun onStart() {
        // The toggle is read at every onStart; when it is off nothing is registered and the flag
        // stays false.
        if (ZmMeetingManager.diContainer.getDataCache().featureToggles.muteAudioVideoWhenScreenOff) {
            screenReceiver.register()
            isScreenReceiverRegistered = true
        }
    }

    /**
     * Unregisters exactly what onStart registered, so register and unregister always pair up.
     */
    override fun onStop() {
        if (isScreenReceiverRegistered) {
            screenReceiver.unregister()
            isScreenReceiverRegistered = false
        }
    }
}
