/*
 * Hosts children in a LinearLayout whose background and accessibility are set up from XML
 * attributes at construction. The init block hands the attributes to BackgroundHelper, installs a
 * ZMPrismRoundedDrawable when one is defined, and reads a click role. At accessibility time the
 * platform fills the node first, then the children are reordered and the role is applied. Each
 * generateLayoutParams path returns the nested LayoutParams, so a child carries an accessibility
 * order read from prismAccessibilityOrder or copied from another instance of that type.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import us.zoom.prism.accessibility.AccessibilityAttributeReader
import us.zoom.prism.accessibility.RoleProvider
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.extension.applyAccessibilityRole
import us.zoom.prism.extension.reorderAccessibilityChildren
import us.zoom.prism.extension.setBackgroundKeepPadding
import us.zoom.videomeetings.R

@Suppress("unused")
open class ZMPrismLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val themeHelper = BackgroundHelper(this)
    var accessibilityClickRole: String? = null

    init {

        themeHelper.applyAttributes(attrs, defStyleAttr)

        // A null result leaves the current background in place.
        ZMPrismRoundedDrawable.fromAttributes(context, attrs, defStyleAttr, 0).let { drawable ->
            if (drawable != null) {
                setBackgroundKeepPadding(drawable)
            }
        }

        accessibilityClickRole = AccessibilityAttributeReader.readClickRole(context, attrs, defStyleAttr, 0)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        // Runs before the helpers, so reordering and the role work on a node the platform has
        // already populated.
        super.onInitializeAccessibilityNodeInfo(info)
        reorderAccessibilityChildren(info)
        applyAccessibilityRole(info, accessibilityClickRole)
    }

    override fun setBackgroundResource(resid: Int) {
        // Does not call super, so the resource id reaches the view only through BackgroundHelper.
        themeHelper.applyBackgroundResource(resid)
    }

    /**
     * Horizontal gives wrap by wrap; vertical gives match_parent width and wrap height, so a child
     * added without params in a vertical layout spans the full width.
     */
    override fun generateDefaultLayoutParams(): LayoutParams = if (orientation == HORIZONTAL) {
        LayoutParams(
            LayoutParams.SIZE_WRAP_CONTENT,
            LayoutParams.SIZE_WRAP_CONTENT,
        )
    } else {
        LayoutParams(
            LayoutParams.SIZE_MATCH_PARENT,
            LayoutParams.SIZE_WRAP_CONTENT,
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    /**
     * Branch order matters: this class's LayoutParams must be tested first because it is also a
     * LinearLayout.LayoutParams, and only its copy constructor keeps role; the other branches pick
     * the matching superclass copy constructor and leave role at 0.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams = when (lp) {
        is LayoutParams -> LayoutParams(lp)
        is LinearLayout.LayoutParams -> LayoutParams(lp)
        is MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }

    open class LayoutParams :
        LinearLayout.LayoutParams,
        RoleProvider {
        companion object {
            const val SIZE_MATCH_PARENT = MATCH_PARENT
            const val SIZE_WRAP_CONTENT = WRAP_CONTENT
        }

        /**
         * Backs role; stays 0 unless read from XML or copied from another instance.
         */
        private var accessibilityOrder: Int = 0

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismLinearLayout_Layout).apply {
                role = getInt(R.styleable.ZMPrismLinearLayout_Layout_prismAccessibilityOrder, 0)
                // Recycled only after the value is read; the TypedArray must not be used
                // afterwards.
                recycle()
            }
        }

        override var role: Int
            get() = accessibilityOrder
            set(role) {
                accessibilityOrder = role
            }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(width: Int, height: Int, weight: Float) : super(width, height, weight)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: LinearLayout.LayoutParams) : super(source)
        constructor(source: LayoutParams) : super(source) {
            role = source.role
        }
    }

}
