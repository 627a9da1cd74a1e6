package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Unselected tab with the default notification count
 */
@Composable
fun UnselectedTab() {
    // Same as SelectedTab except selected is false; TabData's default count applies.
    Tab(
        data = TabData(
            title = "Upcoming",
            selected = false
        ) {}
    )
}
