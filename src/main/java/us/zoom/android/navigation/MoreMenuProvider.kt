/*
 * Describes an overflow menu: rows come as a list of row groups, clicks are handed back with their
 * fragment, and the icon menu item defaults to null. Because T is declared out, a provider of any
 * MenuRow subtype can be used where MoreMenuProvider<MenuRow> is expected.
 */
package us.zoom.android.navigation

import androidx.fragment.app.Fragment
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuRow

interface MoreMenuProvider<out T : MenuRow> {
    fun onCreateMenuItems(fragment: Fragment, prismMenu: MenuPopup): List<List<T>>

    fun onMenuItemClick(fragment: Fragment, menuItem: MenuItem2)

    fun onCreateIconMenu(iconMenuView: ZMPrismButton): MenuItem2? {
        return null
    }

    fun shouldShowMoreMenu(): Boolean

    fun moreMenuWindowWidth(): Int = -1
}
