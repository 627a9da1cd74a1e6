package us.zoom.prism.badge

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import us.zoom.prism.image.ZMPrismImageView

/**
 * An image view that shows a [NotifierBadgeDrawable] as its only image.
 */
class ZMPrismNotifierBadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismImageView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Declared before init, so the badge already exists when init hands it to super.
     */
    private val badge: NotifierBadgeDrawable = NotifierBadgeDrawable(context)

    init {
        // Calls super directly because this class's own setImageDrawable ignores every drawable.
        super.setImageDrawable(badge)
    }

    /**
     * The color style of the badge.
     */
    var colorStyle: NotifierBadgeDrawable.ColorStyle
        get() = badge.style
        set(value) {
            badge.style = value
        }

    /**
     * Whether to display the count as a number inside the badge. Requests a
     * layout if the badge size changes while the view wraps its content.
     */
    var showNumber: Boolean
        get() = badge.showText
        @JvmName("updateShowNumber") set(value) {
            runAndRelayout { badge.setShowText(value) }
        }

    /** The call form most callers use; the same as assigning showNumber. */
    fun setShowNumber(value: Boolean) {
        showNumber = value
    }

    /**
     * The current notification count. Requests a layout if the badge size
     * changes while the view wraps its content.
     */
    var count: Int
        get() = badge.count
        @JvmName("updateCount") set(value) {
            runAndRelayout { badge.count = value }
        }

    /** The call form most callers use; the same as assigning count. */
    fun setCount(value: Int) {
        count = value
    }

    /**
     * The maximum count of the badge. Requests a layout if the badge size
     * changes while the view wraps its content.
     */
    var maxCount: Int
        get() = badge.maxCount
        set(value) {
            runAndRelayout { badge.maxCount = value }
        }

    /**
     * Custom description of the badge; may be `null`.
     */
    var customBadgeDesc: NotifierBadgeDrawable.CountFormatter?
        get() = badge.formatter
        set(value) {
            badge.formatter = value
        }

    /**
     * Sizes are compared only when a dimension wraps content. With no layout params or fixed
     * sizes, a size change cannot alter the measured size, so no layout is requested.
     */
    private fun runAndRelayout(update: () -> Unit) {
        val lp = layoutParams
        if (lp != null && (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT
                        || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
        ) {
            val prevW = badge.intrinsicWidth
            val prevH = badge.intrinsicHeight
            update()
            // Checks width and height separately, so a change in either one triggers a layout.
            if (badge.intrinsicWidth != prevW || badge.intrinsicHeight != prevH) {
                requestLayout()
            }
        } else {
            update()
        }
    }

    // Prevent external override of badge drawable
    override fun setImageDrawable(drawable: Drawable?) {
        // ignore
    }

    /**
     * Ignored as well, so a resource id cannot replace the badge either.
     */
    override fun setImageResource(resId: Int) {
        // ignore
    }
}
