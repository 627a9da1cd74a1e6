/*
 * Settings row that opens PrivacyPolicyDialogFragment on tablets or PrivacyPolicyFragment on other
 * devices. The choice comes from ZmDeviceUtils.isTabletNew on the application instance. The other
 * overrides make it a plain about item that is always available and never checked or toggled.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import androidx.fragment.app.Fragment

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.PrivacyPolicyFragment
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.tablet.settings.PrivacyPolicyDialogFragment

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class PrivacyPolicyMenu : SettingMenuItem {

    override fun onClick(fragment: Fragment) {
        // Only ZMFragment hosts are served. The device check runs again on each click, so the
        // branch choice is never cached.
        if (fragment is ZMFragment) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                PrivacyPolicyDialogFragment.showDialog(fragment.getFragmentManagerByType(1))
            } else {
                PrivacyPolicyFragment.show(fragment)
            }
        }
    }

    override fun isChecked(): Boolean = false

    override fun isToggle(): Boolean = false

    /**
     * It shares VIEW_TYPE_SETING_ABOUT_ITEM with the other plain about rows, so the list treats it
     * like them.
     */
    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal

    override fun getTitleRes(): Int = R.string.zm_title_privacy_policy

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_PRIVACY

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun isAvailable(fragment: Fragment): Boolean = true

    override fun getItemStyle(): Int = 0
}
