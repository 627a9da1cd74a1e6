/*
 * Fills the navigation data for the contacts entry: the messenger check becomes its enable
 * provider, the tab gets the contacts icon with a dot badge, and the page is built from a lambda
 * returning a new IMContactFragment.
 */
package com.belrozo.videobox

import com.belrozo.videobox.fragment.IMContactFragment
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal object ConfigureContactsItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        // Only the check object is assigned here; it is not run during configuration.
        itemData.enabledProvider = ContactsMessengerCheck
        // 接入 tab（底部 tab）数据
        itemData.itemTab = ZmNavigationTab.TabBuilder(item)
            .icon(R.drawable.zm_prism_navigation_contacts_icon)
            .badgeStyle(NotifierBadgeStyle.DOT)
            .build()

        // 接入页面数据
        itemData.itemPage = ZmNavigationPage.Builder(item)
            .build {
                IMContactFragment()
            }
    }
}
