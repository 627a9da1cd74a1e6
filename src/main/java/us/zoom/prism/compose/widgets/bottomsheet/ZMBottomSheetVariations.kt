/*
 * Maps the bottom sheet variation to the four colors its parts use, each read from
 * ZMPrismColors.getColors() during composition. Every getter is @Composable, so callers resolve
 * them inside a composable. Default is the only variation defined here.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.prism.compose.theme.ZMPrismColors

sealed class ZMBottomSheetVariations {

    @Composable
    abstract fun getTopBarContentColor(): Color

    @Composable
    abstract fun getSheetContainerColor(): Color

    @Composable
    abstract fun getContainerColor(): Color

    @Composable
    abstract fun getDragHandleColor(): Color

    object Default : ZMBottomSheetVariations() {
        @Composable
        override fun getTopBarContentColor(): Color {
            return ZMPrismColors.getColors().topBarContentColor()
        }

        @Composable
        override fun getSheetContainerColor(): Color {
            return ZMPrismColors.getColors().sheetContainerColor()
        }

        @Composable
        override fun getContainerColor(): Color {
            // Unlike getSheetContainerColor, which reads sheetContainerColor, this reads
            // bottomSheetContainerColor, so the two container getters can resolve to different
            // theme colors.
            return ZMPrismColors.getColors().bottomSheetContainerColor()
        }

        @Composable
        override fun getDragHandleColor(): Color {
            return ZMPrismColors.getColors().dragHandleColor()
        }
    }
}
