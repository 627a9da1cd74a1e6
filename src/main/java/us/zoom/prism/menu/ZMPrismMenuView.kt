/*
 * A menu row view that keeps the state bind copies from a MenuItem2 and reports it to
 * accessibility services. bind must run before the node is built, or the position stays -1 and
 * both flags stay false.
 */
package us.zoom.prism.menu

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.videomeetings.R

class ZMPrismMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0,
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The position of the menu item in the menu adapter.
     */
    private var position: Int = -1

    /**
     * Is this menu item checkable
     */
    private var checkable = false

    /**
     * Is this menu item checked
     */
    private var checked = false

    /**
     * Callback that customizes the accessibility node info of the menu item.
     */
    private var accessibilityCallback: MenuAccessibilityCallback? = null

    fun bind(item: MenuItem2, position: Int) {
        this.position = position
        this.checkable = item.config.checkable
        this.checked = item.config.checked
        // A null action clears a callback left by an earlier bind, so a reused view never runs
        // another item's callback.
        this.accessibilityCallback = item.config.action
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val compat = AccessibilityNodeInfoCompat.wrap(info)
        // Marks the row as cell (position, 0), spanning one row and one column, not a heading.
        compat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            position,
            1,
            0,
            1,
            false,
        ))
        compat.isCheckable = checkable
        compat.isChecked = checked
        // Runs after the defaults are set, so the callback can override them.
        accessibilityCallback?.onInitializeNodeInfo(compat)
    }
}
