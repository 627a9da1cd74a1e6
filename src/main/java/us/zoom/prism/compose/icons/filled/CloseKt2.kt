/*
 * Lazily builds a filled 16 by 16 X glyph the first time Close is read and caches it in a
 * file-private variable for all later reads. The X is one closed outline of two crossing diagonal
 * bars, so it has no inner subpath to cut out.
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
 * Null until the first read of Close, then holds the built vector; nothing here resets it.
 */
private var cachedClose: ImageVector? = null

public val PrismIcons.IconStyle.Close: ImageVector
    get() {
        cachedClose?.let {
            return it
        }
        val value = ImageVector.Builder(
            name = "ZMPrismIcons.Filled.Close",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Non-zero fill is enough here because the path is a single outline with no hole.
            path(
                fill = SolidColor(Color(0xFF000001)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Each bar is 2 units wide. The inner corners, such as (6.586, 8) and (8, 9.414),
                // lie 1.414 from the centre, and the rounded bar ends bulge slightly past the
                // viewport to -0.0976 and 16.0976.
                moveTo(x = 1.70711f, y = 0.292893f)
                curveTo(x1 = 1.3166f, y1 = -0.0976f, x2 = 0.6834f, y2 = -0.0976f, x3 = 0.2929f, y3 = 0.2929f)
                curveTo(x1 = -0.0976f, y1 = 0.6834f, x2 = -0.0976f, y2 = 1.3166f, x3 = 0.2929f, y3 = 1.7071f)
                lineTo(x = 6.58579f, y = 8.0f)
                lineTo(x = 0.292893f, y = 14.2929f)
                curveTo(x1 = -0.0976f, y1 = 14.6834f, x2 = -0.0976f, y2 = 15.3166f, x3 = 0.2929f, y3 = 15.7071f)
                curveTo(x1 = 0.6834f, y1 = 16.0976f, x2 = 1.3166f, y2 = 16.0976f, x3 = 1.7071f, y3 = 15.7071f)
                lineTo(x = 8.0f, y = 9.41421f)
                lineTo(x = 14.2929f, y = 15.7071f)
                curveTo(x1 = 14.6834f, y1 = 16.0976f, x2 = 15.3166f, y2 = 16.0976f, x3 = 15.7071f, y3 = 15.7071f)
                curveTo(x1 = 16.0976f, y1 = 15.3166f, x2 = 16.0976f, y2 = 14.6834f, x3 = 15.7071f, y3 = 14.2929f)
                lineTo(x = 9.41421f, y = 8.0f)
                lineTo(x = 15.7071f, y = 1.70711f)
                curveTo(x1 = 16.0976f, y1 = 1.3166f, x2 = 16.0976f, y2 = 0.6834f, x3 = 15.7071f, y3 = 0.2929f)
                curveTo(x1 = 15.3166f, y1 = -0.0976f, x2 = 14.6834f, y2 = -0.0976f, x3 = 14.2929f, y3 = 0.2929f)
                lineTo(x = 8.0f, y = 6.58579f)
                lineTo(x = 1.70711f, y = 0.292893f)
                close()
            }
        }.build()

        // The cache is stored only after build() returns, so a build that throws leaves it null
        // and the next read tries again.
        cachedClose = value

        return value
    }
