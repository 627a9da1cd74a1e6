/*
 * After a 100 ms pause, loads the next page only when idle and more web data exists.
 */
package us.zoom.zphone.zpbx.ui.history

import kotlinx.coroutines.delay

suspend fun showLoadMore(
    loading: Boolean,
    hasMoreWebData: Boolean,
    model: PhonePBXHistoryNewViewModel
) {
    delay(100)
    if (!loading && hasMoreWebData && !model.isLoadingPage) {
        model.loadMore()
    }
}
