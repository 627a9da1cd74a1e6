/*
 * Describes the general entry of the settings list and opens the general settings on click. On a
 * tablet, a click from a ZMFragment gets a manager from getFragmentManagerByType(1). It then
 * either shows SettingGeneralDialogFragment, when the host arguments set hasSettingAboutInfo, or
 * posts a route bundle naming SettingGeneralFragment under tablet_settings_fragment_route. Other
 * devices call SettingGeneralFragment.show with the fragment. The entry is available for every
 * host.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingGeneralFragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.tablet.settings.SettingGeneralDialogFragment
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class GeneralSettingMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_settings_settings_icon
    }

    override fun getTitleRes(): Int {
        return R.string.zm_mm_setting_general_127987
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.SETTINGS_GENERAL
    }

    override fun onClick(fragment: Fragment) {
        // Clicks from a fragment that is not a ZMFragment are dropped.
        if (fragment is ZMFragment) {
            // 判断是否为平板
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                // 获取 FragmentManager
                val childFragmentManager: FragmentManager? =
                    fragment.getFragmentManagerByType(1)
                // 获取传递的参数
                val arguments: Bundle? = fragment.arguments

                // Absent arguments or an absent key read as false and lead to the route branch.
                if (arguments?.getBoolean("hasSettingAboutInfo", false) == true) {
                    // 显示 SettingGeneralDialogFragment
                    SettingGeneralDialogFragment.show(childFragmentManager)
                } else {
                    // 设置 Fragment 结果以进行导航
                    val bundle = Bundle().apply {
                        // Only route_classname differs from the sibling entries' bundles;
                        // returnable and clear_all_stack are both true.
                        putString(
                            "route_classname",
                            SettingGeneralFragment::class.java.name
                        )
                        putString("route_action", "fragment_route_open")
                        putBoolean("fragment_route_args_returnable", true)
                        putBoolean("fragment_route_args_clear_all_stack", true)
                    }
                    // The route is delivered only if the manager is non-null; otherwise the click
                    // does nothing.
                    childFragmentManager?.setFragmentResult("tablet_settings_fragment_route", bundle)
                }
            } else {
                // The phone path shows the page directly from the clicked fragment.
                SettingGeneralFragment.show(fragment)
            }
        }
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        return true
    }
}
