/*
 * Configures a navigation item for the ZRA tab when invoked with the item and its data. It sets
 * the enabled provider and builds a tab with an icon and no badge. It also builds a page that
 * shows a skeleton before sign-in and must create its fragment after login.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.module.api.zra.IZRAService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class ZraTabConfigurer(
    private val service: IZRAService,
) : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    private fun getZraTabFragment(service: IZRAService): Fragment {
        return service.zraTabFragment
    }

    override fun invoke(
        navigationItem: ZmNavigationItem,
        itemData: ZmNavigationItemData
    ) {
        itemData.enabledProvider = ZraEnabledProvider

        itemData.itemTab = ZmNavigationTab.TabBuilder(navigationItem)
            .icon(R.drawable.zm_prism_navigation_zra_icon)
            .badgeStyle(NotifierBadgeStyle.NONE)
            .build()

        itemData.itemPage = ZmNavigationPage.Builder(navigationItem)
            .withSkeletonBeforeSignIn()
            .withMustCreateFragmentAfterLogin()
            .build { getZraTabFragment(service) }
    }
}
