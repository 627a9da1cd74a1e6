package us.zoom.zmsg.view.mm

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

/**
 * The background of a message bubble: a rounded rectangle in the incoming or outgoing colour, a
 * darker one while pressed. Without a title the corner at the sender's side is square so the
 * bubble joins the one above; bottomCorner rounds the bottom corners too. An empty message gets
 * no fill, only the outline when isStroke; the paddings are in dp.
 */
open class BubbleDrawable @JvmOverloads constructor(
    context: Context,
    msgState: Int,
    noTitle: Boolean,
    isFrom: Boolean,
    bottomCorner: Boolean,
    isStroke: Boolean = false,
    emptyMessage: Boolean = false,
    leftPaddingdp: Int = 0,
    bottomPaddingdp: Int = 0
) : StateListDrawable() {

    private val paddingRect = Rect()

    /** The corner radius in dp. */
    protected open fun cornerRadiusDp(): Int = 12

    init {
        val radius = UiUtils.dpToPxWithContext(context, cornerRadiusDp().toFloat()).toFloat()
        val fill = ContextCompat.getColor(context, if (isFrom) R.color.zm_msg_bubble_incoming else R.color.zm_msg_bubble_outgoing)
        val pressed = ContextCompat.getColor(context, R.color.zm_v2_chat_btn_border)
        val top = if (noTitle) 0f else radius
        val bottom = if (bottomCorner) radius else 0f
        // Corners: top-left, top-right, bottom-right, bottom-left (x and y each); the sender's side is the square one.
        val radii = if (isFrom) {
            floatArrayOf(top, top, radius, radius, bottom, bottom, bottom, bottom)
        } else {
            floatArrayOf(radius, radius, top, top, bottom, bottom, bottom, bottom)
        }
        fun shape(color: Int) = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = radii
            setColor(if (emptyMessage) Color.TRANSPARENT else color)
            if (isStroke) setStroke(UiUtils.dpToPxWithContext(context, 1f), pressed)
        }
        addState(intArrayOf(android.R.attr.state_pressed), shape(pressed))
        addState(intArrayOf(), shape(fill))
        val left = UiUtils.dpToPxWithContext(context, leftPaddingdp.toFloat())
        val bottomPad = UiUtils.dpToPxWithContext(context, bottomPaddingdp.toFloat())
        paddingRect.set(left, 0, 0, bottomPad)
    }

    override fun getPadding(padding: Rect): Boolean {
        padding.set(paddingRect)
        return paddingRect.left != 0 || paddingRect.top != 0 || paddingRect.right != 0 || paddingRect.bottom != 0
    }
}
