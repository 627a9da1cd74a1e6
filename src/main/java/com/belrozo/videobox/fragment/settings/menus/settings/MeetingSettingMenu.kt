/*
 * Describes the meetings entry of the settings list and opens the meeting settings on click. It is
 * listed only when the sign service and its loginApp resolve and login is not disabled. On a
 * tablet, a click from a ZMFragment either shows ZmNewSettingMeetingDialogFragment, when the host
 * arguments set hasSettingAboutInfo, or posts a route bundle on the manager from
 * getFragmentManagerByType(1) under tablet_settings_fragment_route. Phones open
 * SettingMeetingFragment directly.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingMeetingFragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.tablet.ZmNewSettingMeetingFragment
import com.belrozo.videobox.fragment.tablet.settings.ZmNewSettingMeetingDialogFragment
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.ILoginApp
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

/**
 * Meetings entry. On tablets the page is ZmNewSettingMeetingFragment or its dialog; on phones it
 * is SettingMeetingFragment.
 */
class MeetingSettingMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_settings_meetings_icon
    }

    /**
     * The service is looked up through ServiceBridge on every call, so availability follows the
     * current login state.
     */
    override fun isAvailable(fragment: Fragment): Boolean {
        // 获取 IZmSignService 实例
        val zmSignService: IZmSignService? = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // 获取 LoginApp 实例
        val loginApp: ILoginApp? = zmSignService?.loginApp

        // The comparison with false is true only when both zmSignService and loginApp are non-null
        // and isLoginDisabled is false. A missing service therefore hides the entry, whereas
        // TeamChatSettingMenu hides its entry only on an explicit true.
        return loginApp?.isLoginDisabled == false
    }

    override fun getTitleRes(): Int {
        return R.string.zm_tab_content_meetings_52777
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.SETTINGS_MEETINGS
    }

    override fun onClick(fragment: Fragment) {
        // A host that is not a ZMFragment makes the click a no-op.
        if (fragment is ZMFragment) {
            // 判断是否为平板
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                // 获取 FragmentManager
                val childFragmentManager: FragmentManager? =
                    fragment.getFragmentManagerByType(1)
                // 获取传递的参数
                val arguments: Bundle? = fragment.arguments

                // Null arguments give false here, sending the click down the route branch.
                if (arguments?.getBoolean("hasSettingAboutInfo", false) == true) {
                    // 显示 ZmNewSettingMeetingDialogFragment
                    ZmNewSettingMeetingDialogFragment.show(childFragmentManager)
                } else {
                    // 设置 Fragment 结果以进行导航
                    val bundle = Bundle().apply {
                        // The tablet route names ZmNewSettingMeetingFragment, not the phone's
                        // SettingMeetingFragment. The keys must match the sibling entries.
                        putString(
                            "route_classname",
                            ZmNewSettingMeetingFragment::class.java.name
                        )
                        putString("route_action", "fragment_route_open")
                        putBoolean("fragment_route_args_returnable", true)
                        putBoolean("fragment_route_args_clear_all_stack", true)
                    }
                    // With a null manager the result is not set and nothing opens.
                    childFragmentManager?.setFragmentResult("tablet_settings_fragment_route", bundle)
                }
            } else {
                // The phone path uses SettingMeetingFragment, not the tablet's
                // ZmNewSettingMeetingFragment.
                SettingMeetingFragment.show(fragment)
            }
        }
    }

}
