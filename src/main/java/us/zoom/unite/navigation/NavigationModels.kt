package us.zoom.unite.navigation

import us.zoom.prism.badge.NotifierBadgeStyle

/**
 * Data models for navigation components
 */
object NavigationModels {

    /**
     * Search configuration for showing/hiding search
     */
    data class SearchShowConfig(
        @get:JvmName("isShow")
        val show: Boolean = false,
        val sourceType: String = "",
        @get:JvmName("isLocalSearch")
        val isLocalSearch: Boolean = false
    )

    /**
     * Navigation item for sub navigation (tabs)
     */
    data class SubNavigationItem(
        val actionId: String = "",
        val title: String = "",
        val badgeType: NotifierBadgeStyle = NotifierBadgeStyle.NONE,
        val badgeNumber: Int = 0
    )

    /**
     * Primary navigation item
     */
    data class PrimaryNavigationItem(
        val axLabel: String,
        val iconBase64: String
    ) {
        // Prints the icon length rather than the base64 data
        override fun toString(): String {
            // Logs only the icon's length, so the base64 payload never reaches a printed item; a
            // 2,000-character icon prints as iconBase64.length=2000.
            return "PrimaryNavigationItem(axLabel=$axLabel, iconBase64.length=${iconBase64.length})"
        }
    }

    /**
     * Right navigation item for detail navigation bar
     */
    data class NavBarRightItem(
        val actionId: String,
        val axLabel: String = "",
        val title: String? = null,
        val iconBase64: String? = null,
        val darkIconBase64: String? = null,
    ) {
        // Prints the icon lengths rather than the base64 data
        override fun toString(): String {
            // An absent icon prints as length=null rather than 0, so it stays distinguishable from
            // an empty string in logs.
            return "NavBarRightItem(actionId='$actionId', axLabel='$axLabel', title=$title, " +
                "iconBase64.length=${iconBase64?.length}, darkIconBase64.length=${darkIconBase64?.length})"
        }
    }
}
