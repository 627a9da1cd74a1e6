/*
 * Measures the stages of a web view load. startTracking sets the base time, each recordEvent
 * stores the milliseconds since the previous event, and recordTotalDuration stores the
 * milliseconds since the base under "all". logDuration prints every entry in the order it was
 * first added, and reset clears the base times and all entries.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer

import us.zoom.core.helper.Logger2

object ZmOnlineFileViewerLoadTimeTracker {
    const val TOTAL_DURATION_KEY: String = "all"
    
    const val CLICK_EVENT: String = "click"
    const val PAGE_CREATED_EVENT: String = "page_created"
    const val VIEW_CREATED_EVENT: String = "view_created"
    const val WEB_START_EVENT: String = "web_start"
    const val WEB_FINISH_EVENT: String = "web_finish"
    const val FILE_LOAD_SUCCESS_EVENT: String = "file_load_success"

    private var startTime: Long = 0
    private var lastEventTime: Long = 0
    private val timings: LinkedHashMap<String, Long> = linkedMapOf()

    // Stores the time elapsed since the previously recorded event.
    @JvmStatic
    fun recordEvent(event: String) {
        val now = System.currentTimeMillis()
        // Example: tracking starts at 1000, click comes at 1050 and is stored as 50, then
        // page_created at 1200 is stored as 150. Without startTracking, lastEventTime is 0, so the
        // first delta equals the full clock value.
        val deltaSinceLast = now - lastEventTime
        // Recording the same event again replaces its value but keeps its first position in the
        // map.
        timings[event] = deltaSinceLast
        lastEventTime = now
    }

    @JvmStatic
    fun recordTotalDuration() {
        // If startTracking was not called since reset, startTime is 0 and the total equals the
        // current clock value.
        val total = System.currentTimeMillis() - startTime
        timings[TOTAL_DURATION_KEY] = total
    }

    @JvmStatic
    fun startTracking() {
        val now = System.currentTimeMillis()
        startTime = now
        lastEventTime = now
    }

    @JvmStatic
    fun reset() {
        startTime = 0
        lastEventTime = 0
        timings.clear()
    }

    @JvmStatic
    fun logDuration() {
        // Each entry becomes one "event=milliseconds" line.
        val timeJoin = timings.entries.joinToString("\n") { "${it.key}=${it.value}" }
        Logger2.e("ZmOnlineFileViewer", "WebView load tracker:\n $timeJoin")
    }
}
