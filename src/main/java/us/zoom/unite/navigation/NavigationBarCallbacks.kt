/*
 * Contract for updating the navigation bar's title, style, visibility, and, in one call, its more
 * menu and right-side items.
 */
package us.zoom.unite.navigation

import us.zoom.prism.menu.MenuRow

/**
 * Interface for updating navigation bar UI
 */
interface NavigationBarCallbacks {
    fun setTitle(title: String)
    fun setStyle(style: Int)
    fun setVisible(show: Boolean)
    fun updateMoreMenuAndNavBarItems(
        moreMenuContent: List<List<MenuRow>>?,
        navBarRightItems: List<NavigationModels.NavBarRightItem>?
    )
}
