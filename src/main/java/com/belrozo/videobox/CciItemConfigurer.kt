/*
 * Fills in the CCI navigation item's data with its enabled check, a tab whose badge shows a
 * number, a page kept alive by its cache strategy, and a top bar titled from a string resource. It
 * is the only configurer here that also sets a top bar. Its page builder sets a cache strategy
 * instead of the sign-in flags the other configurers use.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.ZmNavigationTopBar
import us.zoom.core.helper.ResourceHelper
import us.zoom.module.api.cci.IZCCIService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class CciItemConfigurer(
    private val cciService: IZCCIService,
) : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(CciEnabledCheck)
        // NUMBER is the only badge style here that is not NONE, so this is the one tab that can
        // show a count.
        itemData.setItemTab(
            ZmNavigationTab.TabBuilder(item)
                .icon(R.drawable.zm_prism_navigation_cci)
                .badgeStyle(NotifierBadgeStyle.NUMBER)
                .build()
        )

        val pageBuilder = ZmNavigationPage.Builder(item)
            .withCacheStrategy(PageCacheStrategy.KEEP_ALIVE)

        itemData.setItemPage(pageBuilder.build { createCciFragment(cciService) })
        // The resource lookup is converted with toString because the title builder is given a
        // String.
        itemData.setItemTopBar(
            ZmNavigationTopBar.TopBarBuilder(item)
                .title(ResourceHelper.getString(R.string.zm_tab_content_cci_829687).toString())
                .build()
        )
    }

    companion object {
        private fun createCciFragment(cciService: IZCCIService): Fragment {
            return cciService.getCCIFragment()
        }
    }
}
