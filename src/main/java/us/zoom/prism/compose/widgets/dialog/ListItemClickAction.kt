/*
 * Row click handler that records the row index as selected, then passes it to the optional
 * callback.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.MutableIntState

internal class ListItemClickAction(
    private val index: Int,
    private val onListItemClicked: ((Int) -> Unit)?,
    private val selectedIndexState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        selectedIndexState.intValue = index
        onListItemClicked?.invoke(index)
    }
}
