/*
 * Throttles a callback by wall-clock time: calls that arrive too soon are dropped, not queued.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.util

import us.zoom.core.helper.Logger2

/**
 *
 * 节流Helper
 * @param during 限制时长，默认为800ms
 * @param action 要进行的行为
 */
class ThrottleHelper(
    private val during: Long = 800L,
    private val action: () -> Unit
) {

    companion object {
        private const val TAG = "ThrottleHelper"
    }

    /**
     * Time of the last run that went through. Starting at 0 lets the first call through.
     */
    private var lastActionTime = 0L

    /**
     * 距上次执行超过 [during] 时执行 action，否则忽略
     */
    fun runIfReady() {
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - lastActionTime
        // The check is strict. With during 800, a call exactly 800 ms after the last run is
        // dropped and one at 801 ms runs. Dropped calls do not move lastActionTime, so they never
        // extend the wait.
        if (duration > during) {
            lastActionTime = currentTime
            action.invoke()
        } else {
            Logger2.e(TAG, "[excute] ignore. duration:$duration")
        }
    }
}
