/*
 * A sealed set of alert dialog styles, each of which supplies its colour set; Default is the only
 * one defined.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismColors

sealed class ZMAlertDialogVariations {
    /**
     * The getter is composable, so it can only be read during composition, where it takes the
     * container, title and text colours from ZMPrismColors.
     */
    @get:Composable
    abstract val colors: ZMAlertDialogColors

    object Default : ZMAlertDialogVariations() {
        override val colors: ZMAlertDialogColors
            @Composable
            get() = ZMAlertDialogColors(
                containerColor = ZMPrismColors.colors.alertContainerColor,
                titleColor = ZMPrismColors.colors.alertTitleColor,
                textColor = ZMPrismColors.colors.alertTextColor
            )
    }

}
