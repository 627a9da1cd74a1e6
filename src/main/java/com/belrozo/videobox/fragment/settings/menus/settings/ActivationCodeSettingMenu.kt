/*
 * Describes the activation-code login entry of the settings list and opens the login screen on
 * click. Unlike the entries that are always available, it is listed only when
 * VendorUtils.isVendor("meta") is false and the host fragment's arguments set hasSettingAboutInfo.
 * On a tablet, a click from a ZMFragment shows ActivationCodeLoginDialogFragment on the manager
 * from getFragmentManagerByType(1), with no route bundle. Other devices open
 * ActivationCodeLoginFragment from the fragment.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.ActivationCodeLoginFragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.tablet.settings.ActivationCodeLoginDialogFragment
import com.belrozo.videobox.utils.VendorUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class ActivationCodeSettingMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_icon_activation_code_login
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 判断是否为 Meta 供应商
        if (VendorUtils.isVendor("meta")) {
            // The vendor check runs first, so a matching vendor hides the entry whatever the
            // arguments hold.
            return false
        }
        // 获取传递的参数，并检查 hasSettingAboutInfo
        val arguments: Bundle? = fragment.arguments
        // Null arguments or an absent key give false and hide the entry; only an explicit true
        // shows it.
        return arguments?.getBoolean("hasSettingAboutInfo", false) == true
    }

    override fun getTitleRes(): Int {
        return R.string.zm_activation_code_login_556066
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.SETTINGS_ACTIVATION_CODE
    }

    override fun onClick(fragment: Fragment) {
        if (fragment is ZMFragment) {
            // 判断是否为平板
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                // 获取 FragmentManager
                val childFragmentManager: FragmentManager? =
                    fragment.getFragmentManagerByType(1)
                // 显示 ActivationCodeLoginDialogFragment
                ActivationCodeLoginDialogFragment.show(childFragmentManager)
            } else {
                // Non-tablet devices open the page from the clicked fragment itself, without the
                // manager lookup.
                ActivationCodeLoginFragment.show(fragment)
            }
        }
    }
}
