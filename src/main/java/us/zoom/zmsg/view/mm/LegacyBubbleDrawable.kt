package us.zoom.zmsg.view.mm

import android.content.Context

/** The message bubble of the earlier design: the same shape as [BubbleDrawable] with smaller corners. */
class LegacyBubbleDrawable @JvmOverloads constructor(
    context: Context,
    msgState: Int,
    noTitle: Boolean,
    isFrom: Boolean,
    bottomCorner: Boolean,
    isStroke: Boolean = false,
    emptyMessage: Boolean = false,
    leftPaddingdp: Int = 0,
    bottomPaddingdp: Int = 0
) : BubbleDrawable(context, msgState, noTitle, isFrom, bottomCorner, isStroke, emptyMessage, leftPaddingdp, bottomPaddingdp) {

    override fun cornerRadiusDp(): Int = 6
}
