package ca.qualalor.oncallhealthandroid.compose.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Fixed text styles; color is left unset so the caller's or the theme's content color applies.
 */
object OCTextStyles {
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val body1 = TextStyle(fontSize = 17.sp)
    val normal = TextStyle(fontSize = 17.sp)
    val label = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    val small = TextStyle(fontSize = 15.sp)
    val sub = TextStyle(fontSize = 13.sp)
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
