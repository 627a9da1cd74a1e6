/*
 * Configures the whiteboard navigation entry. It is enabled when cloud whiteboard is available and
 * shows no badge. Its page is built with the sign-in skeleton options plus
 * withoutSearchBarHideOnScroll, which no other configure type beside it sets. The fragment factory
 * is a lambda, so a ZMPtWbFragment is created only when the page builds it.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.whiteboard.ZMPtWbFragment
import com.belrozo.videobox.utils.BusinessUtils
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

object WhiteBoardNavigationConfigure : (ZmNavigationItem, ZmNavigationItemData) -> Unit {

    private fun getWhiteBoardFragment(): Fragment {
        // Created through the fragment's newInstance instead of a direct constructor.
        return ZMPtWbFragment.newInstance()
    }

    override fun invoke(configureItem: ZmNavigationItem, it: ZmNavigationItemData) {
        it.apply {
            // Availability is checked when the provider is called, so it is judged at that time
            // rather than when invoke runs.
            setEnabledProvider {
                BusinessUtils.isCloudWhiteboardAvailable()
            }
            setItemTab(
                ZmNavigationTab.TabBuilder(configureItem)
                    .icon(R.drawable.zm_prism_navigation_whiteboard_icon)
                    .badgeStyle(NotifierBadgeStyle.NONE)
                    .build()
            )
            setItemPage(
                ZmNavigationPage.Builder(configureItem)
                    .withSkeletonBeforeSignIn()
                    .withMustCreateFragmentAfterLogin()
                    .withoutSearchBarHideOnScroll()
                    .build {
                        getWhiteBoardFragment()
                    }
            )
        }
    }

}
