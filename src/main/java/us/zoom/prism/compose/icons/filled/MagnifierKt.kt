/*
 * Builds the filled magnifier glyph on the first read of Magnifier and returns the cached instance
 * on every later read. One even-odd path combines an outer outline and an inner circle. The outer
 * outline covers the lens of radius 7 with its handle attached. The inner circle lies wholly
 * inside the lens, so even-odd leaves it unfilled and the lens reads as a ring 2 units wide.
 */
package us.zoom.prism.compose.icons.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons

/**
 * Holds the vector after the first read of Magnifier; nothing clears it, so later reads return
 * this same instance.
 */
private var cachedMagnifier: ImageVector? = null

public val PrismIcons.IconStyle.Magnifier: ImageVector
    get() {
        cachedMagnifier?.let {
            return it
        }
        val value = ImageVector.Builder(
            name = "ZMPrismIcons.Filled.Magnifier",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000001)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer outline starts where the handle leaves the lens and sweeps round the
                // circle of radius 7 about (7, 7). It then runs down a handle about 2 units wide
                // to a rounded end near (15.7, 15.7) and comes back.
                moveTo(x = 11.2001f, y = 12.6004f)
                curveTo(x1 = 10.0302f, y1 = 13.4792f, x2 = 8.5759f, y2 = 14.0f, x3 = 7.0f, y3 = 14.0f)
                curveTo(x1 = 3.134f, y1 = 14.0f, x2 = 0.0f, y2 = 10.866f, x3 = 0.0f, y3 = 7.0f)
                curveTo(x1 = 0.0f, y1 = 3.134f, x2 = 3.134f, y2 = 0.0f, x3 = 7.0f, y3 = 0.0f)
                curveTo(x1 = 10.866f, y1 = 0.0f, x2 = 14.0f, y2 = 3.134f, x3 = 14.0f, y3 = 7.0f)
                curveTo(x1 = 14.0f, y1 = 8.5759f, x2 = 13.4792f, y2 = 10.0302f, x3 = 12.6004f, y3 = 11.2001f)
                // This curve and the last one in the subpath round the joins where the handle
                // meets the lens, so those corners are not sharp.
                curveTo(x1 = 12.6376f, y1 = 11.2281f, x2 = 12.6733f, y2 = 11.259f, x3 = 12.7071f, y3 = 11.2929f)
                lineTo(x = 15.7071f, y = 14.2929f)
                curveTo(x1 = 16.0976f, y1 = 14.6834f, x2 = 16.0976f, y2 = 15.3166f, x3 = 15.7071f, y3 = 15.7071f)
                curveTo(x1 = 15.3166f, y1 = 16.0976f, x2 = 14.6834f, y2 = 16.0976f, x3 = 14.2929f, y3 = 15.7071f)
                lineTo(x = 11.2929f, y = 12.7071f)
                curveTo(x1 = 11.259f, y1 = 12.6733f, x2 = 11.2281f, y2 = 12.6376f, x3 = 11.2001f, y3 = 12.6004f)
                close()

                // Inner circle of radius 5 about the same centre. It winds the same way as the
                // outer outline, so the hole depends on even-odd fill; with non-zero the lens
                // would fill solid.
                moveTo(x = 12.0f, y = 7.0f)
                curveTo(x1 = 12.0f, y1 = 9.7614f, x2 = 9.7614f, y2 = 12.0f, x3 = 7.0f, y3 = 12.0f)
                curveTo(x1 = 4.2386f, y1 = 12.0f, x2 = 2.0f, y2 = 9.7614f, x3 = 2.0f, y3 = 7.0f)
                curveTo(x1 = 2.0f, y1 = 4.2386f, x2 = 4.2386f, y2 = 2.0f, x3 = 7.0f, y3 = 2.0f)
                curveTo(x1 = 9.7614f, y1 = 2.0f, x2 = 12.0f, y2 = 4.2386f, x3 = 12.0f, y3 = 7.0f)
                close()
            }
        }.build()

        cachedMagnifier = value

        return value
    }
