/*
 * Menu row for one PBX id whose label is the name. Only the default entry shows strDefault as its
 * description and is checkable and pre-selected, and every row uses action 0.
 */
package us.zoom.zphone.zpbx.ui

import us.zoom.uicommon.model.MenuItemModel

class PbxIdMenuItem(
    val itemId: String,
    name: String,
    isDefault: Boolean,
    strDefault: String,
) : MenuItemModel() {

    init {
        setLabel(name)
        setDescription(if (isDefault) strDefault else null)
        setPosition(MenuItemModel.ICON_PBX_ITEM_SELECTED)
        setAction(skipped)
        setCheckable(isDefault)
        setSelected(isDefault)
    }

    companion object {
        const val skipped = 0
    }
}
