package us.zoom.prism.segmentedcontrol

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.common.CheckedStateStrings
import us.zoom.prism.common.SelectedStateStrings
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.videomeetings.R

/**
 * The segmented item style comes from the wrapped theme context, with no default style attribute.
 */
internal class SegmentedItemButton(context: Context) : ZMPrismButton(
    context.wrapWithTheme(R.style.ZMPrismSegmentedItem), null, 0
) {
    var checkedIcon: Drawable? = null
        set(value) {
            // The shown icon is swapped only while checked. An unchecked button picks up the new
            // icon on its next setChecked(true).
            if (field != value) {
                field = value
                if (isChecked) {
                    setIcon(value)
                }
            }
        }

    init {
        setIconGravity(ICON_GRAVITY_START)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Collection info is set only when the parent is a ViewGroup, because the column index
        // comes from the parent.
        val parent = parent as? ViewGroup ?: return
        val accessibilityNode = AccessibilityNodeInfoCompat.wrap(info)
        // Segments form one row, and the column is this button's position among the parent's
        // children.
        accessibilityNode.setCollectionItemInfo(
            CollectionItemInfoCompat.obtain(
                /* rowIndex = */ 0,
                /* rowSpan = */ 1,
                /* columnIndex = */ parent.indexOfChild(this),
                /* columnSpan = */ 1,
                /* heading = */ false,
                /* selected = */ isChecked,
            )
        )
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Without a checkedIcon, checking leaves the current icon unchanged.
        checkedIcon?.let { icon ->
            setIcon(if (checked) icon else null)
        }
    }

    /**
     * Updates the state description of the segmented item based on the multi-selection mode.
     *
     * When `multiSelect` is true, the item uses checked/unchecked state strings,
     * indicating its role in a multi-selection scenario. When `multiSelect` is false,
     * the item uses selected/unselected state strings for single-selection mode.
     *
     * @param multiSelect A Boolean flag indicating whether
     * the segmented items are part of a multi-selection group (`true`)
     * or a single-selection group (`false`).
     */
    fun setIsMultiSelection(multiSelect: Boolean) {
        setStateDescriptionStrategy(
            if (multiSelect) {
                CheckedStateStrings
            } else {
                SelectedStateStrings
            }
        )
    }
}
