package us.zoom.hybrid.compose

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import us.zoom.videomeetings.R

/**
 * The icons of the web view element's bar buttons, each painted through [IconResource.buildIconPainter].
 */
object ZmComponentIconDelegate {

    fun closeButton(): IconResource = IconResource(R.drawable.zm_prism_icon_close_medium_fill)

    class IconResource(@DrawableRes private val resId: Int) {
        @Composable
        fun buildIconPainter(): Painter = painterResource(id = resId)
    }
}

/**
 * An icon of a bar button, drawn in [tint].
 */
@Composable
fun ZmBottomNavigationBarIcon(
    painter: Painter,
    contentDescription: String?,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    Icon(painter = painter, contentDescription = contentDescription, modifier = modifier, tint = tint)
}
