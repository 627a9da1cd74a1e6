/*
 * Names the colour sets of full-screen dialogs. Each variation reads its colours from the current
 * Prism theme during composition.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismColors

sealed class ZMFullScreenVariations {
    @get:Composable
    abstract val fullScreenColor: ZMFullScreenDialogColors

    object Default : ZMFullScreenVariations() {
        /**
         * Builds a new colour set on each read, from the theme's current values.
         */
        override val fullScreenColor: ZMFullScreenDialogColors
            @Composable
            get() = ZMFullScreenDialogColors(
                containerColor = ZMPrismColors.colors.backgroundDefault,
                titleBarColor = ZMPrismColors.getColors().headerBackground(),
                titleColor = ZMPrismColors.colors.textPrimary,
                closeIconColor = ZMPrismColors.colors.iconColor
            )
    }
}
