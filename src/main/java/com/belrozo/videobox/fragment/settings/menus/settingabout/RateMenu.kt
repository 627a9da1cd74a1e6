/*
 * Settings row whose click hands the host activity to ZoomRateHelper.launchGooglePlayAppDetail.
 * Its other overrides make it an always-available about item that is never checked or toggled.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import androidx.fragment.app.Fragment

import com.belrozo.videobox.confapp.meeting.confhelper.ZoomRateHelper
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem

import us.zoom.videomeetings.R

class RateMenu : SettingMenuItem {

    override fun onClick(fragment: Fragment) {
        // A detached fragment has no activity, so the click returns without launching anything.
        val activity = fragment.activity ?: return
        ZoomRateHelper.launchGooglePlayAppDetail(activity)
    }

    override fun isChecked(): Boolean = false

    override fun isToggle(): Boolean = false

    /**
     * This is the shared about-item ordinal, so its value moves if ZmSettingViewType is reordered.
     */
    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal

    override fun getTitleRes(): Int = R.string.zm_btn_rate_58802

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_RATE

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun isAvailable(fragment: Fragment): Boolean = true

    override fun getItemStyle(): Int = 0
}
