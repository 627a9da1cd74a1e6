/*
 * Adapts a SelectableItem into a prism menu row for PBX filter menus. The init block derives the
 * tag, subtitle, icons, checkable state, selection and layout from the data item once, with icon
 * choices split between tablet and phone. Later calls to setDataItemSelected change only the data
 * item, not the row's config. createTextItem builds a header row from plain text, and
 * AccessibilityHelper writes accessibility settings into the same MenuOptions.
 */
package us.zoom.zphone.zpbx.ui

import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuAccessibilityCallback
import us.zoom.prism.menu.MenuElement
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuLayout
import us.zoom.prism.menu.MenuOptions
import us.zoom.videomeetings.R
import us.zoom.zphone.ui.CallerIdListItem

class PbxFilterMenuItem @JvmOverloads constructor(
    dataItem: SelectableItem,
    isMenuTitle: Boolean = false
) : MenuItem2(dataItem.getLabel().orEmpty()) {

    var dataItem: SelectableItem? = dataItem
        private set
    var isMenuTitle: Boolean = isMenuTitle

    init {
        tag = dataItem.getName()
        // Only a CallFilterItem supplies a subtitle; other items leave it null.
        subtitle = (dataItem as? CallFilterItem)?.getSubtitle()

        val context = ZmBaseApplication.getAppContext()

        // Header rows carry an "expanded" content description. Tablets use a left triangle, while
        // phones mark the row as a header and use a down chevron.
        if (isMenuTitle) {
            if (ZmDeviceUtils.isTabletNew()) {
                leadingIcon = (
                    IconItem(
                        R.drawable.zm_pbx_ic_triangle_left,
                        context?.getString(R.string.zm_accessibility_menu_item_expanded_641902)
                    )
                )
            } else {
                config.setHeader(true)
                leadingIcon = (
                    IconItem(
                        R.drawable.zm_prism_icon_chevron_down_fill,
                        context?.getString(R.string.zm_accessibility_menu_item_expanded_641902)
                    )
                )
            }
        } else {
            // Ordinary rows are checkable and show this leading icon only while selected, so the
            // icon serves as the check mark.
            val icon = IconItem(
                if (ZmDeviceUtils.isTabletNew()) R.drawable.zm_ic_pbx_menu_item_selected_black
                else R.drawable.zm_prism_icon_checkmark_fill
            )
            leadingIcon = icon

            val configDesc = config
            configDesc.checkable = true
            configDesc.setShowIconOnSelected(true)
        }

        // Expandable rows get a "collapsed" description. Tablets add a right triangle as the
        // trailing icon. Phones replace the leading icon set above, even a header's down chevron,
        // with a right chevron and turn off show-icon-on-selected.
        if (dataItem.isExpandable()) {
            if (ZmDeviceUtils.isTabletNew()) {
                trailingIcon = (
                    IconItem(
                        R.drawable.zm_pbx_ic_triangle_right,
                        context?.getString(R.string.zm_accessibility_menu_item_collapsed_641902)
                    )
                )
            } else {
                leadingIcon = (
                    IconItem(
                        R.drawable.zm_prism_icon_chevron_right_fill,
                        context?.getString(R.string.zm_accessibility_menu_item_collapsed_641902)
                    )
                )
                tag = dataItem.getName()
                config.setShowIconOnSelected(false)
            }
        }

        // Selection is copied once from the data item. Every row is enabled, uses the title,
        // subtitle, leading and trailing layout, and has no divider.
        config.selected = dataItem.isSelected()
        config.enabled = true

        config.layout = (
            MenuLayout(
                MenuElement.TITLE,
                MenuElement.SUBTITLE,
                MenuElement.LEADING_ICON,
                MenuElement.TRAILING_ICON
            )
        )
        config.setShowDivider(false)
    }

    fun setDataItemSelected(value: Boolean): Unit? {
        return dataItem?.setSelected(value)
    }

    /**
     * Returns 0 when dataItem is null.
     */
    fun getFilterType(): Int {
        return dataItem?.getFilterType() ?: 0
    }

    fun isPhoneFilterItem(): Boolean {
        return dataItem is CallerIdListItem
    }

    fun isDataItemSelected(): Boolean {
        return dataItem?.isSelected() ?: false
    }

    /**
     * True only for CallFilterItem rows, the same type that supplies a subtitle.
     */
    fun isSortItem(): Boolean = dataItem is CallFilterItem

    companion object {

        fun createTextItem(text: CharSequence): PbxFilterMenuItem {
            return PbxFilterMenuItem(TextDataItem(text), true)
        }

        /**
         * Label-only item: its null name leaves the row's tag null, it is never expandable or
         * selected, and setSelected is ignored.
         */
        private class TextDataItem(private val text: CharSequence) : SelectableItem {

            override fun getLabel(): String {
                return text.toString()
            }

            override fun getName(): String? {
                return null
            }

            override fun setSelected(value: Boolean) {}

            override fun isExpandable(): Boolean {
                return false
            }

            override fun getFilterType(): Int {
                return 0
            }

            override fun isSelected(): Boolean {
                return false
            }
        }
    }

    /** The row's accessibility state, kept in its menu options (ZMPrismMenuView applies it). */
    fun getAccessibilityHelper(): AccessibilityHelper = AccessibilityHelper(config)

    /**
     * Writes straight into the row's MenuOptions, so every helper returned by
     * getAccessibilityHelper changes the same config.
     */
    class AccessibilityHelper(private val options: MenuOptions) {
        /** Adjusts the row's node after the menu view filled in its defaults. */
        fun setNodeInfoCallback(callback: MenuAccessibilityCallback?) {
            options.action = callback
        }

        fun setChecked(checked: Boolean) {
            options.checked = checked
        }
    }
}

