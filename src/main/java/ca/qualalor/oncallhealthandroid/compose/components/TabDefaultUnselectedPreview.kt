package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Unselected tab with the default notification count, on a surface
 */
@Composable
fun TabDefaultUnselectedPreview() {
    // Surface supplies the theme's background and content colors behind the unselected tab.
    Surface {
        UnselectedTab()
    }
}
