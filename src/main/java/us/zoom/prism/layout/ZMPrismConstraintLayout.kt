/*
 * Builds a ConstraintLayout whose background is handled by a BackgroundHelper, or by a rounded
 * drawable read from XML attributes. When it fills its accessibility node, it reorders the
 * children and applies a click role. The init block reads all styling attributes once, and later
 * setBackgroundResource calls also go through the helper. The generateLayoutParams overrides give
 * every child this class's LayoutParams, which carry an integer role.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.prism.accessibility.AccessibilityAttributeReader
import us.zoom.prism.accessibility.RoleProvider
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.extension.applyAccessibilityRole
import us.zoom.prism.extension.reorderAccessibilityChildren
import us.zoom.prism.extension.setBackgroundKeepPadding
import us.zoom.videomeetings.R

open class ZMPrismConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismConstraintLayoutStyle,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared above init so it already exists when init uses it, since initializers and init
     * blocks run in source order.
     */
    private val dynamicThemeHelper: BackgroundHelper = BackgroundHelper(this)

    var accessibilityClickRole: String? = null

    init {
        dynamicThemeHelper.applyAttributes(attrs, defStyleAttr)
        // Runs after the helper, so a rounded drawable, when one is built, is the last background
        // set here; a null result changes nothing.
        ZMPrismRoundedDrawable.fromAttributes(context, attrs, defStyleAttr, 0)?.let { drawable ->
            setBackgroundKeepPadding(drawable)
        }
        accessibilityClickRole = AccessibilityAttributeReader.readClickRole(
            context,
            attrs,
            defStyleAttr,
            0,
        )
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        // Super fills the node first, so it cannot overwrite the reordering and role changes made
        // after it.
        super.onInitializeAccessibilityNodeInfo(info)
        reorderAccessibilityChildren(info)
        applyAccessibilityRole(info, accessibilityClickRole)
    }

    override fun setBackgroundResource(resid: Int) {
        // Super is never called, so the resource reaches only the helper.
        dynamicThemeHelper.applyBackgroundResource(resid)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        // Each branch smart-casts lp, so Kotlin picks the most specific constructor; only a source
        // of this LayoutParams type keeps its role, and every other source starts at 0.
        return when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is ConstraintLayout.LayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }

    open class LayoutParams : ConstraintLayout.LayoutParams, RoleProvider {
        companion object {
            /**
             * Same values as the platform constants, which Kotlin does not expose as
             * LayoutParams.MATCH_PARENT through a subclass.
             */
            const val MATCH_PARENT = -1
            const val WRAP_CONTENT = -2
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismConstraintLayout_Layout)
            // Role is 0 when the attribute is absent; recycle must come after the read.
            role = typedArray.getInt(R.styleable.ZMPrismConstraintLayout_Layout_prismAccessibilityOrder, 0)
            typedArray.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ConstraintLayout.LayoutParams) : super(source)

        constructor(source: LayoutParams) : super(source) {
            this.role = source.role
        }

        override var role: Int = 0
    }
}
