package us.zoom.prism.badge

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.videomeetings.R

/**
 * An image view that shows a text badge drawable as its only image.
 *
 * Supports the following XML attribute:
 * - `android:text` — the text displayed inside the badge
 */
class ZMPrismTextBadgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismImageView(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Declared before init, so the badge exists when init hands it to super.
     */
    private val badge: BadgeDrawable = BadgeDrawable(context)

    /**
     * The text displayed inside the badge.
     *
     * Requests a layout if the badge size changes while the view wraps its
     * content, and updates the content description from the badge.
     */
    var text: CharSequence?
        get() = badge.text
        set(value) {
            runAndRelayout { badge.text = value }
            // The badge's text is also its content description.
            setContentDescription(badge.text)
        }

    init {
        super.setImageDrawable(badge)

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismTextBadgeImageView,
            defStyleAttr,
            0
        )
        // Assigning through the setter also sets the content description. layoutParams is still
        // null during construction, so no size comparison runs here.
        text = a.getText(R.styleable.ZMPrismTextBadgeImageView_android_text)
        // The TypedArray must not be read after recycle.
        a.recycle()
    }

    /**
     * The color style of the badge.
     */
    var colorStyle: BadgeDrawable.BadgeStyle
        get() = badge.style
        set(value) {
            badge.style = value
        }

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

    override fun setImageResource(resId: Int) {
        // ignore
    }
}
