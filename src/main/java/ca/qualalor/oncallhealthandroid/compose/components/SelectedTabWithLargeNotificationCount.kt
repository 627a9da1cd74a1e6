/*
 * Renders a selected Upcoming tab whose badge count is 9999.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Selected tab with large notification count
 */
@Composable
fun SelectedTabWithLargeNotificationCount() {
    // Same data as SelectedTab except for the explicit badgeCount.
    Tab(
        data = TabData(
            title = "Upcoming",
            selected = true,
            badgeCount = 9999
        ) {}
    )
}
