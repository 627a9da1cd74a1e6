/*
 * Reads prismAccessibilityClickRole as a string from a view's attributes and default style, or
 * null when it is unset.
 */
package us.zoom.prism.accessibility

import android.content.Context
import android.util.AttributeSet
import us.zoom.videomeetings.R

object AccessibilityAttributeReader {

    private const val ATTR_INDEX = 0

    @JvmStatic
    fun readClickRole(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ): String? {
        val args = context.obtainStyledAttributes(
            attrs,
            intArrayOf(R.attr.prismAccessibilityClickRole), defStyleAttr, defStyleRes
        )
        val result = args.getString(ATTR_INDEX)
        // Read before recycling, since a recycled array must not be used.
        args.recycle()
        return result
    }

}
