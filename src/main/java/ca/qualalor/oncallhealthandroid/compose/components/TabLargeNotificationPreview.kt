package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Tab with large notification count (9999), on a surface
 */
@Composable
fun TabLargeNotificationPreview() {
    // Surface gives the large-count tab the theme's background and content colors.
    Surface {
        SelectedTabWithLargeNotificationCount()
    }
}
