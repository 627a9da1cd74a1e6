/*
 * Settings row, listed only when LocaleRegionUtils.isIndiaLocale() is true, that opens the
 * about-URL page for code 3. On tablets it uses SettingAboutUrlLoaderDialogFragment, and otherwise
 * SettingAboutUrlLoaderFragment.showAboutUrl. isAvailable is the only override here whose result
 * can vary; the others fix the row as a plain about item that is never checked or toggled.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import androidx.fragment.app.Fragment

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingAboutUrlLoaderFragment
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.tablet.settings.SettingAboutUrlLoaderDialogFragment

import us.zoom.libtools.utils.LocaleRegionUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class GrievanceOfficerMenu : SettingMenuItem {

    /**
     * The locale is read on every call and not cached, so a region change shows or hides the row
     * the next time availability is checked.
     */
    override fun isAvailable(fragment: Fragment): Boolean {
        // only support india locale
        return LocaleRegionUtils.isIndiaLocale()
    }

    override fun onClick(fragment: Fragment) {
        // If the host is not a ZMFragment, the click does nothing.
        if (fragment is ZMFragment) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                SettingAboutUrlLoaderDialogFragment.show(fragment.getFragmentManagerByType(1), 3)
            } else {
                SettingAboutUrlLoaderFragment.showAboutUrl(fragment, 3)
            }
        }
    }

    override fun isChecked(): Boolean = false

    override fun isToggle(): Boolean = false

    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal

    override fun getTitleRes(): Int = R.string.zm_lbl_zoom_setting_grievance_officer_292145

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_GRIEVANCE_OFFICER

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun getItemStyle(): Int = 0
}
