/*
 * Renders a selected Upcoming tab whose badge count is 3.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Selected tab with small notification count
 */
@Composable
fun SelectedTabWithNotifications() {
    // Same data as SelectedTabWithLargeNotificationCount, with a smaller badgeCount.
    Tab(
        data = TabData(
            title = "Upcoming",
            selected = true,
            badgeCount = 3
        ) {}
    )
}
