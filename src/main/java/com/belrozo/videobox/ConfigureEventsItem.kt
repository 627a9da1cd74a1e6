/*
 * Configures the events navigation entry using an app service passed in at construction. The entry
 * is enabled by the self-profile check, its tab has no badge, and its page shows a skeleton before
 * sign-in and must create its fragment after login.
 */
package com.belrozo.videobox

import com.belrozo.videobox.util.ZmPtUtils
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureEventsItem(private val service: IZmZappInternalPtService) : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.enabledProvider = EventsAvailableCheck
        // 接入 tab（底部 tab）数据
        itemData.itemTab = ZmNavigationTab.TabBuilder(item)
            .icon(R.drawable.zm_prism_navigation_events_icon)
            .badgeStyle(NotifierBadgeStyle.NONE)
            .build()

        // 接入页面数据
        itemData.itemPage = ZmNavigationPage.Builder(item)
            .withSkeletonBeforeSignIn()
            .withMustCreateFragmentAfterLogin()
            .build {
                // A digital signage bundle is built on each run of this lambda and handed to the
                // service, which returns the events fragment.
                service.getZoomEventFragment(
                    ZmPtUtils.createDigitalSignageBundle()
                )
            }
    }

}
