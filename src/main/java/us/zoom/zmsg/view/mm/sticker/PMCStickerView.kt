package us.zoom.zmsg.view.mm.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The sticker (tip bubble) shown next to a persistent-meeting-chat anchor. */
class PMCStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Side of the anchor the sticker opens towards. */
    enum class StickerDirection { UP, DOWN, LEFT }
}
