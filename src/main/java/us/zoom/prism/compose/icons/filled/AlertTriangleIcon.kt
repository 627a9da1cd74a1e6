/*
 * Builds the alert-triangle vector on its first read and caches it in a file-private variable, so
 * later reads of this PrismIcons.IconStyle extension property return the same ImageVector. The
 * single path holds a rounded triangle with a bar and a dot inside. It uses the EvenOdd fill rule,
 * so the inner shapes become holes whatever direction they are traced in.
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
 * Cached imagevector for AlertTriangle.
 */
private var _alertTriangle: ImageVector? = null

/**
 * Alert triangle icon.
 */
val PrismIcons.IconStyle.AlertTriangle: ImageVector
    get() {
        // When a vector is already stored, it is returned without rebuilding.
        if (_alertTriangle != null) return _alertTriangle!!
        _alertTriangle = ImageVector.Builder(
            name = "ZMPrismIcons.Filled.AlertTriangle",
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
                // The outline rounds each corner with a cubic curve set between straight edges.
                // The apex runs between (6.21954, 1.5714) and (9.78287, 1.57143), and the base
                // lies along y 15.5 from x 2.0623 to 13.9401. Some control points, such as x
                // -0.5112 and 16.5136, lie outside the 0 to 16 viewport, although the endpoints do
                // not.
                moveTo(9.78287F, 1.57143F)
                curveTo(8.991F, 0.1429F, 7.0114F, 0.1429F, 6.2195F, 1.5714F)
                lineTo(0.280647F, 12.2857F)
                curveTo(-0.5112F, 13.7143F, 0.4786F, 15.5F, 2.0623F, 15.5F)
                // horizontalLineTo takes an absolute x and keeps y at 15.5, which draws the flat
                // base.
                horizontalLineTo(13.9401F)
                curveTo(15.5238F, 15.5F, 16.5136F, 13.7143F, 15.7218F, 12.2857F)
                lineTo(9.78287F, 1.57143F)
                close()
                // The bar tapers from about 1.5 units wide at y 5 to about 0.75 units near its
                // bottom at y 10.456.
                moveTo(8.00313F, 5.0F)
                curveTo(7.5543F, 5.0F, 7.2021F, 5.3849F, 7.2418F, 5.8319F)
                lineTo(7.62132F, 10.1105F)
                curveTo(7.6387F, 10.3061F, 7.8025F, 10.456F, 7.9988F, 10.456F)
                curveTo(8.1949F, 10.456F, 8.3585F, 10.3065F, 8.3763F, 10.1113F)
                lineTo(8.76436F, 5.83342F)
                curveTo(8.805F, 5.3858F, 8.4525F, 5.0F, 8.0031F, 5.0F)
                close()
                // The dot spans x 7.179 to 8.829 and y 11.281 to 12.942.
                moveTo(7.42097F, 12.755F)
                curveTo(7.5823F, 12.8797F, 7.7766F, 12.942F, 8.004F, 12.942F)
                curveTo(8.224F, 12.942F, 8.4146F, 12.8833F, 8.576F, 12.766F)
                curveTo(8.7446F, 12.6413F, 8.829F, 12.4213F, 8.829F, 12.106F)
                curveTo(8.829F, 11.7907F, 8.7446F, 11.5743F, 8.576F, 11.457F)
                curveTo(8.4146F, 11.3397F, 8.224F, 11.281F, 8.004F, 11.281F)
                curveTo(7.7766F, 11.281F, 7.5823F, 11.3397F, 7.421F, 11.457F)
                curveTo(7.2596F, 11.5743F, 7.179F, 11.7907F, 7.179F, 12.106F)
                curveTo(7.179F, 12.414F, 7.2596F, 12.6303F, 7.421F, 12.755F)
                close()
            }
        }.build()
        return _alertTriangle!!
    }
