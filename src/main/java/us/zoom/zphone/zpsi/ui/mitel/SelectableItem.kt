/*
 * Builds a default-type menu entry from an ID and a display name; its initial selection decides
 * both its selected state and whether it is checkable.
 */
package us.zoom.zphone.zpsi.ui.mitel

import us.zoom.uicommon.model.MenuItem2

class SelectableItem(val itemId: String, name: String, isSelected: Boolean) : MenuItem2() {

    companion object {
        const val ITEM_TYPE_DEFAULT = 0
    }

    init {
        label = name
        position = ICON_PBX_ITEM_SELECTED
        action = ITEM_TYPE_DEFAULT
        setCheckable(isSelected)
        setSelected(isSelected)
    }
}
