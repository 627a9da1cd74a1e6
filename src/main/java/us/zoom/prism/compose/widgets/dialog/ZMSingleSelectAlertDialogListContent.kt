/*
 * Fills a LazyColumn with one row per string, passing the shared selected-index state and the
 * click callback to each ListItemContent.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState

internal class ZMSingleSelectAlertDialogListContent(
    private val items: List<String>,
    private val onListItemClicked: ((Int) -> Unit)?,
    private val selectedIndexState: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // No stable keys are given, so rows are identified by position, and every row shares the
        // same null content type.
        lazyColumn.items(
            count = items.size,
            key = null,
            contentType = ListItemContentType(items = items),
        ) { index: Int ->
            ListItemContent(
                index = index,
                items = items,
                onListItemClicked = onListItemClicked,
                selectedIndexState = selectedIndexState
            )
        }
    }
}
