/*
 * Builds a FrameLayout whose background is handled by a BackgroundHelper, or by a rounded drawable
 * read from XML attributes. When it fills its accessibility node, it reorders the children and
 * applies a click role read at construction. Children get this class's LayoutParams, which add an
 * integer role read from the prismAccessibilityOrder attribute. The generateLayoutParams overrides
 * convert any incoming params to that type, copying the role only from params that already carry
 * one.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import us.zoom.prism.accessibility.AccessibilityAttributeReader
import us.zoom.prism.accessibility.RoleProvider
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.extension.applyAccessibilityRole
import us.zoom.prism.extension.reorderAccessibilityChildren
import us.zoom.prism.extension.setBackgroundKeepPadding
import us.zoom.videomeetings.R

open class ZMPrismFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismFrameLayoutStyle,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Must stay above init, which uses it, because initializers and init blocks run in source
     * order.
     */
    private val dynamicThemeHelper: BackgroundHelper = BackgroundHelper(this)

    var accessibilityClickRole: String? = null

    init {
        dynamicThemeHelper.applyAttributes(attrs, defStyleAttr)
        // A drawable built here replaces whatever background the helper set just before; null
        // leaves it unchanged.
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
        // Super populates the node before the reorder and role steps change it.
        super.onInitializeAccessibilityNodeInfo(info)
        reorderAccessibilityChildren(info)
        applyAccessibilityRole(info, accessibilityClickRole)
    }

    override fun setBackgroundResource(resId: Int) {
        // Super is never called, so the resource is handled only by the helper.
        dynamicThemeHelper.applyBackgroundResource(resId)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // Children added without params fill the frame in both directions.
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        // Smart casts choose the FrameLayout, margin or plain constructor, keeping as much of the
        // source as its type holds; the role survives only from this class's LayoutParams.
        return when(lp) {
            is LayoutParams -> LayoutParams(lp)
            is FrameLayout.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }

    open class LayoutParams : FrameLayout.LayoutParams, RoleProvider {
        companion object {
            /**
             * Mirror the platform values so Kotlin code can write LayoutParams.MATCH_PARENT on
             * this subclass.
             */
            const val MATCH_PARENT = -1
            const val WRAP_CONTENT = -2
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismFrameLayout_Layout)
            // Defaults to 0 without the attribute; the TypedArray is recycled only after this
            // read.
            role = typedArray.getInt(R.styleable.ZMPrismFrameLayout_Layout_prismAccessibilityOrder, 0)
            typedArray.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, gravity: Int) : super(width, height, gravity)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: FrameLayout.LayoutParams) : super(source)

        constructor(source: LayoutParams) : super(source) {
            this.role = source.role
        }

        override var role: Int = 0
    }
}
