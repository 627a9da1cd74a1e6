/*
 * Listens for screen on and off broadcasts on the application context and turns them into meeting
 * actions. Screen off stops the audio stream and the user's own video, then posts
 * ToggleEvent(false) on the event bus in mainScope. Screen on only posts ToggleEvent(true) and
 * does not restart audio or video. Call unregister only after register, because unregistering a
 * receiver that was never registered throws.
 */
package us.zoom.component.businessline.meeting.system.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.core.helper.Logger2

class ScreenOnOffReceiver(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi
) : BroadcastReceiver() {
    companion object {
        private const val TAG = "ScreenOnOffReceiver"
    }

    private fun onScreenOff() {
        Logger2.log(TAG, "onScreenOff called")
        AudioUtils.controlAudioStream(false)
        VideoUtils.startOrStopMyVideo(false)

        eventBus.launchCommonEvent(
            mainScope,
            MeetingCustomEvent.ToggleEvent(false)
        )
    }

    private fun onScreenOn() {
        Logger2.log(TAG, "onScreenOn called")
        eventBus.launchCommonEvent(
            mainScope,
            MeetingCustomEvent.ToggleEvent(true)
        )
    }

    fun register() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // The system delivers ACTION_SCREEN_ON and ACTION_SCREEN_OFF only to receivers registered
        // in code, so this call cannot be replaced by a manifest entry.
        appCtx.registerReceiver(this, filter)
    }

    fun unregister() {
        appCtx.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or any other action, matches no branch and is ignored.
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                onScreenOn()
            }
            Intent.ACTION_SCREEN_OFF -> {
                onScreenOff()
            }
        }
    }
}
