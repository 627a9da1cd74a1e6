/*
 * Builds an X-shaped 16 by 16 dp icon on the first read of this IconVariant extension property. It
 * keeps the result in a private top-level variable so that later reads skip the builder. The icon
 * is a single path with one contour, filled with the nonzero rule.
 */
package us.zoom.prism.compose.icons.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons.IconVariant

val IconVariant.CloseSmall: ImageVector
    get() {
        if (_closeSmallIcon != null) {
            return _closeSmallIcon!!
        }
        _closeSmallIcon = Builder(name = "ZMPrismIcons.Outlined.CloseSmall", defaultWidth =
                16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f)
                .apply {
            path(fill = SolidColor(Color(0xFF000001)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // The two bars cross at (8, 8) and each is 1.2 units wide. The inner notches sit
                // at 8 ± 0.84853, which is 0.6 × √2, the half-width measured along an axis for a
                // bar at 45 degrees.
                moveTo(5.02426f, 4.17574f)
                // Each arm ends in a semicircle of radius 0.6 around its end point, here (4.6,
                // 4.6). The other three arms end at (4.6, 11.4), (11.4, 11.4) and (11.4, 4.6).
                curveTo(4.79f, 3.9414f, 4.4101f, 3.9414f, 4.1757f, 4.1757f)
                curveTo(3.9414f, 4.4101f, 3.9414f, 4.79f, 4.1757f, 5.0243f)
                lineTo(7.15147f, 8.0f)
                lineTo(4.17574f, 10.9757f)
                curveTo(3.9414f, 11.2101f, 3.9414f, 11.59f, 4.1757f, 11.8243f)
                curveTo(4.4101f, 12.0586f, 4.79f, 12.0586f, 5.0243f, 11.8243f)
                lineTo(8.0f, 8.84853f)
                lineTo(10.9757f, 11.8243f)
                curveTo(11.2101f, 12.0586f, 11.59f, 12.0586f, 11.8243f, 11.8243f)
                curveTo(12.0586f, 11.59f, 12.0586f, 11.2101f, 11.8243f, 10.9757f)
                lineTo(8.84853f, 8.0f)
                lineTo(11.8243f, 5.02426f)
                curveTo(12.0586f, 4.79f, 12.0586f, 4.4101f, 11.8243f, 4.1757f)
                curveTo(11.59f, 3.9414f, 11.2101f, 3.9414f, 10.9757f, 4.1757f)
                lineTo(8.0f, 7.15147f)
                // This last segment returns to the start point, so close() adds no extra edge.
                lineTo(5.02426f, 4.17574f)
                close()
            }
        }
        .build()
        return _closeSmallIcon!!
    }

/**
 * Holds the built icon for the getter above, which is its only reader and writer. It stays null
 * until the first read.
 */
private var _closeSmallIcon: ImageVector? = null
