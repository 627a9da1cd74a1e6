/*
 * Configures the meetings navigation entry: it is enabled unconditionally, its tab shows the
 * meeting icon with no badge, and its page is cached with the keep-alive strategy.
 */
package com.belrozo.videobox

import com.belrozo.videobox.fragment.IMMyMeetingsFragment
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal object ConfigureMeetingsItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        // Because this provider returns true, the entry's availability does not depend on account
        // state.
        itemData.enabledProvider = MeetingsAlwaysEnabled
        // 接入 tab（底部 tab）数据
        itemData.itemTab = ZmNavigationTab.TabBuilder(item)
            .icon(R.drawable.zm_prism_navigation_meeting_icon)
            .badgeStyle(NotifierBadgeStyle.NONE)
            .build()

        // 接入页面数据
        itemData.itemPage = ZmNavigationPage.Builder(item)
            .withCacheStrategy(PageCacheStrategy.KEEP_ALIVE)
            .build {
                // A new meetings fragment is constructed each time the page runs this lambda.
                IMMyMeetingsFragment()
            }
    }

}
