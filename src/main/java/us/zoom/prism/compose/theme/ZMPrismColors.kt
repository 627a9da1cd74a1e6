/*
 * Reads the ColorPalette that ZMPrismTheme provides through LocalZMPrismColors, or that local's
 * default ColorPalette() when no theme encloses the caller.
 */
package us.zoom.prism.compose.theme

import androidx.compose.runtime.Composable
import us.zoom.prism.compose.autogen.ColorPalette

public object ZMPrismColors {

    @Composable
    public fun getColors(): ColorPalette {
        return LocalZMPrismColors.current
    }

    public val colors: ColorPalette
        @JvmName("colors") @Composable get() = getColors()
}
