/*
 * Suspending wrapper that returns every call log entry from the given view.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.zphone.zpbx.history.CallHistoryEntry
import us.zoom.zphone.zpbx.history.CmmCallLogView

suspend fun loadAllCallLogs(callLogView: CmmCallLogView): List<CallHistoryEntry> {
    return callLogView.getAllCallLogs()
}
