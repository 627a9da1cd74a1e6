/*
 * Configures the docs navigation entry from a docs service passed in at construction. It assigns
 * the docs availability check, a tab with a number badge, and a page that shows a skeleton before
 * sign-in, requires fragment creation after login and turns off search-bar hiding on scroll.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zoomdocs.IPtZoomDocsService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureDocsItem(private val docsService: IPtZoomDocsService) : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.enabledProvider = DocsAvailableCheck
        // 接入 tab（底部 tab）数据
        itemData.itemTab = ZmNavigationTab.TabBuilder(item)
            .icon(R.drawable.zm_prism_navigation_docs_icon)
            .badgeStyle(NotifierBadgeStyle.NUMBER)
            .build()

        // 接入页面数据
        itemData.itemPage = ZmNavigationPage.Builder(item)
            .withSkeletonBeforeSignIn()
            .withMustCreateFragmentAfterLogin()
            .withoutSearchBarHideOnScroll()
            .build {
                // The service supplies the fragment whenever the page runs this lambda.
                docsService.getZoomDocsFragment()
            }
    }

}
