package us.zoom.prism.compose.autogen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Corner radii of the Prism design scale (the values the compose widgets round their cards with). */
object ZMPrismRadius {
    fun medium(): Dp = 8.dp
    fun large(): Dp = 12.dp
}
