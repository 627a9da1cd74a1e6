/*
 * Defines a 16 by 16 dp filled vector icon as an extension property on IconStyle, built lazily.
 * The getter returns the ImageVector held in the private top-level variable when one is there.
 * Otherwise it assembles three filled paths with ImageVector.Builder, stores the result and
 * returns it. The paths draw a triangle with rounded corners and then, in a second color on top of
 * it, a tapered bar with a dot below it.
 */
package us.zoom.prism.compose.icons.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons.IconStyle

val IconStyle.WarningSmall: ImageVector
    get() {
        // The null check is the only guard, so once an icon has been stored, reads return it
        // without running the builder again.
        if (_warningSmallIcon != null) {
            return _warningSmallIcon!!
        }
        // Viewport and default size are both 16, so one path unit maps to one dp at the default
        // size.
        _warningSmallIcon = Builder(name = "ZMPrismIcons.Filled.WarningSmall", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // This path is added first because later paths paint over earlier ones. The triangle
            // spans x 1 to 15 and y 1.655 to 14.3458, with its apex at x 8, and the curves round
            // off its three corners.
            path(fill = SolidColor(Color(0xFFFFD700)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                moveTo(2.82347f, 14.3458f)
                horizontalLineTo(13.1765f)
                curveTo(13.555f, 14.3458f, 13.8801f, 14.2657f, 14.1517f, 14.1054f)
                curveTo(14.4233f, 13.9451f, 14.6326f, 13.7269f, 14.7796f, 13.4508f)
                curveTo(14.9265f, 13.1792f, 15.0f, 12.8741f, 15.0f, 12.5357f)
                curveTo(15.0f, 12.3799f, 14.9777f, 12.2218f, 14.9332f, 12.0615f)
                curveTo(14.8887f, 11.9012f, 14.8241f, 11.7476f, 14.7395f, 11.6006f)
                lineTo(9.5563f, 2.57008f)
                curveTo(9.3826f, 2.2673f, 9.1555f, 2.0402f, 8.875f, 1.8888f)
                curveTo(8.5989f, 1.7329f, 8.3072f, 1.655f, 8.0f, 1.655f)
                curveTo(7.6928f, 1.655f, 7.3989f, 1.7329f, 7.1183f, 1.8888f)
                curveTo(6.8378f, 2.0402f, 6.6129f, 2.2673f, 6.4437f, 2.5701f)
                lineTo(1.2605f, 11.6006f)
                curveTo(1.0868f, 11.899f, 1.0f, 12.2107f, 1.0f, 12.5357f)
                curveTo(1.0f, 12.8741f, 1.0735f, 13.1792f, 1.2204f, 13.4508f)
                curveTo(1.3674f, 13.7269f, 1.5767f, 13.9451f, 1.8483f, 14.1054f)
                curveTo(2.1199f, 14.2657f, 2.445f, 14.3458f, 2.8235f, 14.3458f)
                close()
            }
            // The bar narrows from about 1.26 units wide near the top (x 7.3723 to 8.63474) to
            // about 1.08 near the bottom (x 7.45917 to 8.5345), and a rounded tip closes it near y
            // 9.88.
            path(fill = SolidColor(Color(0xFF884B0A)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                moveTo(7.45917f, 9.3296f)
                curveTo(7.4681f, 9.6947f, 7.6506f, 9.8773f, 8.0069f, 9.8773f)
                curveTo(8.3542f, 9.8773f, 8.5301f, 9.6947f, 8.5345f, 9.3296f)
                lineTo(8.63474f, 5.69602f)
                curveTo(8.6392f, 5.5224f, 8.5791f, 5.3776f, 8.4544f, 5.2619f)
                curveTo(8.3342f, 5.1416f, 8.1828f, 5.0815f, 8.0002f, 5.0815f)
                curveTo(7.8132f, 5.0815f, 7.6596f, 5.1394f, 7.5393f, 5.2552f)
                curveTo(7.4235f, 5.3709f, 7.3679f, 5.5157f, 7.3723f, 5.6893f)
                lineTo(7.45917f, 9.3296f)
                close()
            }
            // Four curves trace a near-circle centered about (8.0, 11.4) with a radius of about
            // 0.75 (x 7.2588 to 8.755), filled in the same color as the bar.
            path(fill = SolidColor(Color(0xFF884B0A)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                moveTo(7.47921f, 11.9078f)
                curveTo(7.6306f, 12.0459f, 7.8065f, 12.1149f, 8.0069f, 12.1149f)
                curveTo(8.2073f, 12.1149f, 8.3809f, 12.0459f, 8.5279f, 11.9078f)
                curveTo(8.6793f, 11.7698f, 8.755f, 11.6006f, 8.755f, 11.4002f)
                curveTo(8.755f, 11.1998f, 8.6793f, 11.0306f, 8.5279f, 10.8926f)
                curveTo(8.3809f, 10.7501f, 8.2073f, 10.6788f, 8.0069f, 10.6788f)
                curveTo(7.8021f, 10.6788f, 7.6262f, 10.7501f, 7.4792f, 10.8926f)
                curveTo(7.3323f, 11.0351f, 7.2588f, 11.2043f, 7.2588f, 11.4002f)
                curveTo(7.2588f, 11.6006f, 7.3323f, 11.7698f, 7.4792f, 11.9078f)
                close()
            }
        }
        .build()
        // The !! is reached only after the assignment above, so the variable is non-null here.
        return _warningSmallIcon!!
    }

/**
 * This variable is private to the file, so the getter above is its only reader and writer. It
 * starts null, and nothing in this file sets it back to null.
 */
private var _warningSmallIcon: ImageVector? = null
