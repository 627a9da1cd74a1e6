/*
 * Fixed ARGB colors that stay the same whatever MaterialTheme palette is active.
 */
package ca.qualalor.oncallhealthandroid.compose.ui.theme

import androidx.compose.ui.graphics.Color

object OCColors {
  val neutralBackground = Color(0xFFFAFBFC)

  val lightRed = Color(0xFFFFC4C2)
  val darkRed = Color(0xFF4D1210)

  val lightGrey = Color(0xFFE0E0E0)
}
