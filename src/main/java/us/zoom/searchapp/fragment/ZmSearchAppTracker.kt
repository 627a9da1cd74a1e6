/*
 * Measures wall-clock intervals while the search app loads, keeping all state in one process-wide
 * object. markStart sets the baseline. Each recordEvent stores the time since the previous event
 * under that event's name, and recordTotal stores the time since markStart under "all".
 * logDuration prints the entries in insertion order, and reset clears everything between loads.
 * Separate helpers log the page's performance timing and process memory.
 */
package us.zoom.searchapp.fragment

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.Logger2

/**
 * 记录当前进入Search app的渲染耗时
 * ZmSearchAppLogic#onCreateView
 *         --- recordEvent(VIEW_CREATED)
 *
 * ZmSearchAppWebClient#onPageStart
 *         --- recordEvent(WEB_START)
 *
 * ZmSearchAppWebClient#onPageFinished
 *         --- recordEvent(WEB_FINISH)
 *         --- recordTotal()
 *         --- logDuration()
 */
object ZmSearchAppTracker {

    const val TAG = "ZmSearchAppTracker"

    const val VIEW_CREATED = "view_created"

    const val WEB_START = "web_start"

    const val WEB_FINISH = "web_finish"
    const val ALL = "all"
    private var loadStartTime = 0L
    private var lastEventTime = 0L
    /**
     * The linked map keeps the order of first insertion; recording an event again overwrites its
     * value but keeps its position.
     */
    private val durations = linkedMapOf<String, Long>()

    @JvmStatic
    fun logDuration() {
        Logger2.debug(TAG, "WebView load tracker:\n ${durations.entries.joinToString ("\n") { "${it.key}=${it.value}" }}")
    }

    @JvmStatic
    fun recordEvent(event: String) {
        val now = System.currentTimeMillis()
        // Example: markStart at 1000, then VIEW_CREATED at 1150 stores 150, then WEB_START at 1400
        // stores 250. Without markStart, lastEventTime is 0 and the first value is the raw epoch
        // time.
        durations[event] = now - lastEventTime
        lastEventTime = now
    }

    @JvmStatic
    fun markStart() {
        loadStartTime = System.currentTimeMillis()
        lastEventTime = loadStartTime
    }

    @JvmStatic
    fun reset() {
        loadStartTime = 0L
        lastEventTime = 0L
        durations.clear()
    }

    /**
     * 打印performance
     */
    @JvmStatic
    fun logPerformanceTiming(view: WebView) {
        // The result arrives asynchronously in the callback as a JSON-encoded value, so the
        // stringified timing object is passed in as a quoted string.
        view.evaluateJavascript(
            "(function() { return JSON.stringify(window.performance.timing); })();",
            ::printPerformanceTiming
        )
    }

    private fun printPerformanceTiming(timingJsonStr: String) {
        Logger2.debug(TAG, "Performance Timing: $timingJsonStr")
    }

    /**
     * 记录总渲染总耗时
     */
    @JvmStatic
    fun recordTotal() {
        val now = System.currentTimeMillis()
        // Example: markStart at 1000 and finish at 2600 give all=1600. If markStart was not
        // called, the value is the epoch time.
        durations[ALL] = now - loadStartTime
    }

    @JvmStatic
    fun logMemoryUsage(activity: FragmentActivity) {
        // Returns silently when the service or the process list is unavailable.
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        val processes = am.runningAppProcesses ?: return
        // Logs every running process whose name contains the package string, so each matching
        // process produces its own pair of lines.
        for (process in processes) {
            val processName = process.processName
            // 根据进程名称确定目标进程
            if (processName.contains("us.zoom.videomeetings")) {
                // Only one pid is passed, so the result has exactly one entry, at index 0.
                val memoryInfoArray: Array<Debug.MemoryInfo> = am.getProcessMemoryInfo(intArrayOf(process.pid))
                val memoryInfo = memoryInfoArray[0]

                // totalPss and totalPrivateDirty are both reported in kilobytes.
                Logger2.debug(
                    "ZmSearchAppTracker",
                    "ZOOM PSS: ${memoryInfo.totalPss} KB",
                )
                Logger2.debug(
                    "ZmSearchAppTracker",
                    "ZOOM RSS: ${memoryInfo.totalPrivateDirty} KB",
                )
            }
        }
    }
}
