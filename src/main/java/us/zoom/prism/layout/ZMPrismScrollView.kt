/*
 * Wraps NestedScrollView with the same BackgroundHelper and rounded-drawable handling as the other
 * layouts. It clips content to the outline when the drawable's four corner radii are equal and
 * non-zero. It can also measure a child whose height is match_parent against the scroll view's own
 * height spec. The prismAllowMatchParent attribute or setAllowMatchParent sets that flag, and both
 * measure overrides check it on each measure pass, falling back to NestedScrollView otherwise.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.extension.setBackgroundKeepPadding
import us.zoom.videomeetings.R

@Suppress("unused")
open class ZMPrismScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val themeHelper = BackgroundHelper(this)
    private var allowMatchParent = false

    init {

        themeHelper.applyAttributes(attrs, defStyleAttr)

        ZMPrismRoundedDrawable.fromAttributes(context, attrs, defStyleAttr, 0).let { drawable ->
            if (drawable != null) {
                setBackgroundKeepPadding(drawable)

                // Clip only when all corners share the same non-zero radius
                when {
                    // Example: radii 12, 12, 12, 12 reach else and enable clipping; 12, 12, 0, 0
                    // stop at the bottom-left check and leave clipping off.
                    drawable.topLeftRadius == 0f -> Unit
                    drawable.topLeftRadius != drawable.topRightRadius -> Unit
                    drawable.topRightRadius != drawable.bottomLeftRadius -> Unit
                    drawable.bottomLeftRadius != drawable.bottomRightRadius -> Unit
                    else -> clipToOutline = true
                }
            }
        }

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismScrollView,
            defStyleAttr,
            0,
        ).apply {
            allowMatchParent = getBoolean(R.styleable.ZMPrismScrollView_prismAllowMatchParent, false)
            recycle()
        }
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp: ViewGroup.LayoutParams = child.layoutParams
        // NestedScrollView measures child height as unspecified. Here getChildMeasureSpec turns
        // match_parent into an exact size: with an exact parent height of 800 and padding 16 + 16,
        // the child is measured at exactly 768.
        if (allowMatchParent && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight, lp.width)
            val childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, paddingTop + paddingBottom, lp.height)
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } else {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
        }
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ) {
        // The cast throws if a child's params are not MarginLayoutParams.
        val lp = child.layoutParams as MarginLayoutParams
        if (allowMatchParent && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val childWidthMeasureSpec = getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed,
                lp.width,
            )
            // Margins and heightUsed are subtracted too: 800 minus 16 + 16 + 8 + 8 gives 752.
            val childHeightMeasureSpec = getChildMeasureSpec(
                parentHeightMeasureSpec,
                paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin + heightUsed,
                lp.height,
            )
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
        }
    }

    fun setAllowMatchParent(measure: Boolean) {
        allowMatchParent = measure
        // Triggers a new measure pass so the changed flag takes effect.
        requestLayout()
    }

    override fun setBackgroundResource(resid: Int) {
        // Skips super, so only BackgroundHelper handles the resource id.
        themeHelper.applyBackgroundResource(resid)
    }
}
