/*
 * Supplies a 16 by 16 dp ring-and-handle icon as an extension property on IconVariant. It is built
 * once with ImageVector.Builder and kept in a private top-level variable, which the getter checks
 * before building. One path holds two subpaths, and the even-odd fill rule turns the inner one
 * into a hole.
 */
package us.zoom.prism.compose.icons.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons.IconVariant

val IconVariant.Magnifier: ImageVector
    get() {
        if (_magnifierIcon != null) {
            return _magnifierIcon!!
        }
        _magnifierIcon = Builder(name = "IZMPrismIcons.Outlined.Magnifier", defaultWidth =
                16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f)
                .apply {
            path(fill = SolidColor(Color(0xFF000001)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // The first subpath is a circle of radius 7 centered at (7, 7), joined to a handle
                // that runs out toward (15.5, 15.5). Its control points sit 0.5523 × 7 ≈ 3.866
                // from each end point, so 7 − 3.866 = 3.134.
                moveTo(11.5895f, 12.2856f)
                curveTo(10.3607f, 13.3535f, 8.7558f, 14.0f, 7.0f, 14.0f)
                curveTo(3.134f, 14.0f, 0.0f, 10.866f, 0.0f, 7.0f)
                curveTo(0.0f, 3.134f, 3.134f, 0.0f, 7.0f, 0.0f)
                curveTo(10.866f, 0.0f, 14.0f, 3.134f, 14.0f, 7.0f)
                curveTo(14.0f, 8.7558f, 13.3535f, 10.3607f, 12.2856f, 11.5895f)
                curveTo(12.3095f, 11.6062f, 12.3323f, 11.6251f, 12.3536f, 11.6464f)
                // The handle is 1 unit wide and ends in a semicircle of radius 0.5 around (15.5,
                // 15.5). Its end points lie 0.3536 = 0.5 × 0.7071 off that center on each axis.
                lineTo(15.8536f, 15.1464f)
                curveTo(16.0488f, 15.3417f, 16.0488f, 15.6583f, 15.8536f, 15.8536f)
                curveTo(15.6583f, 16.0488f, 15.3417f, 16.0488f, 15.1464f, 15.8536f)
                lineTo(11.6464f, 12.3536f)
                curveTo(11.6251f, 12.3323f, 11.6062f, 12.3095f, 11.5895f, 12.2856f)
                close()
                // The second subpath is a circle of radius 6 around the same center, with control
                // offset 0.5523 × 6 ≈ 3.3137. Under EvenOdd the area inside it is enclosed twice
                // and stays unpainted, which leaves a ring 1 unit thick.
                moveTo(13.0f, 7.0f)
                curveTo(13.0f, 10.3137f, 10.3137f, 13.0f, 7.0f, 13.0f)
                curveTo(3.6863f, 13.0f, 1.0f, 10.3137f, 1.0f, 7.0f)
                curveTo(1.0f, 3.6863f, 3.6863f, 1.0f, 7.0f, 1.0f)
                curveTo(10.3137f, 1.0f, 13.0f, 3.6863f, 13.0f, 7.0f)
                close()
            }
        }
        .build()
        // Non-null here because the line above has just assigned it.
        return _magnifierIcon!!
    }

/**
 * Backing cache for Magnifier. Only the getter above assigns it.
 */
private var _magnifierIcon: ImageVector? = null
