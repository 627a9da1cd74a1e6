package us.zoom.android.navigation

import androidx.fragment.app.Fragment
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup

/**
 * A navigation page that fills the top bar's more menu (groups of rows) and handles its clicks.
 */
interface IZmNavigationMenu {
    fun onCreateMenuItems(fragment: Fragment, menuAdapter: MenuPopup): List<List<MenuItem2>>
    fun onMenuItemClick(fragment: Fragment, item: MenuItem2)
}
