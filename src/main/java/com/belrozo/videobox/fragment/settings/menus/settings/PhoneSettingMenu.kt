/*
 * Describes the phone entry of the settings list and opens one of two phone pages on click. It is
 * listed only when web sign-on is true and CmmSIPCallManager enables the phone tab.
 * CmmSIPCallManager.isCloudPBXEnabled2, read at click time, chooses IntergreatedPhoneFragment when
 * true and SipIntergreatedPhoneFragment otherwise. On a tablet that choice goes into a route
 * bundle posted under tablet_settings_fragment_route. On a phone the chosen fragment's show is
 * called directly.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.ILoginApp
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment
import us.zoom.zphone.zpsi.fragment.SipIntergreatedPhoneFragment
import us.zoom.bridge.ServiceBridge

class PhoneSettingMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_settings_phone_icon
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 获取 IZmSignService 实例
        val zmSignService: IZmSignService? = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // 获取 LoginApp 实例
        val loginApp: ILoginApp? = zmSignService?.loginApp

        // Comparing with true means a null service or null loginApp hides the entry. The && also
        // skips the SIP manager query in that case.
        return loginApp?.isWebSignedOn == true &&
                CmmSIPCallManager.getInstance().isEnablePhoneTab
    }

    override fun getTitleRes(): Int {
        return R.string.zm_title_intergreated_phone_67420
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.SETTINGS_PHONE
    }

    override fun onClick(fragment: Fragment) {
        // Any host that is not a ZMFragment makes the click a no-op.
        if (fragment is ZMFragment) {
            // 判断是否为平板
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                // 获取当前 Fragment 的 FragmentManager
                val fragmentManager = fragment.getFragmentManagerByType(1)
                // 设置 Fragment 结果以进行导航
                val bundle = Bundle().apply {
                    // The class name is chosen at the moment of the click, so a change in
                    // isCloudPBXEnabled2 between clicks changes the page that is opened.
                    putString(
                        "route_classname",
                        if (CmmSIPCallManager.getInstance()
                                .isCloudPBXEnabled2
                        )
                            IntergreatedPhoneFragment::class.java.name
                        else
                            SipIntergreatedPhoneFragment::class.java.name
                    )
                    putString("route_action", "fragment_route_open")
                    putBoolean("fragment_route_args_returnable", true)
                    putBoolean("fragment_route_args_clear_all_stack", true)
                }
                // This branch has no hasSettingAboutInfo dialog variant: tablets always post the
                // route, and a null manager drops it.
                fragmentManager?.setFragmentResult("tablet_settings_fragment_route", bundle)
            } else if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2) {
                // 如果启用了 CloudPBX2，显示 IntergreatedPhoneFragment
                IntergreatedPhoneFragment.show(fragment)
            } else {
                // 否则，显示 SipIntergreatedPhoneFragment
                SipIntergreatedPhoneFragment.show(fragment)
            }
        }
    }

}
