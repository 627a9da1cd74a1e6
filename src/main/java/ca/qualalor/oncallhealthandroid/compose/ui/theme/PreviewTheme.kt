/*
 * Wraps content in a MaterialTheme with a fixed blue primary. It picks the dark or light palette
 * from the system setting unless darkTheme is passed.
 */
package ca.qualalor.oncallhealthandroid.compose.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val OnCallBlue = Color(0xFF2C4E69)

/**
 * Both palettes set only primary and primaryVariant, so every other slot keeps the darkColors or
 * lightColors defaults.
 */
private val DarkColorPalette: Colors = darkColors(
  primary = OnCallBlue,
  primaryVariant = OnCallBlue,
)

private val LightColorPalette: Colors = lightColors(
  primary = OnCallBlue,
  primaryVariant = OnCallBlue,
)

@Composable
fun PreviewTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit,
) {
  MaterialTheme(
    colors = if (darkTheme) DarkColorPalette else LightColorPalette,
    content = content
  )
}
