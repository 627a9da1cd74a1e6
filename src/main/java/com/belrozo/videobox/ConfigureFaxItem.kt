/*
 * Configures the fax navigation entry. Three SIP manager flags are read once when the entry is
 * configured and handed to a fax availability check. The tab uses a number badge, and the page is
 * kept alive in cache with a new fax history fragment as its content.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment

internal object ConfigureFaxItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        // These values are snapshots: later changes in the SIP manager do not reach the check,
        // which re-queries only the fax setting itself.
        val isCloudPBX = CmmSIPCallManager.getInstance().isCloudPBXEnabled2
        val isPBXActive = CmmSIPCallManager.getInstance().isPbxCallAvailable
        val isSipCall = CmmSIPCallManager.getInstance().isSipPhoneEnabled
        itemData.enabledProvider = FaxAvailabilityCheck(isSipCall = isSipCall, isCloudPBX = isCloudPBX, isPBXActive = isPBXActive)
        // 接入 tab（底部 tab）数据
        itemData.itemTab = ZmNavigationTab.TabBuilder(item)
            .icon(R.drawable.zm_prism_navigation_fax_icon)
            .badgeStyle(NotifierBadgeStyle.NUMBER)
            .build()

        // 接入页面数据
        itemData.itemPage = ZmNavigationPage.Builder(item)
            .withCacheStrategy(PageCacheStrategy.KEEP_ALIVE)
            .build {
                PBXFaxHistoryFragment()
            }
    }

}
