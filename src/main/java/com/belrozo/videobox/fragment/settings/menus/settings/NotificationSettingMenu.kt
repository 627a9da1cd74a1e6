/*
 * Describes the notification entry of the settings list and opens the notification page through
 * the messaging navigation layer instead of fragment routes. A click looks up a
 * BundleNavigationRequest from NavManager and sets a NullKeyBundleParam whose key is hosted by the
 * clicked fragment's ZMActivity. It then calls navigate(null). The entry is hidden for the Meta
 * vendor and otherwise follows the user's marketing-notification qualification. It reports itself
 * as never hidden and never locked.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.utils.VendorUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.navigation2.model.NullKeyBundleParam
import us.zoom.zimmsg.navigation2.request.BundleNavigationRequest
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey
import us.zoom.zmsg.navigation2.base.core.NavManager

class NotificationSettingMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_settings_notification_icon
    }

    override fun getTitleRes(): Int {
        return R.string.zm_setting_notification_item_556858
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.SETTINGS_NOTIFICATION
    }

    override fun onClick(fragment: Fragment) {
        // The click needs the host activity to be a ZMActivity, because the navigation host is
        // built from it; a detached fragment has a null activity and is ignored.
        if (fragment.activity is ZMActivity) {
            val fragmentActivity = fragment.activity as ZMActivity
            // If no BundleNavigationRequest service is registered, the ?. chain stops and no
            // navigation happens.
            val bundleNavigationRequestService : BundleNavigationRequest ? = NavManager.getService(BundleNavigationRequest::class.java)
            val bundle = bundleNavigationRequestService?.setParam(
                NullKeyBundleParam(
                    NullKey()
                        .setHost(Host.buildActivityHost(fragmentActivity))
                )
            )?.navigate(null)
        }
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // The vendor check comes first, so the qualification flag is not read for the Meta vendor.
        if (VendorUtils.isMetaVendor()) {
            return false
        }
        // 检查用户是否有资格接收营销通知
        return ZmPTApp.getInstance().commonApp.isUserMarketingNotificationQualified
    }

    /**
     * A fixed false, so the entry's visibility depends on isAvailable alone.
     */
    override fun isHidden(): Boolean {
        return false
    }

    /**
     * A fixed false, so the entry is never shown as locked.
     */
    override fun isLocked(): Boolean {
        return false
    }
}
