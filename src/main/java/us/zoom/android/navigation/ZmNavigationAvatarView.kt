/*
 * Draws a ShapeableImageView with its top-right corner rounded off by erasing the area between the
 * corner and a quarter circle. The image is drawn into an offscreen layer first, so the clear
 * removes only the avatar's own pixels.
 */
package us.zoom.android.navigation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class ZmNavigationAvatarView(context: android.content.Context, attrs: android.util.AttributeSet) :
    com.google.android.material.imageview.ShapeableImageView(context, attrs) {

    private val clipPath = Path()
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val width = getWidth().toFloat()
        val height = getHeight().toFloat()
        val roundingPx = minOf(width, height) / 2F

        val saveCount = canvas.saveLayer(0f, 0f, width, height, null)
        super.onDraw(canvas)

        // Clear the top-right corner outside a quarter circle
        clipPath.reset()
        clipPath.moveTo(width, 0f)
        clipPath.lineTo(width, roundingPx)
        // The arc runs counterclockwise from (width, r) to (width - r, 0). With close(), the path
        // encloses just the corner sliver. For example, a 48x48 view gives r = 24.
        clipPath.arcTo(
            width - 2 * roundingPx,
            0f,
            width,
            2 * roundingPx,
            0f,
            -90f,
            false,
        )
        clipPath.close()

        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPath(clipPath, clearPaint)
        clearPaint.xfermode = null

        canvas.restoreToCount(saveCount)
    }
}
