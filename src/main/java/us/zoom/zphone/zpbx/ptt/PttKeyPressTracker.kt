package us.zoom.zphone.zpbx.ptt

import android.os.SystemClock

/**
 * Counts the media-button presses of one push-to-talk sequence: the first completed press starts
 * talking, the second ends it. reset starts a new sequence.
 */
class PttKeyPressTracker {
    private var downCount = 0
    private var upCount = 0
    private var firstDownAt = 0L
    private var firstUpAt = 0L

    fun onKeyDown() {
        if (downCount == 0) {
            firstDownAt = SystemClock.elapsedRealtime()
        }
        downCount++
    }

    fun onKeyUp() {
        // A release without a tracked press belongs to no sequence.
        if (downCount == 0) {
            return
        }
        if (upCount == 0) {
            firstUpAt = SystemClock.elapsedRealtime()
        }
        upCount++
    }

    fun reset() {
        downCount = 0
        upCount = 0
        firstDownAt = 0L
        firstUpAt = 0L
    }

    /** The first press was held for at least LONG_PRESS_MS before it was released. */
    fun isLongPress(): Boolean =
        downCount > 0 && upCount > 0 && firstUpAt - firstDownAt >= LONG_PRESS_MS

    /** Both presses of the sequence have been released. */
    fun isFinished(): Boolean = downCount >= 2 && upCount >= 2

    /** The sequence began more than TIMEOUT_MS ago. */
    fun isTimeout(): Boolean =
        downCount > 0 && SystemClock.elapsedRealtime() - firstDownAt > TIMEOUT_MS

    fun shouldActionDown(): Boolean = downCount == 1 && upCount == 1

    fun shouldActionUp(): Boolean = downCount == 2 && upCount == 2

    override fun toString(): String = "$downCount,$upCount"

    companion object {
        private const val LONG_PRESS_MS = 500L
        private const val TIMEOUT_MS = 60000L
    }
}
