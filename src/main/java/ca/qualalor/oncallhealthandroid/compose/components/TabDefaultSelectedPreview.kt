package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Selected tab with the default notification count, on a surface
 */
@Composable
fun TabDefaultSelectedPreview() {
    // Surface supplies the theme's background and content colors behind the tab.
    Surface {
        SelectedTab()
    }
}
