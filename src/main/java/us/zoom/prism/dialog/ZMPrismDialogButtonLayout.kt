/*
 * Lays out dialog buttons in one row when they fit and stacks them vertically when they do not,
 * choosing the arrangement inside onMeasure. Every switch goes through setStacked, which changes
 * orientation, gravity and spacer visibility and reverses the child order. After measuring, a
 * minimum height is worked out from the first visible button and applied to the view.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.videomeetings.R

class ZMPrismDialogButtonLayout(context: Context, attrs: AttributeSet?) :
    ZMPrismLinearLayout(context, attrs) {

    companion object {
        private const val SPACER_DP = 16
    }

    private var stacked = false
    /**
     * Width from the previous measure pass. Because it starts at -1, a stacked layout always
     * retries the horizontal row on its first pass.
     */
    private var lastWidth = -1

    init {
        if (orientation == VERTICAL) {
            setStacked(true)
        }
    }

    private fun indexOfVisibleChild(startIndex: Int): Int {
        for (i in startIndex until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                return i
            }
        }
        return -1
    }

    private fun setStacked(stacked: Boolean) {
        if (this.stacked != stacked) {
            this.stacked = stacked
            orientation = if (stacked) VERTICAL else HORIZONTAL
            gravity = if (stacked) Gravity.END else Gravity.BOTTOM
            findViewById<View>(R.id.spacer)?.visibility =
                if (stacked) View.GONE else View.INVISIBLE
            // Reverse the child order
            for (i in childCount - 2 downTo 0) {
                // Each child, from the second-to-last down to the first, is moved to the end,
                // which reverses the order: A,B,C becomes A,C,B and then C,B,A.
                bringChildToFront(getChildAt(i))
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A wider width than last time may now fit the row, so the layout goes back to horizontal
        // before measuring.
        if (width > lastWidth && stacked) {
            setStacked(false)
        }
        lastWidth = width
        var initialWidthMeasureSpec = widthMeasureSpec
        var measureNonStacked = false
        if (!stacked && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // The row is measured with AT_MOST first, so overflowing children set
            // MEASURED_STATE_TOO_SMALL instead of being squeezed into the exact width.
            initialWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
            measureNonStacked = true
        }
        super.onMeasure(initialWidthMeasureSpec, heightMeasureSpec)
        // If the row overflows, the buttons are stacked and measured again with the caller's spec.
        // Otherwise, a row measured with AT_MOST is measured again with the exact spec.
        if (!stacked && (measuredWidthAndState and MEASURED_STATE_MASK) == MEASURED_STATE_TOO_SMALL) {
            setStacked(true)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else if (measureNonStacked) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        val primaryButtonIsVisible = indexOfVisibleChild(0)
        var minHeight = 0
        if (primaryButtonIsVisible >= 0) {
            val primaryButton = getChildAt(primaryButtonIsVisible)
            val lp = primaryButton.layoutParams as ZMPrismLinearLayout.LayoutParams
            // A stack adds the next visible button's top padding plus 16dp (32 px at density 2.0),
            // while a row adds the bottom padding instead.
            minHeight = paddingTop + primaryButton.measuredHeight + lp.topMargin + lp.bottomMargin
            if (stacked) {
                // Reserve space for the secondary button
                val secondaryButtonIsVisible = indexOfVisibleChild(primaryButtonIsVisible + 1)
                if (secondaryButtonIsVisible >= 0) {
                    val secondaryButton = getChildAt(secondaryButtonIsVisible)
                    val spacerHeight = secondaryButton.paddingTop
                    val spacerDp = (SPACER_DP * resources.displayMetrics.density).toInt()
                    minHeight += spacerHeight + spacerDp
                }
            } else {
                minHeight += paddingBottom
            }
        }

        if (ViewCompat.getMinimumHeight(this) != minHeight) {
            minimumHeight = minHeight

            // A spec of 0 is UNSPECIFIED with size 0. In that case the layout is measured again so
            // that the new minimum height takes effect.
            if (heightMeasureSpec == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
