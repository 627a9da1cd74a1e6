/*
 * One-shot timeout that calls onTimeout once intervalMillis has passed after start, unless stop
 * runs first. The runnable is posted to the main looper, so onTimeout runs on the main thread.
 */
package us.zoom.zphone.zpbx.ptt

import android.os.Handler
import android.os.Looper
import us.zoom.core.helper.Logger2

class PttChannelLiveDetector(private val intervalMillis: Long, private val onTimeout: () -> Unit) {
  private val handler = Handler(Looper.getMainLooper())
  private var startedAt = 0L
  private var running = false


  private val timeoutRunnable = Runnable { runTimeout() }

  private fun runTimeout() { try {
    if (running) {
      onTimeout()
      running = false
    }
  } catch (e: Exception) {
    e.printStackTrace()
    Logger2.error(TAG, "execute timeoutRunnable, error:$e")
  } }


  fun start() {
    // A second start while one is pending does not reset the timer: with 5000 ms, starting at 0
    // and again at 3000 still fires at 5000.
    if (running) return
    running = true
    Logger2.info(TAG, "start timeoutRunnable")
    handler.removeCallbacks(timeoutRunnable)
    handler.postDelayed(timeoutRunnable, intervalMillis)
  }

  fun stop() {
    Logger2.info(TAG, "stop timeoutRunnable")
    handler.removeCallbacks(timeoutRunnable)
    running = false
  }

  fun isRunning(): Boolean {
    return running
  }

  companion object {
    const val TAG = "PttChannelLiveDetector"
  }
}
