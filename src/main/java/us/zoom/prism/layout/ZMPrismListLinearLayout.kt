/*
 * Presents the children of a linear layout to accessibility services as a one-row or one-column
 * collection whose positions skip children flagged as ignored. addView converts each incoming
 * params object to the nested LayoutParams and attaches a delegate to each child that is not
 * ignored at that moment. The delegate reports that child's position, and the layout's own node
 * reports the collection size. Both counts come from the same ignoreItem flag, read from
 * prismIgnoreItem or set with setIgnoreItem.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import us.zoom.videomeetings.R

@Suppress("unused")
open class ZMPrismListLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0,
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Forces the layout to get its own accessibility node, so the collection info set below is
        // exposed.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private fun View.attachAccessibilityDelegate() {
        accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // Skip ignoreItem
                val lp = host.layoutParams as? LayoutParams ?: return
                if (lp.isIgnoreItem()) {
                    return
                }

                // A host that is no longer among the children yields -1 and gets no item info.
                val index = indexOfChild(host).takeIf { it != -1 } ?: return
                // Position among the children that are not ignored
                val nonIgnoredIndex = children
                    .take(index)
                    .count { (it.layoutParams as? LayoutParams)?.isIgnoreItem() == true }
                    .let { index - it }
                    .takeIf { it >= 0 } ?: return

                // Example with children A, B (ignored), C: for C the index is 2 and one ignored
                // child precedes it, so nonIgnoredIndex is 1; vertical gives row 1, column 0, and
                // horizontal gives row 0, column 1.
                val isHorizontal = orientation == HORIZONTAL
                // Arguments are row index, row span, column index, column span and the heading
                // flag.
                AccessibilityNodeInfoCompat.wrap(info).setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        if (isHorizontal) 0 else nonIgnoredIndex,
                        1,
                        if (isHorizontal) nonIgnoredIndex else 0,
                        1,
                        false,
                    ),
                )
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Order matters: ZMPrismLinearLayout.LayoutParams is tested before
        // LinearLayout.LayoutParams so its role is copied. Every converted params starts with
        // ignoreItem false, and an instance already of this type is used as is.
        val layoutParams = when (params) {
            is LayoutParams -> params
            is ZMPrismLinearLayout.LayoutParams -> LayoutParams(params)
            is LinearLayout.LayoutParams -> LayoutParams(params)
            is ViewGroup.MarginLayoutParams -> LayoutParams(params)
            else -> LayoutParams(params)
        }
        super.addView(child, index, layoutParams)
        // The flag is checked only here. A child ignored when added never gets the delegate, even
        // if its flag is cleared later, while a child that becomes ignored later has its delegate
        // return early.
        if (!layoutParams.isIgnoreItem()) {
            child.attachAccessibilityDelegate()
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // An empty layout gets no collection info.
        if (childCount == 0) {
            return
        }

        val isHorizontal = orientation == HORIZONTAL
        val ignoreItemSize = children.count { (it.layoutParams as? LayoutParams)?.isIgnoreItem() == true }
        // The size excludes ignored children: 3 children with 1 ignored give 2 rows by 1 column
        // when vertical, or 1 row by 2 columns when horizontal.
        AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                if (isHorizontal) 1 else childCount - ignoreItemSize,
                if (isHorizontal) childCount - ignoreItemSize else 1,
                false,
            ),
        )
    }

    /**
     * Wrap by wrap in both orientations, unlike the parent's vertical default of match_parent
     * width.
     */
    override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(
        LayoutParams.SIZE_WRAP_CONTENT,
        LayoutParams.SIZE_WRAP_CONTENT,
    )

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    open class LayoutParams : ZMPrismLinearLayout.LayoutParams {
        companion object {
            const val SIZE_MATCH_PARENT = MATCH_PARENT
            const val SIZE_WRAP_CONTENT = WRAP_CONTENT
        }

        // Marks a child to be left out of collection counts and positions.
        private var ignoreItem = false

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismListLinearLayout_Layout,
            ).apply {
                ignoreItem = getBoolean(R.styleable.ZMPrismListLinearLayout_Layout_prismIgnoreItem, false)
                recycle()
            }
        }

        fun setIgnoreItem(ignoreItem: Boolean) {
            this.ignoreItem = ignoreItem
        }

        fun isIgnoreItem() = ignoreItem

        constructor(width: Int, height: Int) : super(width, height)
        constructor(width: Int, height: Int, weight: Float) : super(width, height, weight)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: LinearLayout.LayoutParams) : super(source)
        constructor(source: ZMPrismLinearLayout.LayoutParams) : super(source)
        // Copies ignoreItem here, while super copies role.
        constructor(source: LayoutParams) : super(source) {
            this.ignoreItem = source.ignoreItem
        }
    }
}
