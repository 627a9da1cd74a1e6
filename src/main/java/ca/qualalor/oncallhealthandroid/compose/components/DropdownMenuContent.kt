/*
 * Holds dropdown settings; its composable invoke binds a dismiss callback to the shared expanded
 * state and passes it with the stored settings to DropdownRows.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class DropdownMenuContent(
    private val values: List<String>,
    private val modifier: Modifier,
    private val indicesWithBadge: List<Int>,
    private val selectedIndex: Int?,
    private val onSelectIndex: (Int) -> Unit,
    private val expanded: MutableState<Boolean>
    ) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // Keyed on the holder itself, so the callback is rebuilt only for a different
        // MutableState, not on each value change.
        val onDismissRequest = remember(expanded) { dismissMenu(expanded) }
        DropdownRows(values, modifier, indicesWithBadge, selectedIndex, onSelectIndex, onDismissRequest)
    }
}

/** Closing or opening the menu writes the new state into [expanded]. */
private fun dismissMenu(expanded: MutableState<Boolean>): (Boolean) -> Unit = { expanded.value = it }
