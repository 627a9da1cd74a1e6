/*
 * Configures the settings navigation entry, which is enabled unconditionally and shows a dot badge
 * on its tab.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

object SettingsNavigationConfigure : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(configureItem: ZmNavigationItem, it: ZmNavigationItemData) {
        it.apply {
            setEnabledProvider {
                true
            }
            setItemTab(
                ZmNavigationTab.TabBuilder(configureItem)
                    .icon(R.drawable.zm_prism_navigation_settings_icon)
                    .badgeStyle(NotifierBadgeStyle.DOT)
                    .build()
            )
            // No factory lambda is given here; buildWithDefaultFragment leaves the fragment to the
            // page builder, unlike the other configure types beside it, which supply their own.
            setItemPage(
                ZmNavigationPage.Builder(configureItem)
                    .buildWithDefaultFragment()
            )
        }
    }
}
