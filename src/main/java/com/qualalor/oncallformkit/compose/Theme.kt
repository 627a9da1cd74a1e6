/*
 * Holds the module's colour constants and wraps content in a light Material theme; all four
 * primary and secondary colour slots get the same Primary colour.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF2C4E69)
/**
 * These three share hue 207 and differ in saturation and lightness; DefaultOnCallTheme does not
 * use them.
 */
val DarkPrimary = Color.hsl(207f, 0.56f, 0.14f)
val LightPrimary = Color.hsl(207f, 0.83f, 0.94f)
val OffWhitePrimary = Color.hsl(207f, 0.18f, 0.96f)

@Composable
internal fun DefaultOnCallTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = lightColors(
            primary = Primary,
            primaryVariant = Primary,
            secondary = Primary,
            secondaryVariant = Primary,
        ),
        content = content
    )
}
