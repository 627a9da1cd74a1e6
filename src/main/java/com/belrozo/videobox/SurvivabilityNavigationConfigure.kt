/*
 * Configures the survivability navigation entry, which is enabled only while SurvivabilityMgr
 * reports disaster mode. Its page uses the same skeleton and after-login options as notes and
 * tasks, but with an LRU_CACHE strategy. Its fragment comes from the calendar service passed to
 * the constructor and is fetched when the page builds it.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import com.belrozo.videobox.survivability.SurvivabilityMgr
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.module.api.zcalendar.IZCalendarService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class SurvivabilityNavigationConfigure(
    private val calendarService: IZCalendarService
) : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(configureItem: ZmNavigationItem, it: ZmNavigationItemData) {
        it.apply {
            // The provider checks the mode each time it is called, so the result tracks disaster
            // mode at that moment rather than at configuration.
            setEnabledProvider {
                SurvivabilityMgr.isDisasterMode()
            }
            setItemTab(
                ZmNavigationTab.TabBuilder(configureItem)
                    .icon(R.drawable.zm_prism_navigation_suvivability_icon)
                    .badgeStyle(NotifierBadgeStyle.NONE)
                    .build()
            )
            setItemPage(
                ZmNavigationPage.Builder(configureItem)
                    .withSkeletonBeforeSignIn()
                    .withMustCreateFragmentAfterLogin()
                    .withCacheStrategy(PageCacheStrategy.LRU_CACHE)
                    .build {
                        getSurvivabilityNavFragment(calendarService)
                    }
            )
        }
    }

    /**
     * Returns the calendar service's survivability fragment as is, with no fallback of its own.
     */
    private fun getSurvivabilityNavFragment(service: IZCalendarService): Fragment {
        return service.survivabilityFragment
    }
}
