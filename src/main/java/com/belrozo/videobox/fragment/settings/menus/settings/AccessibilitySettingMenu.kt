/*
 * Describes the accessibility entry of the settings list, with a fixed view type, icon, title,
 * section and menu name, and opens its page on click. On a tablet, a click from a ZMFragment takes
 * the fragment manager from getFragmentManagerByType(1). If the host fragment's arguments set
 * hasSettingAboutInfo, it shows SettingAccessibilityDialogFragment on that manager. Otherwise it
 * posts a route bundle under tablet_settings_fragment_route, and a listener registered on that
 * manager is expected to open SettingAccessibilityFragment. Other devices call
 * SettingAccessibilityFragment.showAccessibilitySettings directly.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingAccessibilityFragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.tablet.settings.SettingAccessibilityDialogFragment
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class AccessibilitySettingMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_icon_accessibility
    }

    override fun getTitleRes(): Int {
        return R.string.zm_accessibility_435474
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.SETTINGS_ACCESSIBILITY
    }

    override fun onClick(fragment: Fragment) {
        // Clicks from any fragment that is not a ZMFragment are ignored in both the tablet and
        // phone paths.
        if (fragment is ZMFragment) {
            // 判断是否为平板
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                // 获取 FragmentManager
                val childFragmentManager: FragmentManager? =
                    fragment.getFragmentManagerByType(1)
                // 获取传递的参数
                val arguments: Bundle? = fragment.arguments

                // Null arguments and an absent key both read as false, so such hosts take the
                // route branch rather than the dialog.
                if (arguments?.getBoolean("hasSettingAboutInfo", false) == true) {
                    // 显示 SettingAccessibilityDialogFragment
                    SettingAccessibilityDialogFragment.show(childFragmentManager)
                } else {
                    // 设置 Fragment 结果以进行导航
                    val bundle = Bundle().apply {
                        putString(
                            "route_classname",
                            SettingAccessibilityFragment::class.java.name
                        )
                        putString("route_action", "fragment_route_open")
                        putBoolean("fragment_route_args_returnable", true)
                        putBoolean("fragment_route_args_clear_all_stack", true)
                    }
                    // If getFragmentManagerByType(1) returned null, the ?. call sets no result and
                    // the click has no visible effect.
                    childFragmentManager?.setFragmentResult("tablet_settings_fragment_route", bundle)
                }
            } else {
                SettingAccessibilityFragment.showAccessibilitySettings(fragment)
            }
        }
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // The entry is listed for every host fragment, with no login or vendor condition.
        return true
    }
}
