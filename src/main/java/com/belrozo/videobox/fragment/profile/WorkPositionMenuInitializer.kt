/*
 * Configures the work-location popup with the groups from showWorkPositionMenus, end gravity, 4dp
 * offsets, a 200dp width, dividers and the keep-open flag, and forwards item clicks to the
 * fragment.
 */
package com.belrozo.videobox.fragment.profile

import android.view.Gravity
import us.zoom.android.navigation.dp
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup

internal class WorkPositionMenuInitializer(menuItems: List<List<MenuItem2>>, fragment: MainProfileFragment) : (MenuPopup) -> Unit {

    companion object {
        @JvmStatic
        private fun handleMenuItemClick(fragment: MainProfileFragment, menuItem: MenuItem2) {
            fragment.updateWorkPosition(menuItem.index)
        }
    }

    private val menuItems: List<List<MenuItem2>> = menuItems
    private val fragment: MainProfileFragment = fragment

    override fun invoke(popupMenu: MenuPopup) {
        popupMenu.setGroups(menuItems)
        popupMenu.setGravity(Gravity.END)
        popupMenu.setXOffset(dp(4))
        popupMenu.setYOffset(dp(4))
        popupMenu.setWidth(UiUtils.dpToPx(200f))
        popupMenu.setShowDivider(true)
        popupMenu.setKeepOpen(true)
        popupMenu.setOnMenuItemClickListener {
            handleMenuItemClick(fragment, it)
        }
    }
}
