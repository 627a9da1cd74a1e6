/*
 * Configures the mail navigation entry from a mail service passed in at construction. The service
 * supplies the tab's badge style and unread count and, through the page lambda, the mail fragment.
 * The page shows a skeleton before sign-in and must create its fragment after login.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zmail.IZMailService
import us.zoom.module.api.zmail.MailShowType
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureMailItem(private val mainService: IZMailService) : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    /**
     * Badge values are read once here: if the show type equals the ordinal of MailShowType.Number
     * the badge is NUMBER, and any other value gives DOT.
     */
    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.enabledProvider = MailAvailableCheck
        // 接入 tab（底部 tab）数据
        itemData.itemTab = ZmNavigationTab.TabBuilder(item)
            .icon(R.drawable.zm_prism_navigation_email_icon)
            .badgeStyle(if (mainService.getUnreadCountShowType() == MailShowType.Number.ordinal) NotifierBadgeStyle.NUMBER else NotifierBadgeStyle.DOT)
            .badgeCount(mainService.getUnreadCount().toInt())
            .build()

        // 接入页面数据
        itemData.itemPage = ZmNavigationPage.Builder(item)
            .withSkeletonBeforeSignIn()
            .withMustCreateFragmentAfterLogin()
            .build {
                mainService.getMailFragment()
            }
    }

}
