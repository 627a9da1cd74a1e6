/*
 * Contract for pushing header content, more menu rows, FAB, AIC and search visibility, and the
 * primary navigation item into the navigation bar.
 */
package us.zoom.unite.navigation

import us.zoom.prism.menu.MenuRow
import us.zoom.prism.presencestatus.PresenceStatus

/**
 * Interface for navigation bar UI updates
 */
interface NavigationBarUpdater {
    /**
     * The avatar arrives as base64 text, and all three arguments are nullable.
     */
    fun updateHeader(base64AvatarData: String?, featureTitle: String?, userStatus: PresenceStatus?)
    fun setMoreMenuContent(newMoreMenuContent: List<List<MenuRow>>)
    fun setShowFAB(show: Boolean)
    fun setShowAIC(show: Boolean)
    fun setShowSearch(show: Boolean)
    fun setPrimaryNavigationItem(primaryNavigationItem: NavigationModels.PrimaryNavigationItem?)
}
