/*
 * Builds tints and shades of the current MaterialTheme primary color by keeping its hue and
 * replacing saturation and lightness with fixed values. The getters read MaterialTheme.colors, so
 * they must run inside composition and follow whatever theme encloses the caller.
 */
package ca.qualalor.oncallhealthandroid.compose.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

private const val HSL_SIZE = 3

private const val PRIMARY_OFF_WHITE_SATURATION = 0.18f
private const val PRIMARY_OFF_WHITE_LIGHTNESS = 0.96f

private const val PRIMARY_LIGHT_SATURATION = 0.83f
private const val PRIMARY_LIGHT_LIGHTNESS = 0.94f

private const val PRIMARY_DARK_SATURATION = 0.56f
private const val PRIMARY_DARK_LIGHTNESS = 0.14f

@Composable
private fun getMaterialPrimaryVariant(
  saturation: Float,
  lightness: Float
): Color {
  // The array holds hue, saturation and lightness in that order, which is the layout colorToHSL
  // fills.
  val array = FloatArray(HSL_SIZE)

  ColorUtils.colorToHSL(MaterialTheme.colors.primary.toArgb(), array)

  // Only indexes 1 and 2 are overwritten, so the hue at index 0 stays that of the primary.
  array[1] = saturation
  array[2] = lightness

  return Color(ColorUtils.HSLToColor(array))
}

@get:Composable
val materialColorPrimaryLight: Color
  get() = getMaterialPrimaryVariant(
    PRIMARY_LIGHT_SATURATION, PRIMARY_LIGHT_LIGHTNESS
  )

@get:Composable
val materialColorPrimaryOffWhite: Color
  get() = getMaterialPrimaryVariant(
    PRIMARY_OFF_WHITE_SATURATION, PRIMARY_OFF_WHITE_LIGHTNESS
  )

@get:Composable
val materialColorPrimaryDark: Color
  get() = getMaterialPrimaryVariant(
    PRIMARY_DARK_SATURATION, PRIMARY_DARK_LIGHTNESS
  )
