package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Selected tab with the default notification count
 */
@Composable
fun SelectedTab() {
    // No notificationsCount is passed, so TabData's default count applies; the empty trailing
    // lambda fills its function parameter.
    Tab(
        tabData = TabData(
            title = "Upcoming",
            selected = true
        ) {}
    )
}
