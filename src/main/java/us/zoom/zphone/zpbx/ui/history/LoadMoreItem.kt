package us.zoom.zphone.zpbx.ui.history

/**
 * Represents the load more item in paginated call logs.
 */
class LoadMoreItem(
    val isLoading: Boolean,
    val hasMoreWebData: Boolean,
    val filterTypes: List<Int>
)
