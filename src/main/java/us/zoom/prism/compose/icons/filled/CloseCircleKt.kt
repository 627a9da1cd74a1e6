/*
 * Builds a 16 by 16 filled close-circle vector on the first read of CloseCircle and keeps it in a
 * file-private cache, so every later read returns that same ImageVector. One path holds two
 * subpaths, a full disc and an X inside it. The even-odd fill rule turns the X into a hole through
 * the disc.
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
 * Null until the first read of CloseCircle, then set once the build finishes; nothing here resets
 * it.
 */
private var cachedCloseCircle: ImageVector? = null

public val PrismIcons.IconStyle.CloseCircle: ImageVector
    get() {
        // Once the cache is set, the getter returns early and never runs the builder again.
        cachedCloseCircle?.let {
            return it
        }
        // The viewport matches the 16 dp default size, so one path unit is one dp when the icon is
        // drawn at its default size.
        val value = ImageVector.Builder(
            name = "ZMPrismIcons.Filled.CloseCircle",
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
                // Outer disc centred at (8, 8) with radius 8, drawn as four cubic quarter arcs.
                // Control points sit 4.4183 from each arc end, about 0.552 of the radius, which is
                // the usual Bézier circle approximation.
                moveTo(x = 8.0f, y = 16.0f)
                curveTo(x1 = 12.4183f, y1 = 16.0f, x2 = 16.0f, y2 = 12.4183f, x3 = 16.0f, y3 = 8.0f)
                curveTo(x1 = 16.0f, y1 = 3.5817f, x2 = 12.4183f, y2 = 0.0f, x3 = 8.0f, y3 = 0.0f)
                curveTo(x1 = 3.5817f, y1 = 0.0f, x2 = 0.0f, y2 = 3.5817f, x3 = 0.0f, y3 = 8.0f)
                curveTo(x1 = 0.0f, y1 = 12.4183f, x2 = 3.5817f, y2 = 16.0f, x3 = 8.0f, y3 = 16.0f)
                close()

                // X cutout with four arms meeting near (8, 8), and two short curves rounding each
                // arm's tip. It lies wholly inside the disc, so even-odd fill leaves it unpainted.
                moveTo(x = 4.14645f, y = 4.14645f)
                curveTo(x1 = 4.3417f, y1 = 3.9512f, x2 = 4.6583f, y2 = 3.9512f, x3 = 4.8536f, y3 = 4.1464f)
                lineTo(x = 8.0f, y = 7.29289f)
                lineTo(x = 11.1464f, y = 4.14645f)
                curveTo(x1 = 11.3417f, y1 = 3.9512f, x2 = 11.6583f, y2 = 3.9512f, x3 = 11.8536f, y3 = 4.1464f)
                curveTo(x1 = 12.0488f, y1 = 4.3417f, x2 = 12.0488f, y2 = 4.6583f, x3 = 11.8536f, y3 = 4.8536f)
                lineTo(x = 8.70711f, y = 8.0f)
                lineTo(x = 11.8536f, y = 11.1464f)
                curveTo(x1 = 12.0488f, y1 = 11.3417f, x2 = 12.0488f, y2 = 11.6583f, x3 = 11.8536f, y3 = 11.8536f)
                curveTo(x1 = 11.6583f, y1 = 12.0488f, x2 = 11.3417f, y2 = 12.0488f, x3 = 11.1464f, y3 = 11.8536f)
                lineTo(x = 8.0f, y = 8.70711f)
                lineTo(x = 4.85355f, y = 11.8536f)
                curveTo(x1 = 4.6583f, y1 = 12.0488f, x2 = 4.3417f, y2 = 12.0488f, x3 = 4.1464f, y3 = 11.8536f)
                curveTo(x1 = 3.9512f, y1 = 11.6583f, x2 = 3.9512f, y2 = 11.3417f, x3 = 4.1464f, y3 = 11.1464f)
                lineTo(x = 7.29289f, y = 8.0f)
                lineTo(x = 4.14645f, y = 4.85355f)
                curveTo(x1 = 3.9512f, y1 = 4.6583f, x2 = 3.9512f, y2 = 4.3417f, x3 = 4.1464f, y3 = 4.1464f)
                close()
            }
        }.build()

        cachedCloseCircle = value

        return value
    }
