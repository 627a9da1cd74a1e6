/*
 * Shared numeric sizes for history paging and batching.
 */
package us.zoom.zphone.zpbx.ui.history

object HistoryLimits {
    const val PAGE_SIZE = 50

    const val BATCH_SIZE = 12
}
