/*
 * Provides the subscription upgrade row in the settings header. It is available only when
 * BillingHelper says an upgrade should be shown. A click logs a tracking event and action, opens
 * the subscription plan screen by its route, then tells BillingHelper the plan screen was opened.
 */
package com.belrozo.videobox.fragment.settings.menus.header

import androidx.fragment.app.Fragment
import com.belrozo.videobox.billing.BillingHelper
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.billing.SubscriptionTracker
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.bridge.core.ServiceLocator
import us.zoom.videomeetings.R

class SubscriptionHeaderMenu : SettingMenuItem {
  override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.HEADER_SUBSCRIPTION

  override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_SUBSCRIPTION.ordinal

  /**
   * priority and sortOrder both take SettingMenuItem.NONE.
   */
  val priority: Int = SettingMenuItem.NONE

  val sortOrder: Int = SettingMenuItem.NONE

  override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_HEADER

  override fun isAvailable(fragment: Fragment): Boolean = BillingHelper.shouldShowUpgrade()

  override fun onClick(fragment: Fragment) {
    // The event label is read from resources through the fragment, so the fragment must be
    // attached.
    SubscriptionTracker.trackEvent(30, 1, 80, "", fragment.getString(R.string.zm_subscription_setting_upgrade_501873))
    SubscriptionTracker.trackAction(30)
    // requireContext throws if the fragment is detached. In that case navigation and
    // onSubscriptionPlanOpened do not run, but the tracking calls above have already run.
    ServiceLocator.build("/zsignin/activity/subscriptionplan")
      .withFlags(268566528)
      .withBoolean(SubscriptionActivity.getExtraKey(), false)
      .navigate(fragment.requireContext())
    BillingHelper.onSubscriptionPlanOpened()
  }

  companion object {
    const val NONE = 0
  }
}
