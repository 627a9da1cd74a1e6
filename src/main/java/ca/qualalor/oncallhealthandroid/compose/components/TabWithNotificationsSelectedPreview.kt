package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Tab with notification count (selected), on a surface
 */
@Composable
fun TabWithNotificationsSelectedPreview() {
    // Wraps the selected tab with count 3 in the theme's surface colors.
    Surface {
        SelectedTabWithNotifications()
    }
}
