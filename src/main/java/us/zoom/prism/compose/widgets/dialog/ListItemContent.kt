/*
 * Renders one row as a DialogListItem, marked selected when the shared index state equals its
 * index; with 3 items, rows 0 and 1 get dividers and row 2 does not.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.ListItemContent(
    index: Int,
    items: List<String>,
    onListItemClicked: ((Int) -> Unit)?,
    selectedIndexState: MutableIntState
) {
    val text = items[index]
    DialogListItem(
        selected = selectedIndexState.intValue == index,
        showDivider = index < items.size - 1,
        text = text,
        onClick = remember(index, onListItemClicked) {
            ListItemClickAction(
                index = index,
                onListItemClicked = onListItemClicked,
                selectedIndexState = selectedIndexState
            )
        }
    )
}
