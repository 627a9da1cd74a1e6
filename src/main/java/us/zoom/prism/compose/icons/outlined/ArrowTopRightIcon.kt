/*
 * Lazily builds and caches a 16 by 16 dp outlined arrow icon as an extension property on
 * IconVariant. The first read assembles one even-odd filled path with ImageVector.Builder and
 * stores it in a private top-level variable, and later reads return that stored value.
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

val IconVariant.ArrowTopRight: ImageVector
    get() {
        if (_arrowTopRightIcon != null) {
            return _arrowTopRightIcon!!
        }
        _arrowTopRightIcon = Builder(name = "ZMPrismIcons.Filled.ArrowTopRight", defaultWidth =
                16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f)
                .apply {
            path(fill = SolidColor(Color(0xFF000001)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // A single closed contour draws the whole arrow. A band 1.25 units wide (y 3.375
                // to 4.625) forms the top bar and turns down the right side to y 10. A diagonal
                // then runs from (11.375, 5.50888) down-left to about (4, 12) and back.
                moveTo(6.0f, 4.625f)
                // Each rounded end is built from quarter-circle Beziers of radius 0.625, whose
                // control offset is 0.5523 × 0.625 ≈ 0.3452, as in 5.6548 = 6 − 0.3452.
                curveTo(5.6548f, 4.625f, 5.375f, 4.3452f, 5.375f, 4.0f)
                curveTo(5.375f, 3.6548f, 5.6548f, 3.375f, 6.0f, 3.375f)
                horizontalLineTo(12.0f)
                curveTo(12.3452f, 3.375f, 12.625f, 3.6548f, 12.625f, 4.0f)
                verticalLineTo(10.0f)
                curveTo(12.625f, 10.3452f, 12.3452f, 10.625f, 12.0f, 10.625f)
                curveTo(11.6548f, 10.625f, 11.375f, 10.3452f, 11.375f, 10.0f)
                verticalLineTo(5.50888f)
                lineTo(4.44194f, 12.4419f)
                curveTo(4.1979f, 12.686f, 3.8021f, 12.686f, 3.5581f, 12.4419f)
                curveTo(3.314f, 12.1979f, 3.314f, 11.8021f, 3.5581f, 11.5581f)
                lineTo(10.4911f, 4.625f)
                horizontalLineTo(6.0f)
                close()
            }
        }
        .build()
        return _arrowTopRightIcon!!
    }

/**
 * This is the cache for the getter above, and it stays null until the first read builds the icon.
 */
private var _arrowTopRightIcon: ImageVector? = null
