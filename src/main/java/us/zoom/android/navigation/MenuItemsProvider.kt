package us.zoom.android.navigation

import androidx.fragment.app.Fragment
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup

/**
 * Narrows MoreMenuProvider to MenuItem2.
 */
interface MenuItemsProvider : MoreMenuProvider<MenuItem2> {
    /**
     * Callback to inflate menu and add its items.
     */
    override fun onCreateMenuItems(fragment: Fragment, prismMenu: MenuPopup): List<List<MenuItem2>>
}
