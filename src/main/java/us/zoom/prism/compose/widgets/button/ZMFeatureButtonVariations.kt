/*
 * Supplies colors for three feature button variations: Material3 IconButtonColors built through
 * IconButtonDefaults.iconButtonColors, plus a separate label color. All values come from
 * ZMPrismColors.getColors() during composition. The three variations differ only in their enabled
 * container color. The content color, both disabled colors and the label color are the same across
 * all three.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.prism.compose.theme.ZMPrismColors

sealed class ZMFeatureButtonVariations {
    @Composable
    abstract fun getColors(): IconButtonColors

    /**
     * The label color is kept separate because IconButtonColors carries only container and content
     * colors. Every variation here returns featureLabelColor.
     */
    @Composable
    abstract fun getLabelColor(): Color

    object Primary : ZMFeatureButtonVariations() {
        @Composable
        override fun getColors(): IconButtonColors {
            // When disabled, the variation's own container gives way to the shared
            // disabledContainerColor and disabledColor. A disabled Primary, Highlight or Danger
            // button therefore gets identical colors.
            return IconButtonDefaults.iconButtonColors(
                containerColor = ZMPrismColors.getColors().primaryContainerColor(),
                contentColor = ZMPrismColors.getColors().filledContentColor(),
                disabledContainerColor = ZMPrismColors.getColors().disabledContainerColor(),
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }

        @Composable
        override fun getLabelColor(): Color {
            return ZMPrismColors.getColors().featureLabelColor()
        }
    }

    object Highlight : ZMFeatureButtonVariations() {
        @Composable
        override fun getColors(): IconButtonColors {
            return IconButtonDefaults.iconButtonColors(
                containerColor = ZMPrismColors.getColors().highlightContainerColor(),
                contentColor = ZMPrismColors.getColors().filledContentColor(),
                disabledContainerColor = ZMPrismColors.getColors().disabledContainerColor(),
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }

        @Composable
        override fun getLabelColor(): Color {
            return ZMPrismColors.getColors().featureLabelColor()
        }
    }

    object Danger : ZMFeatureButtonVariations() {
        @Composable
        override fun getColors(): IconButtonColors {
            return IconButtonDefaults.iconButtonColors(
                containerColor = ZMPrismColors.getColors().dangerContainerColor(),
                contentColor = ZMPrismColors.getColors().filledContentColor(),
                disabledContainerColor = ZMPrismColors.getColors().disabledContainerColor(),
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }

        @Composable
        override fun getLabelColor(): Color {
            return ZMPrismColors.getColors().featureLabelColor()
        }
    }
}
