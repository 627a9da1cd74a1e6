/*
 * A RecyclerView that first applies background attributes through a background helper. It then
 * builds a rounded drawable from the same attributes and, if one results, sets it as the
 * background while keeping the padding. Outline clipping is turned on for uniform rounded corners.
 * Later background-resource calls go only through the helper.
 */
package us.zoom.prism.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Stable
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.extension.setBackgroundKeepPadding

/**
 * Prism [RecyclerView].
 *
 * This class is open so that it can be extended.
 */
@Stable
open class ZMPrismRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val backgroundHelper = BackgroundHelper(this)

    init {
        backgroundHelper.applyAttributes(
            attrs,
            defStyleAttr
        )

        // A null result skips the background and clipping steps below.
        val drawable = ZMPrismRoundedDrawable.fromAttributes(
            context = context,
            attrs = attrs,
            defStyleAttr = defStyleAttr,
            0
        )

        if (drawable != null) {
            setBackgroundKeepPadding(drawable)
            // Clip to the outline only when all corner radii are equal and non-zero
            if (
                drawable.topLeftRadius != 0f &&
                drawable.topLeftRadius == drawable.topRightRadius &&
                drawable.topRightRadius == drawable.bottomLeftRadius &&
                drawable.bottomLeftRadius == drawable.bottomRightRadius
            ) {
                // For example, radii 8, 8, 8, 8 enable clipping, while 8, 8, 0, 0 or all 0 leave
                // it off.
                clipToOutline = true
            }
        }
    }

    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.applyBackgroundResource(resId)
    }
}
