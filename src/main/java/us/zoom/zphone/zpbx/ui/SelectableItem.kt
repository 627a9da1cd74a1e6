/*
 * Contract for list entries that expose a name, label, filter type, expansion and selection.
 */
package us.zoom.zphone.zpbx.ui

interface SelectableItem {
    fun getName(): String?
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
    fun isExpandable(): Boolean
    fun getFilterType(): Int
    fun getLabel(): String
}
