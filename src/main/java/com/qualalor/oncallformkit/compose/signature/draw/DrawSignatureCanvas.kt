/*
 * Draws a drawController's strokes on a Compose Canvas. On every draw pass, each entry of pathList
 * becomes a fresh Path: it moves to the first point and then draws straight segments through the
 * remaining points. Each path is stroked in the text color, and a wrapper with no points adds
 * nothing to the path.
 */
package com.qualalor.oncallformkit.compose.signature.draw

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.qualalor.oncallformkit.R

@Composable
internal fun DrawSignatureCanvas(drawController: DrawController, modifier: Modifier = Modifier) {
    val color = colorResource(R.color.text)
    Canvas(modifier = modifier) {
        drawController.pathList.forEach { pathWrapper ->
            val path = Path()
            pathWrapper.points.forEachIndexed { index, point ->
                if (index == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
            }
            // 3.dp is turned into pixels with the canvas density, so at density 2 the line is 6 px
            // wide. Round caps and joins soften segment ends and corners between points.
            drawPath(path, color, style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round))
        }
    }
}
