/*
 * Describes the audio entry of the settings list and opens the audio settings on click. On a
 * tablet, a click from a ZMFragment uses the manager from getFragmentManagerByType(1). If
 * hasSettingAboutInfo is set in the host's arguments, it shows SettingAudioDialogFragment.
 * Otherwise it posts a route bundle naming SettingAudioFragment under
 * tablet_settings_fragment_route. On other devices the click calls
 * SettingAudioFragment.showInSimpleActivity. The entry is always available.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingAudioDialogFragment
import com.belrozo.videobox.fragment.SettingAudioFragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class AudioSettingMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_sip_ic_headset
    }

    override fun getTitleRes(): Int {
        return R.string.zm_lbl_audio_option
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.SETTINGS_AUDIO
    }

    override fun onClick(fragment: Fragment) {
        // Any fragment that is not a ZMFragment makes the click a no-op.
        if (fragment is ZMFragment) {
            // 判断是否为平板
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                // 获取 FragmentManager
                val childFragmentManager: FragmentManager? =
                    fragment.getFragmentManagerByType(1)
                // 获取传递的参数
                val arguments: Bundle? = fragment.arguments

                // A missing arguments bundle counts as false, so the route branch is taken.
                if (arguments?.getBoolean("hasSettingAboutInfo", false) == true) {
                    // 显示 SettingAudioDialogFragment
                    SettingAudioDialogFragment.showDialog(childFragmentManager)
                } else {
                    // 设置 Fragment 结果以进行导航
                    val bundle = Bundle().apply {
                        // The bundle keys and values match those built by the other entries, so
                        // the same listener can open whichever class name is given.
                        putString(
                            "route_classname",
                            SettingAudioFragment::class.java.name
                        )
                        putString("route_action", "fragment_route_open")
                        putBoolean("fragment_route_args_returnable", true)
                        putBoolean("fragment_route_args_clear_all_stack", true)
                    }
                    // A null manager skips the result, and nothing opens.
                    childFragmentManager?.setFragmentResult("tablet_settings_fragment_route", bundle)
                }
            } else {
                // The phone path hosts the fragment through showInSimpleActivity rather than
                // through the route result.
                SettingAudioFragment.showInSimpleActivity(fragment)
            }
        }
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        return true
    }
}
