/*
 * Builds the alert-circle-small vector on its first read and returns the same instance afterwards,
 * through an extension property on PrismIcons.IconStyle. The getter checks a file-private cache,
 * fills it on first use with a 16 by 16 ImageVector, and returns it. The vector holds one
 * NonZero-filled path with three closed subpaths: a disk, an upright bar and a round dot, and the
 * bar and dot are cut out of the disk.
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
 * Cached imagevector for AlertCircleSmall.
 */
private var _alertCircleSmall: ImageVector? = null

/**
 * Alert circle small icon.
 */
val PrismIcons.IconStyle.AlertCircleSmall: ImageVector
    get() {
        // When a vector is already stored, the build is skipped, so every later read returns the
        // identical ImageVector object.
        if (_alertCircleSmall != null) return _alertCircleSmall!!
        // With a 16.dp default size over a 16-unit viewport, one path unit is one dp at the
        // default size. Drawn at 24.dp, each unit becomes 1.5 dp.
        _alertCircleSmall = ImageVector.Builder(
            name = "ZMPrismIcons.Filled.AlertCircleSmall",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // Under NonZero, the bar and dot become holes only because they wind opposite to the
            // disk. Reversing either one's point order would fill it in again.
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
                // segments, tracing a circle of radius 7 around the viewport centre (8,8).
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
                // The bar starts at its bottom (8, 9.27647) and is slightly wider near its top at
                // y 4.349. It runs clockwise on screen, opposite to the disk.
                moveTo(8.0F, 9.27647F)
                curveTo(7.634F, 9.2765F, 7.4464F, 9.0889F, 7.4373F, 8.7137F)
                lineTo(7.34804F, 4.97353F)
                curveTo(7.3435F, 4.7951F, 7.4006F, 4.6464F, 7.5196F, 4.5274F)
                curveTo(7.6431F, 4.4085F, 7.801F, 4.349F, 7.9931F, 4.349F)
                curveTo(8.1807F, 4.349F, 8.3363F, 4.4108F, 8.4598F, 4.5343F)
                curveTo(8.5879F, 4.6533F, 8.6497F, 4.802F, 8.6451F, 4.9804F)
                lineTo(8.54216F, 8.71373F)
                curveTo(8.5376F, 9.0889F, 8.3569F, 9.2765F, 8.0F, 9.2765F)
                close()
                // The dot spans y 10.1 to 11.5755 and x 7.2314 to 8.7686, centred near (8, 10.84).
                // It is also traced clockwise, so it stays a hole.
                moveTo(8.0F, 11.5755F)
                curveTo(7.7941F, 11.5755F, 7.6134F, 11.5046F, 7.4578F, 11.3627F)
                curveTo(7.3069F, 11.2209F, 7.2314F, 11.0471F, 7.2314F, 10.8412F)
                curveTo(7.2314F, 10.6399F, 7.3069F, 10.466F, 7.4578F, 10.3196F)
                curveTo(7.6088F, 10.1732F, 7.7895F, 10.1F, 8.0F, 10.1F)
                curveTo(8.2059F, 10.1F, 8.3843F, 10.1732F, 8.5353F, 10.3196F)
                curveTo(8.6908F, 10.4614F, 8.7686F, 10.6353F, 8.7686F, 10.8412F)
                curveTo(8.7686F, 11.0471F, 8.6908F, 11.2209F, 8.5353F, 11.3627F)
                curveTo(8.3843F, 11.5046F, 8.2059F, 11.5755F, 8.0F, 11.5755F)
                close()
            }
        }.build()
        // The cache was assigned just above, so the non-null assertion cannot fail here.
        return _alertCircleSmall!!
    }
