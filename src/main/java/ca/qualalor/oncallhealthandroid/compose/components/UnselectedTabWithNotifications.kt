/*
 * Renders an unselected Upcoming tab whose badge count is 3.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

/**
 * Tab with notification count (unselected)
 */
@Composable
fun UnselectedTabWithNotifications() {
    // Differs from SelectedTabWithNotifications only in selected being false.
    Tab(
        data = TabData(
            title = "Upcoming",
            selected = false,
            badgeCount = 3
        ) {}
    )
}
