package us.zoom.android.navigation

import android.view.View
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle

/**
 * Per-tab display state: badge style, count, text and view, icon and name resources, tab id and
 * checked flag. ZmNavigationTab implements it by storing values in ZmNavigationTabData and passing
 * badge changes to the tabs controller.
 */
interface ZmNavigationItemDisplay {
    fun getBadgeStyle(): NotifierBadgeStyle

    fun setBadgeStyle(style: NotifierBadgeStyle)

    fun getBadgeText(): String?

    fun getBadgeCount(): Int

    fun setBadgeCount(badgeCount: Int)

    fun getBadgeView(): View?

    fun isBadgeVisible(): Boolean

    fun getIcon(): Int

    fun getName(): Int

    fun getBadgeType(): NotifierBadgeDrawable.CountFormatter?

    fun getTabId(): Int

    fun selectTab(tabId: Int)

    fun isChecked(): Boolean

    fun setChecked(checked: Boolean)
}
