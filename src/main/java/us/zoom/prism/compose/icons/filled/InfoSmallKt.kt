/*
 * Builds the filled info icon on the first read of InfoSmall, caches it in a file-private
 * variable, and returns that instance on every later read. One path with a single solid fill
 * carries three subpaths: a disc, an I-shaped stem with a base and a small serif, and a dot above
 * the stem. The stem and dot are traced in the opposite direction to the disc. Under the non-zero
 * rule their winding cancels the disc's, so they show as holes rather than being painted.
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
 * Null until the first read of InfoSmall; after that it holds the one built vector that every read
 * returns.
 */
private var cachedInfoSmall: ImageVector? = null

public val PrismIcons.IconStyle.InfoSmall: ImageVector
    get() {
        cachedInfoSmall?.let {
            return it
        }
        val value = ImageVector.Builder(
            name = "ZMPrismIcons.Filled.InfoSmall",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // This path relies on winding direction. Switching to even-odd would still leave the
            // holes, because the subpaths do not overlap each other. Reversing the point order of
            // the stem or the dot, however, would fill it solid.
            path(
                fill = SolidColor(Color(0xFF3B90F7)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Outer disc of radius 7 centred at (8, 8), inset 1 unit from every viewport edge.
                // It is traced bottom, right, top, left with sixteen short curves instead of four
                // quarter arcs.
                moveTo(x = 8.0f, y = 15.0f)
                curveTo(x1 = 8.9562f, y1 = 15.0f, x2 = 9.8552f, y2 = 14.817f, x3 = 10.6971f, y3 = 14.451f)
                curveTo(x1 = 11.5435f, y1 = 14.085f, x2 = 12.2892f, y2 = 13.5794f, x3 = 12.9343f, y3 = 12.9343f)
                curveTo(x1 = 13.5794f, y1 = 12.2892f, x2 = 14.085f, y2 = 11.5458f, x3 = 14.451f, y3 = 10.7039f)
                curveTo(x1 = 14.817f, y1 = 9.8575f, x2 = 15.0f, y2 = 8.9562f, x3 = 15.0f, y3 = 8.0f)
                curveTo(x1 = 15.0f, y1 = 7.0438f, x2 = 14.817f, y2 = 6.1448f, x3 = 14.451f, y3 = 5.3029f)
                curveTo(x1 = 14.085f, y1 = 4.4565f, x2 = 13.5794f, y2 = 3.7108f, x3 = 12.9343f, y3 = 3.0657f)
                curveTo(x1 = 12.2892f, y1 = 2.4206f, x2 = 11.5435f, y2 = 1.915f, x3 = 10.6971f, y3 = 1.549f)
                curveTo(x1 = 9.8506f, y1 = 1.183f, x2 = 8.9494f, y2 = 1.0f, x3 = 7.9931f, y3 = 1.0f)
                curveTo(x1 = 7.0369f, y1 = 1.0f, x2 = 6.1356f, y2 = 1.183f, x3 = 5.2892f, y3 = 1.549f)
                curveTo(x1 = 4.4474f, y1 = 1.915f, x2 = 3.7039f, y2 = 2.4206f, x3 = 3.0588f, y3 = 3.0657f)
                curveTo(x1 = 2.4183f, y1 = 3.7108f, x2 = 1.915f, y2 = 4.4565f, x3 = 1.549f, y3 = 5.3029f)
                curveTo(x1 = 1.183f, y1 = 6.1448f, x2 = 1.0f, y2 = 7.0438f, x3 = 1.0f, y3 = 8.0f)
                curveTo(x1 = 1.0f, y1 = 8.9562f, x2 = 1.183f, y2 = 9.8575f, x3 = 1.549f, y3 = 10.7039f)
                curveTo(x1 = 1.915f, y1 = 11.5458f, x2 = 2.4206f, y2 = 12.2892f, x3 = 3.0657f, y3 = 12.9343f)
                curveTo(x1 = 3.7108f, y1 = 13.5794f, x2 = 4.4543f, y2 = 14.085f, x3 = 5.2961f, y3 = 14.451f)
                curveTo(x1 = 6.1425f, y1 = 14.817f, x2 = 7.0438f, y2 = 15.0f, x3 = 8.0f, y3 = 15.0f)
                close()

                // Stem tracing starts at the base's lower left. It runs along a base about 1 unit
                // high, from x 6.24 to 10.16, up a column from x 7.64 to 8.77, and out to a serif
                // spanning y 6.73 to 7.73. This order runs against the disc, so the stem becomes a
                // hole.
                moveTo(x = 6.76471f, y = 11.9667f)
                curveTo(x1 = 6.6183f, y1 = 11.9667f, x2 = 6.4948f, y2 = 11.9209f, x3 = 6.3941f, y3 = 11.8294f)
                curveTo(x1 = 6.2935f, y1 = 11.7333f, x2 = 6.2431f, y2 = 11.6121f, x3 = 6.2431f, y3 = 11.4657f)
                curveTo(x1 = 6.2431f, y1 = 11.3284f, x2 = 6.2935f, y2 = 11.2118f, x3 = 6.3941f, y3 = 11.1157f)
                curveTo(x1 = 6.4948f, y1 = 11.015f, x2 = 6.6183f, y2 = 10.9647f, x3 = 6.7647f, y3 = 10.9647f)
                horizontalLineTo(x = 7.63627f)
                verticalLineTo(y = 7.73235f)
                horizontalLineTo(x = 6.88137f)
                curveTo(x1 = 6.7395f, y1 = 7.7324f, x2 = 6.6183f, y2 = 7.6866f, x3 = 6.5176f, y3 = 7.5951f)
                curveTo(x1 = 6.417f, y1 = 7.499f, x2 = 6.3667f, y2 = 7.3778f, x3 = 6.3667f, y3 = 7.2314f)
                curveTo(x1 = 6.3667f, y1 = 7.0941f, x2 = 6.417f, y2 = 6.9775f, x3 = 6.5176f, y3 = 6.8814f)
                curveTo(x1 = 6.6183f, y1 = 6.7807f, x2 = 6.7395f, y2 = 6.7304f, x3 = 6.8814f, y3 = 6.7304f)
                horizontalLineTo(x = 8.21275f)
                curveTo(x1 = 8.3957f, y1 = 6.7304f, x2 = 8.5330f, y2 = 6.7899f, x3 = 8.6245f, y3 = 6.9088f)
                curveTo(x1 = 8.7206f, y1 = 7.0278f, x2 = 8.7686f, y2 = 7.1833f, x3 = 8.7686f, y3 = 7.3755f)
                verticalLineTo(y = 10.9647f)
                horizontalLineTo(x = 9.6402f)
                curveTo(x1 = 9.7866f, y1 = 10.9647f, x2 = 9.9101f, y2 = 11.015f, x3 = 10.0108f, y3 = 11.1157f)
                curveTo(x1 = 10.1114f, y1 = 11.2118f, x2 = 10.1618f, y2 = 11.3284f, x3 = 10.1618f, y3 = 11.4657f)
                curveTo(x1 = 10.1618f, y1 = 11.6121f, x2 = 10.1114f, y2 = 11.7333f, x3 = 10.0108f, y3 = 11.8294f)
                curveTo(x1 = 9.9101f, y1 = 11.9209f, x2 = 9.7866f, y2 = 11.9667f, x3 = 9.6402f, y3 = 11.9667f)
                horizontalLineTo(x = 6.76471f)
                close()

                // Dot: a roughly round hole centred near (7.94, 4.63) with a radius of about 0.93,
                // also wound against the disc. Its bottom at y 5.56 leaves a gap of about 1.2
                // above the serif.
                moveTo(x = 7.93824f, y = 5.55686f)
                curveTo(x1 = 7.682f, y1 = 5.5569f, x2 = 7.4624f, y2 = 5.4676f, x3 = 7.2794f, y3 = 5.2892f)
                curveTo(x1 = 7.101f, y1 = 5.1062f, x2 = 7.0118f, y2 = 4.8866f, x3 = 7.0118f, y3 = 4.6304f)
                curveTo(x1 = 7.0118f, y1 = 4.3696f, x2 = 7.101f, y2 = 4.15f, x3 = 7.2794f, y3 = 3.9716f)
                curveTo(x1 = 7.4624f, y1 = 3.7886f, x2 = 7.682f, y2 = 3.6971f, x3 = 7.9382f, y3 = 3.6971f)
                curveTo(x1 = 8.199f, y1 = 3.6971f, x2 = 8.4163f, y2 = 3.7886f, x3 = 8.5902f, y3 = 3.9716f)
                curveTo(x1 = 8.7686f, y1 = 4.15f, x2 = 8.8578f, y2 = 4.3696f, x3 = 8.8578f, y3 = 4.6304f)
                curveTo(x1 = 8.8578f, y1 = 4.8866f, x2 = 8.7686f, y2 = 5.1062f, x3 = 8.5902f, y3 = 5.2892f)
                curveTo(x1 = 8.4163f, y1 = 5.4676f, x2 = 8.199f, y2 = 5.5569f, x3 = 7.9382f, y3 = 5.5569f)
                close()
            }
        }.build()

        // The cache is stored only after build() returns, so a build that throws leaves it null
        // and the next read tries again.
        cachedInfoSmall = value

        return value
    }
