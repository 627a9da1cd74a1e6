/*
 * Resolves a flavor to a palette and provides it to the content through LocalZMPrismColors. It
 * also pushes that palette's surface colours into the Material 3 colour scheme.
 */
package us.zoom.prism.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import us.zoom.prism.compose.autogen.ColorPalette

/**
 * A static local, so providing a different palette recomposes the whole subtree under the provider
 * instead of tracking individual reads.
 */
internal val LocalZMPrismColors: ProvidableCompositionLocal<ColorPalette> =
    staticCompositionLocalOf { ColorPalette() }

@Composable
public fun ZMPrismTheme(
    flavor: ZMPrismFlavor = ZMPrismFlavor.LightFlavor,
    content: @Composable () -> Unit,
) {
    // SystemFlavor follows the device's dark-theme setting at composition time. Every other flavor
    // is used unchanged.
    val realFlavor = if (flavor == ZMPrismFlavor.SystemFlavor) {
        if (isSystemInDarkTheme()) ZMPrismFlavor.DarkFlavor else ZMPrismFlavor.LightFlavor
    } else {
        flavor
    }

    CompositionLocalProvider(LocalZMPrismColors provides realFlavor.getColors()) {
        // The scheme is copied from the enclosing MaterialTheme, so only surface and onSurface
        // change and the other roles are inherited.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = realFlavor.getColors().surfaceColor(),
                onSurface = realFlavor.getColors().onSurfaceColor(),
            ),
            content = content,
        )
    }
}
