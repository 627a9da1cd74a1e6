/*
 * Contract for a tab-style sub navigation row: setting its items, selecting one by action id,
 * updating a tab's title or badge, and toggling visibility.
 */
package us.zoom.unite.navigation

import us.zoom.prism.badge.NotifierBadgeStyle

/**
 * Interface for sub navigation operations
 */
interface SubNavigationController {
    fun setSubNavigationItems(items: List<NavigationModels.SubNavigationItem>)
    fun setSelectedActionId(actionId: String)
    fun updateActionBadge(
        actionId: String,
        updateTitle: String?,
        updateBadgeStyle: NotifierBadgeStyle?,
        updateBadgeNumber: Int?
    )
    fun setSubNavigationVisible(show: Boolean)
}
