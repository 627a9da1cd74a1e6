/*
 * Lazily builds a 16 by 16 dp vector icon of three filled dots in a row and caches it in a
 * file-level variable, so later calls return the same ImageVector. The receiver is never read, so
 * every IconVariant shares the one instance.
 */
package us.zoom.prism.compose.icons.outlined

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
 * Stays null until the first call to getMoreSmall and is never reset afterwards.
 */
private var moreSmallIcon: ImageVector? = null

@Suppress("UnusedReceiverParameter")
public fun PrismIcons.IconVariant.getMoreSmall(): ImageVector {
    // Once the vector is built, it is returned here and the builder below is skipped.
    moreSmallIcon?.apply {
        return this
    }

    moreSmallIcon = ImageVector.Builder(
        name = "ZMPrismIcons.Outlined.MoreSmall",
        defaultWidth = 16.0.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 16.0f,
        viewportHeight = 16.0f
    ).apply {
        // All three dots share one path with a solid fill and no stroke, so the stroke width, cap,
        // join and miter settings have no visible effect.
        path(
            fill = SolidColor(Color(0xFF000001)),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // First dot: it starts at the bottom of the circle and passes through its left, top
            // and right extremes with six cubic curves. It spans x 1.55 to 4.31 and y 6.63 to
            // 9.36, so its centre is near (2.92, 8.0).
            moveTo(2.91797f, 9.36438f)
            curveTo(2.6673f, 9.3644f, 2.4372f, 9.3029f, 2.2275f, 9.1798f)
            curveTo(2.0225f, 9.0568f, 1.8584f, 8.8927f, 1.7353f, 8.6876f)
            curveTo(1.6123f, 8.4825f, 1.5508f, 8.2524f, 1.5508f, 7.9972f)
            curveTo(1.5508f, 7.7465f, 1.6123f, 7.5187f, 1.7353f, 7.3136f)
            curveTo(1.8584f, 7.104f, 2.0225f, 6.9376f, 2.2275f, 6.8146f)
            curveTo(2.4372f, 6.6915f, 2.6673f, 6.63f, 2.918f, 6.63f)
            curveTo(3.3053f, 6.63f, 3.6335f, 6.7644f, 3.9023f, 7.0333f)
            curveTo(4.1712f, 7.2976f, 4.3057f, 7.6189f, 4.3057f, 7.9972f)
            curveTo(4.3057f, 8.2524f, 4.2419f, 8.4825f, 4.1143f, 8.6876f)
            curveTo(3.9912f, 8.8927f, 3.8249f, 9.0568f, 3.6152f, 9.1798f)
            curveTo(3.4102f, 9.3029f, 3.1777f, 9.3644f, 2.918f, 9.3644f)
            close()
            // Second dot is the same shape shifted right by about 5.08 units, centred near (8.0,
            // 8.0), the middle of the viewport.
            moveTo(7.99707f, 9.36438f)
            curveTo(7.7464f, 9.3644f, 7.5163f, 9.3029f, 7.3066f, 9.1798f)
            curveTo(7.1016f, 9.0568f, 6.9375f, 8.8927f, 6.8144f, 8.6876f)
            curveTo(6.696f, 8.4825f, 6.6367f, 8.2524f, 6.6367f, 7.9972f)
            curveTo(6.6367f, 7.7465f, 6.696f, 7.5187f, 6.8144f, 7.3136f)
            curveTo(6.9375f, 7.104f, 7.1016f, 6.9376f, 7.3066f, 6.8146f)
            curveTo(7.5163f, 6.6915f, 7.7464f, 6.63f, 7.9971f, 6.63f)
            curveTo(8.3753f, 6.63f, 8.6966f, 6.7644f, 8.9609f, 7.0333f)
            curveTo(9.2298f, 7.2976f, 9.3643f, 7.6189f, 9.3643f, 7.9972f)
            curveTo(9.3643f, 8.2524f, 9.3027f, 8.4825f, 9.1797f, 8.6876f)
            curveTo(9.0566f, 8.8927f, 8.8926f, 9.0568f, 8.6875f, 9.1798f)
            curveTo(8.4824f, 9.3029f, 8.2523f, 9.3644f, 7.9971f, 9.3644f)
            close()
            // Third dot is another 5.08 units to the right, near (13.08, 8.0), which keeps the row
            // close to symmetric about x = 8.
            moveTo(13.0762f, 9.36438f)
            curveTo(12.821f, 9.3644f, 12.5885f, 9.3029f, 12.3789f, 9.1798f)
            curveTo(12.1693f, 9.0568f, 12.0029f, 8.8927f, 11.8799f, 8.6876f)
            curveTo(11.7568f, 8.4825f, 11.6953f, 8.2524f, 11.6953f, 7.9972f)
            curveTo(11.6953f, 7.7465f, 11.7568f, 7.5187f, 11.8799f, 7.3136f)
            curveTo(12.0029f, 7.104f, 12.1693f, 6.9376f, 12.3789f, 6.8146f)
            curveTo(12.5885f, 6.6915f, 12.821f, 6.63f, 13.0762f, 6.63f)
            curveTo(13.4544f, 6.63f, 13.7757f, 6.7644f, 14.04f, 7.0333f)
            curveTo(14.3089f, 7.2976f, 14.4434f, 7.6189f, 14.4434f, 7.9972f)
            curveTo(14.4434f, 8.2524f, 14.3818f, 8.4825f, 14.2588f, 8.6876f)
            curveTo(14.1357f, 8.8927f, 13.9694f, 9.0568f, 13.7598f, 9.1798f)
            curveTo(13.5547f, 9.3029f, 13.3268f, 9.3644f, 13.0762f, 9.3644f)
            close()
        }
    }.build()

    // The assertion cannot fail because the field was assigned just above.
    return moreSmallIcon!!
}
