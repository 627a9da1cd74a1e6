/*
 * Builds the outlined More icon lazily. The first read of the property builds the vector and keeps
 * it, and every later read returns that same instance.
 */
package us.zoom.prism.compose.icons.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons

/**
 * Stays null until the first read builds the vector.
 */
private var moreIcon: ImageVector? = null

/** Three dots in a row on a 20x20 viewport: discs of radius 1.5 centred at x 4, 10 and 16, y 10. */
val PrismIcons.IconVariant.More: ImageVector
    get() {
        moreIcon?.let { return it }
        moreIcon = ImageVector.Builder(
            name = "ZMPrismIcons.Outlined.More",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        ).apply {
            path(fill = SolidColor(Color(0xFF000001)), stroke = null, pathFillType = PathFillType.NonZero) {
                for (cx in floatArrayOf(4f, 10f, 16f)) {
                    moveTo(cx - 1.5f, 10f)
                    // Two half-turn arcs together close a full disc. For cx 4 the pen goes from
                    // (2.5, 10) to (5.5, 10) and back again.
                    arcToRelative(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = 3f, dy1 = 0f)
                    arcToRelative(1.5f, 1.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, dx1 = -3f, dy1 = 0f)
                    close()
                }
            }
        }.build()
        // Assigned just above, so it is not null here.
        return moreIcon!!
    }
