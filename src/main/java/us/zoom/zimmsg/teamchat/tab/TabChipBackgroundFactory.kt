/*
 * Builds white rounded-rectangle backgrounds for tab chips and rounds corners according to the
 * chip's first or last position.
 */
package us.zoom.zimmsg.teamchat.tab

import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.utils.MessengerProvider

internal object TabChipBackgroundFactory {

    // The shape radius of the corners in px.
    private val CORNER_RADIUS = UiUtils.dpToPx(12F).toFloat()

    fun createBackground(
        isFirstPosition: Boolean,
        isLastPosition: Boolean
    ): Drawable {
        // A lone chip, both first and last, gets all four corners rounded.
        val corners = if (isFirstPosition && isLastPosition) {
            floatArrayOf(
                CORNER_RADIUS, CORNER_RADIUS,
                CORNER_RADIUS, CORNER_RADIUS,
                CORNER_RADIUS, CORNER_RADIUS,
                CORNER_RADIUS, CORNER_RADIUS
            )
        } else if (isFirstPosition && !isLastPosition) {
            // RoundRectShape reads x,y radius pairs in this order: top-left, top-right,
            // bottom-right, bottom-left. A first-only chip therefore rounds its top two corners.
            floatArrayOf(
                CORNER_RADIUS, CORNER_RADIUS,
                CORNER_RADIUS, CORNER_RADIUS,
                0F, 0F,
                0F, 0F
            )
        } else if (!isFirstPosition && isLastPosition) {
            // A last-only chip rounds its bottom-right and bottom-left corners.
            floatArrayOf(
                0F, 0F,
                0F, 0F,
                CORNER_RADIUS, CORNER_RADIUS,
                CORNER_RADIUS, CORNER_RADIUS
            )
        } else {
            // Middle chips keep square corners.
            floatArrayOf(
                0F, 0F,
                0F, 0F,
                0F, 0F,
                0F, 0F
            )
        }

        // Null inset and inner radii give a filled shape with no hole. The color is read from the
        // messenger context on each call.
        return ShapeDrawable(RoundRectShape(corners, null, null))
            .apply {
                paint.color = MessengerProvider.getContext().getColor(R.color.zm_white)
            }
    }
}
