/*
 * Process-wide timer that logs the nanoseconds since the last restart. All callers share one start
 * mark, so overlapping timings overwrite each other.
 */
package us.zoom.xbinder.misc

import android.os.SystemClock
import us.zoom.xbinder.xBinderLog

@Suppress("unused")
object Stopwatch {
    private const val ENABLED = true
    private var startNanos = 0L

    /**
     * Before any restart, startNanos is 0, so the logged figure is time since boot.
     */
    fun logElapsed(tag: String) {
        if (ENABLED) {
            xBinderLog().logDebug("$tag: spent ${SystemClock.elapsedRealtimeNanos() - startNanos}ns")
        }
    }

    fun restart() {
        if (ENABLED) {
            reset()
            startNanos = SystemClock.elapsedRealtimeNanos()
        }
    }

    fun reset() {
        if (ENABLED) {
            startNanos = 0L
        }
    }

    fun logAndRestart(tag: String) {
        if (ENABLED) {
            xBinderLog().logDebug("$tag: spent ${SystemClock.elapsedRealtimeNanos() - startNanos}ns")
            startNanos = SystemClock.elapsedRealtimeNanos()
        }
    }
}
