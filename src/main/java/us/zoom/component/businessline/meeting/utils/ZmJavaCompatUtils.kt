/*
 * Lets Java callers run a Runnable after delayMs by launching a coroutine in the meeting manager's
 * scope; if that scope is cancelled, pending runnables never run.
 */
package us.zoom.component.businessline.meeting.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.ZmMeetingManager

object ZmJavaCompatUtils {
    fun runOnMainThreadDelayed(runnable: Runnable, delayMs: Long) {
        ZmMeetingManager.getCoroutineScope().launch {
            delay(delayMs)
            runnable.run()
        }
    }
}
