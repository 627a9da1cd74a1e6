/*
 * Private composable that passes its Int argument to Icon as iconID.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.runtime.Composable

@Composable
private fun ActionMenuIcon(iconRes: Int) {
    Icon(iconID = iconRes)
}
