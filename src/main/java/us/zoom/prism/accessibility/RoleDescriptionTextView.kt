/*
 * A text view that draws nothing and measures zero but lays itself out as one pixel at its
 * parent's center, so accessibility services can still reach it and announce roleDescription as
 * its role.
 */
package us.zoom.prism.accessibility

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R

/**
 * An invisible view with custom role description.
 */
class RoleDescriptionTextView(context: Context) : ZMPrismTextView(context) {

    var roleDescription: String = context.getString(R.string.zm_prism_acc_role_button)

    override fun onDraw(canvas: Canvas) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    /**
     * Skips layout when the parent is not a View or has zero width or height. Example: a 101 by 50
     * parent gives bounds 50,25 to 51,26.
     */
    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        var parentWidth = 0
        var parentHeight = 0
        val parent = parent
        if (parent is View) {
            val view: View = parent
            parentWidth = view.width
            parentHeight = view.height
        }
        if (parentWidth == 0 || parentHeight == 0) {
            return
        }
        // Occupy a single pixel at the parent's center.
        val centerX = (parentWidth * 0.5).toInt()
        val centerY = (parentHeight * 0.5).toInt()
        super.layout(centerX, centerY, centerX + 1, centerY + 1)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Set after super so the base initialization cannot overwrite it.
        AccessibilityNodeInfoCompat.wrap(info).roleDescription = roleDescription
    }

}
