/*
 * Fills in the clips navigation item's data with ClipsEnabledCheck, a tab with no badge, and a
 * page that shows a skeleton before sign-in and creates its fragment after login. As an object
 * with no injected service, it builds the fragment itself from ZClipsViewerEntryFragment and a
 * bundle derived from the application instance.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import com.belrozo.videobox.util.ZmPtUtils
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment

object ClipsItemConfigurer : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ClipsEnabledCheck)
        itemData.setItemTab(
            ZmNavigationTab.TabBuilder(item)
                .icon(R.drawable.zm_prism_navigation_clips_icon)
                .badgeStyle(NotifierBadgeStyle.NONE)
                .build()
        )

        itemData.setItemPage(
            ZmNavigationPage.Builder(item)
                .withSkeletonBeforeSignIn()
                .withMustCreateFragmentAfterLogin()
                .build(::createClipsFragment)
        )
    }

    /**
     * Passed as a function reference, so it runs only when the page builder asks for the fragment.
     * Its bundle comes from ZmPtUtils, using the application returned by getNonNullInstance.
     */
    private fun createClipsFragment(): Fragment {
        return ZClipsViewerEntryFragment.newInstance(
            ZmPtUtils.createClipsViewerBundle(VideoBoxApplication.getNonNullInstance())
        )
    }
}
