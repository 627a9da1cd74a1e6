/*
 * Measures and lays out a dialog as one vertical column made of a top panel, a single content or
 * custom panel and a button panel. It shares the height between these panels itself when they are
 * the only visible children, and falls back to LinearLayoutCompat's measuring otherwise. onMeasure
 * calls measureVertical, which measures the panels in a fixed order, sets the measured size and,
 * when the width is not exact, widens match_parent children through forceUniformWidth. onLayout
 * then places the visible children from top to bottom with their margins, positioning each one
 * horizontally by gravity. Styled attributes and background resources are passed to
 * BackgroundHelper.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.videomeetings.R

/**
 * Vertical dialog layout that measures its title, content and button panels itself
 * and applies the dynamic theme background.
 */
class ZMPrismDialogLayout(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    companion object {

        /**
         * Returns the minimum height of this view, or of its only child when none is set.
         */
        private fun View.minimumHeightOfTree(): Int {
            val minHeight: Int = ViewCompat.getMinimumHeight(this)
            if (minHeight > 0) return minHeight
            return (this as? ViewGroup)?.let {
                return if (it.childCount == 1) {
                    it.getChildAt(0).minimumHeightOfTree()
                } else {
                    0
                }
            } ?: 0
        }
    }

    private val dynamicTheme = BackgroundHelper(this)

    init {
        dynamicTheme.applyAttributes(attrs, 0)
    }

    private fun measureVertical(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ): Boolean {

        // Only the top, content/custom and button panels are measured here.
        var topPanel: View? = null
        var buttonPanel: View? = null
        var customContentPanel: View? = null

        // This flag is cleared when a visible child has an unknown id or when a second
        // content/custom panel appears. In that case measureVertical returns false and the default
        // pass runs.
        var recognized = true

        val childCount = this.childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility == GONE) {
                continue
            }
            when (val id = childView.id) {
                R.id.topPanel -> topPanel = childView
                R.id.buttonPanel -> buttonPanel = childView
                R.id.contentPanel, R.id.customPanel -> {
                    if (customContentPanel != null) {
                        recognized = false
                        break
                    }
                    customContentPanel = childView
                }
                else -> {
                    recognized = false
                    break
                }
            }
        }

        // If unrecognized cases have appeared, use the default measurement recursion.
        if (!recognized) {
            return false
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // Running total of the height used so far, starting from the vertical padding.
        var combinedHeightSize = 0 + paddingTop + paddingBottom
        var childState = 0

        if (topPanel != null) {
            // A height spec of 0 is UNSPECIFIED, so the title takes its natural height.
            topPanel.measure(widthMeasureSpec, 0)
            val topAllocation = topPanel.measuredHeight
            combinedHeightSize += topAllocation
            childState = View.combineMeasuredStates(childState, topPanel.measuredState)
        }

        var buttonHeight = 0
        var buttonWantsHeight = 0

        if (buttonPanel != null) {
            buttonPanel.measure(widthMeasureSpec, 0)
            // For now, only the button panel's minimum height is reserved. The rest of its natural
            // height is kept in buttonWantsHeight and granted later only if space is left over.
            // For example, a natural height of 150 with a minimum of 60 reserves 60 and wants 90.
            buttonHeight = buttonPanel.minimumHeightOfTree() // make it the smallest size
            buttonWantsHeight = buttonPanel.measuredHeight - buttonHeight
            combinedHeightSize += buttonHeight
            childState = View.combineMeasuredStates(childState, buttonPanel.measuredState)
        }

        var customContentHeight = 0

        if (customContentPanel != null) {
            // The content is offered whatever remains of the parent's size after padding, the
            // title and the minimum button height. This uses the parent's mode and is clamped at
            // 0. Under UNSPECIFIED, the content is unconstrained.
            val customContentHeightSpec: Int = when (heightMode) {
                MeasureSpec.UNSPECIFIED -> MeasureSpec.UNSPECIFIED
                else -> MeasureSpec.makeMeasureSpec(
                    (heightSize - combinedHeightSize).coerceAtLeast(0),
                    heightMode
                )
            }
            customContentPanel.measure(widthMeasureSpec, customContentHeightSpec)
            customContentHeight = customContentPanel.measuredHeight
            combinedHeightSize += customContentHeight
            childState = View.combineMeasuredStates(childState, customContentPanel.measuredState)
        }

        // Example: with height AT_MOST 1000, no padding, a 100 px title and a 150 px button panel
        // whose minimum is 60, the content is offered 840 and takes 800. That leaves 40, which the
        // buttons receive, reaching 100 for a total of 1000.
        var remainingHeightAllocation = heightSize - combinedHeightSize

        if (buttonPanel != null) {
            // The reserved minimum is swapped for the final height. When nothing is left, give is
            // not positive, and the panel is measured at exactly its minimum height.
            combinedHeightSize -= buttonHeight
            val give = remainingHeightAllocation.coerceAtMost(buttonWantsHeight)
            if (give > 0) {
                remainingHeightAllocation -= give
                buttonHeight += give
            }
            val buttonHeightSpec = MeasureSpec.makeMeasureSpec(
                buttonHeight,
                MeasureSpec.EXACTLY
            )
            buttonPanel.measure(widthMeasureSpec, buttonHeightSpec)
            combinedHeightSize += buttonPanel.measuredHeight
            childState = View.combineMeasuredStates(childState, buttonPanel.measuredState)
        }

        // Give any height still left to the content panel.
        if (customContentPanel != null && remainingHeightAllocation > 0) {
            // The content is measured again with its earlier height plus the leftover, in the
            // parent's mode, so that under EXACTLY it fills the column.
            combinedHeightSize -= customContentHeight
            val customContentHeightSpec = MeasureSpec.makeMeasureSpec(
                customContentHeight + remainingHeightAllocation,
                heightMode
            )
            customContentPanel.measure(widthMeasureSpec, customContentHeightSpec)
            combinedHeightSize += customContentPanel.measuredHeight
            childState = View.combineMeasuredStates(childState, customContentPanel.measuredState)
        }

        // Obtain maxWidth from measurement of all visible child views.
        var maxWidth = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility == GONE) {
                continue
            }
            maxWidth = maxWidth.coerceAtLeast(childView.measuredWidth)
        }

        // The width is the widest visible child plus horizontal padding, resolved with the
        // children's combined state. The height is resolved without child state.
        maxWidth += paddingLeft + paddingRight

        setMeasuredDimension(
            View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
            View.resolveSizeAndState(combinedHeightSize, heightMeasureSpec, 0)
        )

        // Without an exact width, match_parent children were measured against a loose width. They
        // are therefore measured again at this layout's final width.
        if (widthMode != MeasureSpec.EXACTLY) {
            forceUniformWidth(childCount, heightMeasureSpec)
        }

        return true
    }

    /**
     * Each visible match_parent child gets an exact width spec equal to this layout's measured
     * width. measureChildWithMargins then subtracts padding and margins from it.
     */
    private fun forceUniformWidth(count: Int, heightMeasureSpec: Int) {
        // Pretend that the linear layout has an exact size.
        val uniformMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        for (i in 0 until count) {
            val childView = getChildAt(i)
            if (childView.visibility != GONE) {
                val layoutParams = childView.layoutParams as LinearLayoutCompat.LayoutParams
                if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // Temporarily force children to reuse their old measured height.
                    val oldHeight = layoutParams.height
                    // A fixed lp.height turns the child's height spec into EXACTLY its current
                    // measured height, so only the width changes. The original value is restored
                    // afterwards.
                    layoutParams.height = childView.measuredHeight

                    // Remeasure with new dimensions.
                    measureChildWithMargins(childView, uniformMeasureSpec, 0, heightMeasureSpec, 0)
                    layoutParams.height = oldHeight
                }
            }
        }
    }

    private fun setChildFrame(
        child: View,
        left: Int,
        top: Int,
        width: Int,
        height: Int
    ) {
        child.layout(left, top, left + width, top + height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft: Int = paddingLeft

        val width = r - l
        val childRight = width - paddingRight

        // Space available to child
        val childSpace = width - paddingLeft - getPaddingRight()

        // measuredHeight already includes padding. With BOTTOM gravity, a 1200 px tall layout with
        // a total of 1000 and no top padding starts its children at 200.
        val totalLength = measuredHeight

        var childTop: Int
        val count = childCount
        val gravity: Int = gravity
        val majorGravity: Int = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val minorGravity: Int = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK

        childTop = when (majorGravity) {
            Gravity.BOTTOM -> paddingTop + b - t - totalLength
            Gravity.CENTER_VERTICAL -> paddingTop + (b - t - totalLength) / 2
            else -> paddingTop
        }

        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child == null) {
                continue
            } else if (child.visibility != GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                val lp = child.layoutParams as LinearLayoutCompat.LayoutParams
                // A negative child gravity means it is unset, so the layout's horizontal gravity
                // is used. The result is resolved against the layout direction, so START and END
                // map to left or right.
                var gravity = lp.gravity
                if (gravity < 0) {
                    gravity = minorGravity
                }
                val layoutDirection: Int = ViewCompat.getLayoutDirection(this)
                val absoluteGravity: Int = GravityCompat.getAbsoluteGravity(gravity, layoutDirection)
                val childLeft = when (absoluteGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                    // For example, with 400 px of child space and no padding or margins, a 300 px
                    // child is placed at left 50.
                    Gravity.CENTER_HORIZONTAL -> ((childSpace - childWidth) / 2 + paddingLeft
                            + lp.leftMargin - lp.rightMargin)
                    Gravity.RIGHT, Gravity.END -> childRight - childWidth - lp.rightMargin
                    Gravity.LEFT, Gravity.START -> paddingLeft + lp.leftMargin
                    else -> paddingLeft + lp.leftMargin
                }
                childTop += lp.topMargin
                setChildFrame(
                    child,
                    childLeft,
                    childTop,
                    childWidth,
                    childHeight
                )
                childTop += childHeight + lp.bottomMargin
            }
        }
    }

    /**
     * The custom panel measurement is used only when every visible child was recognized. Otherwise
     * LinearLayoutCompat measures the layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!measureVertical(widthMeasureSpec, heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The resource goes to the dynamic theme helper instead of to super.
     */
    override fun setBackgroundResource(resId: Int) {
        dynamicTheme.applyBackgroundResource(resId)
    }
}
