package us.zoom.prism.compose.widgets.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.prism.compose.theme.ZMPrismColors

/**
 * Colors of the tab rows: the selected and unselected tab text, the selection indicator and the
 * divider under the row.
 */
sealed class TabStyle {
    @Composable
    abstract fun selectedColor(): Color

    @Composable
    abstract fun unselectedColor(): Color

    @Composable
    abstract fun indicatorColor(): Color

    @Composable
    abstract fun dividerColor(): Color

    object CloudContactMatch : TabStyle() {
        @Composable
        override fun selectedColor(): Color = ZMPrismColors.getColors().accentColor()

        @Composable
        override fun unselectedColor(): Color = ZMPrismColors.getColors().textSecondary()

        @Composable
        override fun indicatorColor(): Color = ZMPrismColors.getColors().accentColor()

        @Composable
        override fun dividerColor(): Color = ZMPrismColors.getColors().dividerColor()
    }
}
