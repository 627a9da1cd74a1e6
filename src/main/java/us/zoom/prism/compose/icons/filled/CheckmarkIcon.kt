/*
 * Builds the checkmark vector on its first read and caches it in a file-private variable, so later
 * reads of this PrismIcons.IconStyle extension property return that same ImageVector. It is one
 * EvenOdd-filled closed subpath, the check shape itself, with no inner cut-outs.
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
 * Cached imagevector for Checkmark.
 */
private var _checkmark: ImageVector? = null

/**
 * Checkmark icon.
 */
val PrismIcons.IconStyle.Checkmark: ImageVector
    get() {
        if (_checkmark != null) return _checkmark!!
        _checkmark = ImageVector.Builder(
            name = "ZMPrismIcons.Filled.Checkmark",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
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
                // The outline starts at the long arm's rounded top-right end and runs down to the
                // bottom tip near (6.05, 15.0). It then goes up the short arm to a rounded end
                // near (0.29, 8.29), whose control points reach x -0.0976, comes back in to the
                // inner corner (5.92576, 12.5116), and rises to the start.
                moveTo(15.6332F, 2.22607F)
                curveTo(16.0607F, 2.5758F, 16.1237F, 3.2058F, 15.774F, 3.6333F)
                lineTo(6.77396F, 14.6333F)
                curveTo(6.595F, 14.8519F, 6.332F, 14.9847F, 6.0498F, 14.9988F)
                curveTo(5.7676F, 15.0129F, 5.4927F, 14.9069F, 5.2929F, 14.7071F)
                lineTo(0.292893F, 9.70714F)
                curveTo(-0.0976F, 9.3166F, -0.0976F, 8.6835F, 0.2929F, 8.2929F)
                curveTo(0.6834F, 7.9024F, 1.3166F, 7.9024F, 1.7071F, 8.2929F)
                lineTo(5.92576F, 12.5116F)
                lineTo(14.226F, 2.36679F)
                curveTo(14.5758F, 1.9393F, 15.2058F, 1.8763F, 15.6332F, 2.2261F)
                close()
            }
        }.build()
        // The cache was assigned just above, so the non-null assertion cannot fail here.
        return _checkmark!!
    }
