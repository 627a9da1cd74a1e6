/*
 * Settings row titled by zm_title_send_log_65868 whose onClick does nothing, so selecting it has
 * no effect through this class. Its other overrides list it as an always-available about item that
 * is never checked or toggled, using the shared about-item view type and item style 0.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import androidx.fragment.app.Fragment

import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem

import us.zoom.videomeetings.R

class SendLogMenu : SettingMenuItem {

    override fun onClick(fragment: Fragment) {
        // nothing to do on select
    }

    override fun isChecked(): Boolean = false

    override fun isToggle(): Boolean = false

    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal

    override fun getTitleRes(): Int = R.string.zm_title_send_log_65868

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_SEND_LOG

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun isAvailable(fragment: Fragment): Boolean = true

    override fun getItemStyle(): Int = 0
}
