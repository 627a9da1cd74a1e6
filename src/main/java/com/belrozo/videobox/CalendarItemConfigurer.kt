/*
 * Fills in the calendar navigation item's data: CalendarEnabledCheck as its enabled provider, a
 * tab with the calendar icon and no badge, and a page whose fragment the injected calendar service
 * supplies. Unlike the apps, clinical notes and clips configurers, its page builder asks for no
 * skeleton before sign-in, only for the fragment to be created after login.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.module.api.zcalendar.IZCalendarService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class CalendarItemConfigurer(
    private val calendarService: IZCalendarService,
) : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(CalendarEnabledCheck)

        itemData.setItemTab(
            ZmNavigationTab.TabBuilder(item)
                .icon(R.drawable.zm_prism_navigation_calendar_icon)
                .badgeStyle(NotifierBadgeStyle.NONE)
                .build()
        )

        val pageBuilder = ZmNavigationPage.Builder(item)
            .withMustCreateFragmentAfterLogin()

        // The lambda defers getCalendarFragment until the page builder calls it.
        itemData.setItemPage(
            pageBuilder.build { createCalendarFragment(calendarService) },
        )
    }

    companion object {
        private fun createCalendarFragment(calendarService: IZCalendarService): Fragment {
            return calendarService.getCalendarFragment()
        }
    }
}
