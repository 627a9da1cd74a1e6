/*
 * Supplies menu item colors through a sealed set of variations. getColors is composable, so it
 * must be called during composition, where it reads the current theme palette.
 */
package us.zoom.prism.compose.widgets.menu

import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismColors

sealed class ZMMenuItemVariations {

    object Default: ZMMenuItemVariations() {
        @Composable
        override fun getColors(): MenuItemColors {
            // Enabled text and both icons share one palette tone, and every disabled slot shares
            // another, so an item's icons always match its label.
            return MenuDefaults.itemColors(
                // enabled colors
                textColor = ZMPrismColors.getColors().t2(),
                leadingIconColor = ZMPrismColors.getColors().t2(),
                trailingIconColor = ZMPrismColors.getColors().t2(),

                // disabled colors
                disabledTextColor = ZMPrismColors.getColors().disabledColor(),
                disabledLeadingIconColor = ZMPrismColors.getColors().disabledColor(),
                disabledTrailingIconColor = ZMPrismColors.getColors().disabledColor()
            )
        }
    }

    @Composable
    abstract fun getColors(): MenuItemColors
}
