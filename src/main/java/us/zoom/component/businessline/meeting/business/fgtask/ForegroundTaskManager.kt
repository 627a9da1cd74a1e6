/*
 * Defers work that needs the meeting activity. A block runs at once if ZmMainMeetingActivity has
 * an active activity; otherwise it is held until runPendingBlocks is given an activity, which
 * callers must do once it is available.
 */
package us.zoom.component.businessline.meeting.business.fgtask

import androidx.appcompat.app.AppCompatActivity
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity

class ForegroundTaskManager {

    companion object {
        private const val logTag = "ZmForegroundTaskMgr"
    }

    /**
     * A set, so adding the same lambda instance twice queues it only once.
     */
    private val pendingBlocks = mutableSetOf<(AppCompatActivity) -> Unit>()

    fun runOnActivityReady(block: (AppCompatActivity) -> Unit) {
        ZmMainMeetingActivity.activeActivity?.let {
            block(it)
            return
        }
        pendingBlocks.add(block)
    }

    fun runPendingBlocks(activity: AppCompatActivity) {
        // Iterating a snapshot copy means a block that adds to pendingBlocks while running does
        // not disturb the loop, and clear() then empties everything, added blocks included.
        val iterator = pendingBlocks.toSet().iterator()
        while (iterator.hasNext()) {
            val action = iterator.next()
            action.invoke(activity)
        }
        pendingBlocks.clear()
    }
}
