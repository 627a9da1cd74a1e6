/*
 * Settings row that shows the open-source software screen. On tablets it shows
 * OpenSourceDialogFragment through the ZMFragment's getFragmentManagerByType(1), and otherwise
 * calls OpenSourceFragment.show. Unlike the URL-loader rows, it passes no page code. The other
 * overrides describe an about-section item with its own view type, always available and never
 * checked or toggled.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import androidx.fragment.app.Fragment

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.OpenSourceFragment
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.tablet.settings.OpenSourceDialogFragment

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

class OpenSourceSoftwareMenu : SettingMenuItem {

    override fun onClick(fragment: Fragment) {
        // Clicks from a fragment that is not a ZMFragment are ignored.
        if (fragment is ZMFragment) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                OpenSourceDialogFragment.showDialog(fragment.getFragmentManagerByType(1))
            } else {
                OpenSourceFragment.show(fragment as ZMFragment)
            }
        }
    }

    override fun isChecked(): Boolean = false

    override fun isToggle(): Boolean = false

    /**
     * The view type is an enum ordinal, so reordering ZmSettingViewType changes this number.
     */
    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_OPEN_SOURCE_SOFTWARE.ordinal

    override fun getTitleRes(): Int = R.string.zm_title_open_source_software_231495

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_OPEN_SOURCE_SOFTWARE

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun isAvailable(fragment: Fragment): Boolean = true

    override fun getItemStyle(): Int = 0
}
