/*
 * Supplies Material3 ButtonColors for six basic button variations. Each is built through
 * ButtonDefaults.buttonColors from ZMPrismColors entries read during composition. Every variation
 * uses disabledColor for disabled content. The filled variations use disabledContainerColor for a
 * disabled container, while the tertiary ones stay transparent in both states. The variations come
 * in pairs: each destructive one mirrors its non-destructive counterpart but swaps in a
 * destructive container or content color.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.prism.compose.theme.ZMPrismColors

sealed class ZMBasicButtonVariations {
    @Composable
    abstract fun getColors(): ButtonColors

    object Primary : ZMBasicButtonVariations() {
        @Composable
        override fun getColors(): ButtonColors {
            // Primary and DestructivePrimary both put filledContentColor on a strong container;
            // only the container entry differs between them.
            return ButtonDefaults.buttonColors(
                containerColor = ZMPrismColors.getColors().primaryContainerColor(),
                contentColor = ZMPrismColors.getColors().filledContentColor(),
                disabledContainerColor = ZMPrismColors.getColors().disabledContainerColor(),
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }
    }

    object Secondary : ZMBasicButtonVariations() {
        @Composable
        override fun getColors(): ButtonColors {
            // Secondary and DestructiveSecondary share secondaryContainerColor, so they differ
            // only in their enabled content color.
            return ButtonDefaults.buttonColors(
                containerColor = ZMPrismColors.getColors().secondaryContainerColor(),
                contentColor = ZMPrismColors.getColors().secondaryContentColor(),
                disabledContainerColor = ZMPrismColors.getColors().disabledContainerColor(),
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }
    }

    object Tertiary : ZMBasicButtonVariations() {
        @Composable
        override fun getColors(): ButtonColors {
            // The container is transparent whether the button is enabled or disabled. Only the
            // content color shows the change of state; the background never does.
            return ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = ZMPrismColors.getColors().secondaryContentColor(),
                disabledContainerColor = Color.Transparent,
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }
    }

    object DestructivePrimary : ZMBasicButtonVariations() {
        @Composable
        override fun getColors(): ButtonColors {
            return ButtonDefaults.buttonColors(
                containerColor = ZMPrismColors.getColors().destructivePrimaryContainerColor(),
                contentColor = ZMPrismColors.getColors().filledContentColor(),
                disabledContainerColor = ZMPrismColors.getColors().disabledContainerColor(),
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }
    }

    object DestructiveSecondary : ZMBasicButtonVariations() {
        @Composable
        override fun getColors(): ButtonColors {
            return ButtonDefaults.buttonColors(
                containerColor = ZMPrismColors.getColors().secondaryContainerColor(),
                contentColor = ZMPrismColors.getColors().destructiveContentColor(),
                disabledContainerColor = ZMPrismColors.getColors().disabledContainerColor(),
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }
    }

    object DestructiveTertiary : ZMBasicButtonVariations() {
        @Composable
        override fun getColors(): ButtonColors {
            // This uses the same transparent container as Tertiary. Only the enabled content color
            // switches to destructiveContentColor.
            return ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = ZMPrismColors.getColors().destructiveContentColor(),
                disabledContainerColor = Color.Transparent,
                disabledContentColor = ZMPrismColors.getColors().disabledColor()
            )
        }
    }
}
