/*
 * Builds the checkmark-circle-small vector on its first read and keeps it in a file-private cache,
 * so later reads of this PrismIcons.IconStyle extension property return the same ImageVector. Its
 * one NonZero-filled path has two closed subpaths. The first is the same radius-7 disk that the
 * alert circle uses. The second is a checkmark, which is cut out of the disk because it winds the
 * other way.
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
 * Cached imagevector for CheckmarkCircleSmall.
 */
private var _checkmarkCircleSmall: ImageVector? = null

/**
 * Checkmark circle small icon.
 */
val PrismIcons.IconStyle.CheckmarkCircleSmall: ImageVector
    get() {
        // When a vector is already stored, the build is skipped and that same object is returned.
        if (_checkmarkCircleSmall != null) return _checkmarkCircleSmall!!
        // At a requested 32.dp size, the 16-unit viewport scales by 2, so the check's inner corner
        // at (7.20392, 9.98333) lands near (14.41, 19.97) dp.
        _checkmarkCircleSmall = ImageVector.Builder(
            name = "ZMPrismIcons.Filled.CheckmarkCircleSmall",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // Under NonZero, the windings of the disk and the check cancel to zero for any point
            // inside both, so the check shows as a gap. Tracing the check in the disk's direction
            // would fill it solid.
            path(
                fill = SolidColor(Color(0xFF000001)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The disk passes through (8,15), (15,8), about (8,1) and (1,8) in sixteen cubic
                // segments, a circle of radius 7 about (8,8), traced counterclockwise on screen.
                moveTo(8.0F, 15.0F)
                curveTo(8.9562F, 15.0F, 9.8552F, 14.817F, 10.6971F, 14.451F)
                curveTo(11.5435F, 14.085F, 12.2892F, 13.5794F, 12.9343F, 12.9343F)
                curveTo(13.5794F, 12.2892F, 14.085F, 11.5458F, 14.451F, 10.7039F)
                curveTo(14.817F, 9.8575F, 15.0F, 8.9562F, 15.0F, 8.0F)
                curveTo(15.0F, 7.0438F, 14.817F, 6.1448F, 14.451F, 5.3029F)
                curveTo(14.085F, 4.4565F, 13.5794F, 3.7108F, 12.9343F, 3.0657F)
                curveTo(12.2892F, 2.4206F, 11.5435F, 1.915F, 10.6971F, 1.549F)
                curveTo(9.8506F, 1.183F, 8.9494F, 1.0F, 7.9931F, 1.0F)
                curveTo(7.0369F, 1.0F, 6.1356F, 1.183F, 5.2892F, 1.549F)
                curveTo(4.4474F, 1.915F, 3.7039F, 2.4206F, 3.0588F, 3.0657F)
                curveTo(2.4183F, 3.7108F, 1.915F, 4.4565F, 1.549F, 5.3029F)
                curveTo(1.183F, 6.1448F, 1.0F, 7.0438F, 1.0F, 8.0F)
                curveTo(1.0F, 8.9562F, 1.183F, 9.8575F, 1.549F, 10.7039F)
                curveTo(1.915F, 11.5458F, 2.4206F, 12.2892F, 3.0657F, 12.9343F)
                curveTo(3.7108F, 13.5794F, 4.4543F, 14.085F, 5.2961F, 14.451F)
                curveTo(6.1425F, 14.817F, 7.0438F, 15.0F, 8.0F, 15.0F)
                close()
                // The check starts at its bottom tip near (7.23, 11.35) and goes up the short arm
                // to a rounded end around (4.74, 8.46). It comes back in to the inner corner, goes
                // out along the long arm to a rounded end near (11.2, 5.48), then runs down the
                // outer edge to the start, which makes it clockwise.
                moveTo(7.23137F, 11.349F)
                curveTo(7.1124F, 11.349F, 7.0049F, 11.3239F, 6.9088F, 11.2735F)
                curveTo(6.8128F, 11.2232F, 6.719F, 11.1386F, 6.6274F, 11.0196F)
                lineTo(4.9049F, 8.90588F)
                curveTo(4.8546F, 8.8373F, 4.8134F, 8.7663F, 4.7814F, 8.6931F)
                curveTo(4.7539F, 8.6154F, 4.7402F, 8.5376F, 4.7402F, 8.4598F)
                curveTo(4.7402F, 8.3042F, 4.7928F, 8.1716F, 4.898F, 8.0618F)
                curveTo(5.0033F, 7.9474F, 5.1337F, 7.8902F, 5.2892F, 7.8902F)
                curveTo(5.3899F, 7.8902F, 5.4791F, 7.9108F, 5.5569F, 7.952F)
                curveTo(5.6392F, 7.9931F, 5.7239F, 8.0709F, 5.8108F, 8.1853F)
                // These two straight lines meet at the inner corner, which gives the check its
                // sharp inside angle.
                lineTo(7.20392F, 9.98333F)
                lineTo(10.1343F, 5.27549F)
                curveTo(10.2624F, 5.065F, 10.4271F, 4.9598F, 10.6284F, 4.9598F)
                curveTo(10.7748F, 4.9598F, 10.9075F, 5.0078F, 11.0265F, 5.1039F)
                curveTo(11.1454F, 5.1954F, 11.2049F, 5.3212F, 11.2049F, 5.4814F)
                curveTo(11.2049F, 5.5591F, 11.1866F, 5.6369F, 11.15F, 5.7147F)
                curveTo(11.1134F, 5.7925F, 11.0745F, 5.8657F, 11.0333F, 5.9343F)
                lineTo(7.80784F, 11.0196F)
                curveTo(7.7346F, 11.1294F, 7.65F, 11.2118F, 7.5539F, 11.2667F)
                curveTo(7.4578F, 11.3216F, 7.3503F, 11.349F, 7.2314F, 11.349F)
                close()
            }
        }.build()
        // The cache was assigned just above, so the non-null assertion cannot fail here.
        return _checkmarkCircleSmall!!
    }
