/*
 * Configures the team chat navigation entry as a singleton. It is enabled when the messenger
 * module reports team chat on and uses a KEEP_ALIVE page. Its numeric badge takes its content
 * description from UnreadBadgeTextProvider. A feature flag, checked each time the page factory
 * runs, picks which chat fragment the page holds.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chatlist.MMChatsListFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.IMTeamChatFragment
import us.zoom.zimmsg.teamchat.comm.UnreadBadgeTextProvider
import us.zoom.zimmsg.utils.FeatureFlagUtils

object TeamChatNavigationConfigure : (ZmNavigationItem, ZmNavigationItemData) -> Unit {

    /**
     * With the flag on, IMTeamChatFragment is used; otherwise the chat list fragment. The flag is
     * read at fragment build, so a later toggle affects only fragments created afterwards.
     */
    private fun getTeamChatFragment(): Fragment {
        return if (FeatureFlagUtils.ChatFeatureConfig.isTeamChatFragmentEnabled()) {
            IMTeamChatFragment()
        } else {
            MMChatsListFragment()
        }
    }

    override fun invoke(configureItem: ZmNavigationItem, it: ZmNavigationItemData) {
        it.apply {
            setEnabledProvider {
                MessengerModule.getInstance().isTeamChatEnabled()
            }
            setItemTab(
                ZmNavigationTab.TabBuilder(configureItem)
                    .badgeContentDescription(UnreadBadgeTextProvider())
                    .icon(R.drawable.zm_prism_navigation_team_chat_icon)
                    .badgeStyle(NotifierBadgeStyle.NUMBER)
                    .build()
            )
            setItemPage(
                ZmNavigationPage.Builder(configureItem)
                    .withCacheStrategy(PageCacheStrategy.KEEP_ALIVE)
                    .build {
                        getTeamChatFragment()
                    }
            )

        }
    }
}
