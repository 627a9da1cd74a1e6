/*
 * Builds a GridLayout whose background is handled by a BackgroundHelper, or by a rounded drawable
 * from XML attributes. Its accessibility node gets its children reordered, but no click role is
 * applied. Children get this class's LayoutParams, which add an integer role read from the
 * prismAccessibilityOrder attribute. The generateLayoutParams overrides convert incoming params to
 * that type, copying the role only from params that already carry one.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.GridLayout
import us.zoom.prism.accessibility.RoleProvider
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.extension.reorderAccessibilityChildren
import us.zoom.prism.extension.setBackgroundKeepPadding
import us.zoom.videomeetings.R

open class ZMPrismGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : GridLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Kept above init, which uses it, because initializers run in source order.
     */
    private val dynamicThemeHelper: BackgroundHelper = BackgroundHelper(this)

    init {
        dynamicThemeHelper.applyAttributes(attrs, defStyleAttr)
        // When a rounded drawable is built, it is set after the helper's attributes are applied; a
        // null result leaves the background unchanged.
        ZMPrismRoundedDrawable.fromAttributes(context, attrs, defStyleAttr, 0)?.let { drawable ->
            setBackgroundKeepPadding(drawable)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        // Super fills the node before the children are reordered.
        super.onInitializeAccessibilityNodeInfo(info)
        reorderAccessibilityChildren(info)
    }

    override fun setBackgroundResource(resid: Int) {
        // Super is never called, so the resource reaches only the helper.
        dynamicThemeHelper.applyBackgroundResource(resid)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // Integer.MIN_VALUE equals GridLayout.UNDEFINED, so the row and column are left for the
        // grid to assign.
        return LayoutParams(
            spec(Integer.MIN_VALUE), spec(Integer.MIN_VALUE)
        ).apply {
            // Width and height are set after construction, replacing the sizes the spec
            // constructor gives.
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        // Smart casts select the margin or plain constructor; only this class's LayoutParams
        // passes its role on, and any other source starts at 0.
        return when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is FrameLayout.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }

    open class LayoutParams : GridLayout.LayoutParams, RoleProvider {
        companion object {
            const val MATCH_PARENT = -1
            const val WRAP_CONTENT = -2
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismGridLayout_Layout)
            // Role is 0 when the attribute is absent; recycle follows the read.
            role = typedArray.getInt(R.styleable.ZMPrismGridLayout_Layout_prismAccessibilityOrder, 0)
            typedArray.recycle()
        }

        constructor(rowSpec: GridLayout.Spec, columnSpec: GridLayout.Spec) : super(rowSpec, columnSpec)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: GridLayout.LayoutParams) : super(source)

        constructor(source: LayoutParams) : super(source) {
            this.role = source.role
        }

        override var role: Int = 0
    }
}
