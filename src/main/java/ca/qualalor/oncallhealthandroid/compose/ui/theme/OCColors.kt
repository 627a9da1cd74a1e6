package ca.qualalor.oncallhealthandroid.compose.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed colors, not derived from the theme's primary.
 */
object OCColors {
  val NeutralBackground = Color(0xFFFAFBFC)

  val LightRed = Color(0xFFFFC4C2)
  val DarkRed = Color(0xFF4D1210)

  val LightGrey = Color(0xFFE0E0E0)
}
