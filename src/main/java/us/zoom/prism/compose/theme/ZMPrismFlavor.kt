/*
 * Selects a ColorPalette by flavor. Light and dark return the generated palettes
 * ThemeColors.colors and PrismColors.colors. ZMPrismTheme resolves SystemFlavor to one of these
 * before it reads colors.
 */
package us.zoom.prism.compose.theme

import us.zoom.prism.compose.autogen.ColorPalette
import us.zoom.prism.compose.autogen.PrismColors
import us.zoom.prism.compose.autogen.ThemeColors

public sealed class ZMPrismFlavor {
    public abstract fun getColors(): ColorPalette

    public object LightFlavor : ZMPrismFlavor() {
        override fun getColors(): ColorPalette {
            return ThemeColors.colors
        }
    }

    /**
     * ZMPrismTheme never calls this, because it swaps SystemFlavor for Dark or Light first. Only a
     * direct call gets this fresh ColorPalette().
     */
    public object SystemFlavor : ZMPrismFlavor() {
        override fun getColors(): ColorPalette {
            return ColorPalette()
        }
    }

    public object DarkFlavor : ZMPrismFlavor() {
        override fun getColors(): ColorPalette {
            return PrismColors.colors
        }
    }

    public companion object {
        /** The flavor ZMPrismTheme uses when none is given. */
        public val Default: ZMPrismFlavor get() = LightFlavor
    }
}
