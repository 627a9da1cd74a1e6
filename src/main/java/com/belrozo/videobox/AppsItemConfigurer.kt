/*
 * Fills in a navigation item's data for the apps entry. It sets the enabled check, a tab with the
 * apps icon and no badge, and a page whose fragment comes from the injected Zapp service. The
 * configurer is itself a function of item and data, so it can be passed wherever such a callback
 * is accepted.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class AppsItemConfigurer(
    private val appsService: IZmPTZappService,
) : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        // The check is passed as a function rather than as its result, so its answer is not fixed
        // when the item is configured.
        itemData.setEnabledProvider(AppsEnabledCheck)

        itemData.setItemTab(
            ZmNavigationTab.TabBuilder(item)
                .icon(R.drawable.zm_prism_navigation_zoom_apps_icon)
                .badgeStyle(NotifierBadgeStyle.NONE)
                .build()
        )

        val pageBuilder = ZmNavigationPage.Builder(item)
            .withSkeletonBeforeSignIn()
            .withMustCreateFragmentAfterLogin()

        // The page gets a lambda, so no Zapp fragment is created while configuring, only when the
        // page builder invokes it.
        itemData.setItemPage(
            pageBuilder.build { createZappFragment(appsService) },
        )
    }

    companion object {
        private fun createZappFragment(appsService: IZmPTZappService): Fragment {
            return appsService.getZappFragment(true)
        }
    }
}
