/*
 * Configures the front-line shifts navigation entry: the shifts availability check is its enable
 * provider, the tab shows the shift icon with no badge, and the page must create its fragment
 * after login.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.frontline.fragment.shifts.ZmFrontLineShiftsFragment
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal object ConfigureFlwShiftItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.enabledProvider = FlwShiftAvailableCheck
        // 接入 tab（底部 tab）数据
        itemData.itemTab = ZmNavigationTab.TabBuilder(item)
            .icon(R.drawable.zm_prism_navigation_shift_icon)
            .badgeStyle(NotifierBadgeStyle.NONE)
            .build()

        // 接入页面数据
        itemData.itemPage = ZmNavigationPage.Builder(item)
            .withMustCreateFragmentAfterLogin()
            .build {
                // The fragment comes from the fragment class's getInstance factory each time the
                // page runs this lambda.
                ZmFrontLineShiftsFragment.getInstance()
            }
    }

}
