package us.zoom.android.navigation

import android.view.View
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle

/**
 * Per-item display settings: icon and name resources, plus badge style, count and visibility.
 */
interface ZmNavigationItemDisplay {
    var badgeStyle: NotifierBadgeStyle

    val badgeText: String

    var badgeCount: Int

    val badgeView: View

    val isBadgeVisible: Boolean

    val icon: Int

    val name: Int

    val badgeType: NotifierBadgeDrawable.CountFormatter
}
