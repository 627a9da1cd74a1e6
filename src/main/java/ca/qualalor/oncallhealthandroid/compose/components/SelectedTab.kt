package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Selected tab with the default notification count
 */
@Composable
fun SelectedTab() {
    // No badgeCount is passed, so TabData's default count applies; the empty trailing
    // lambda fills its function parameter.
    Tab(
        data = TabData(
            title = "Upcoming",
            selected = true
        ) {}
    )
}
