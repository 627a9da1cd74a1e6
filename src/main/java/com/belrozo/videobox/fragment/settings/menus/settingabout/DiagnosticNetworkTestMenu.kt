/*
 * Settings row that launches ZoomDiagnosticNetworkFragment inside SimpleActivity, passing the
 * fragment's class name and an empty Bundle. The other overrides list it as an always-available
 * about item that is never checked or toggled.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.zdiagnostics.network.ZoomDiagnosticNetworkFragment

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class DiagnosticNetworkTestMenu : SettingMenuItem {

    override fun onClick(fragment: Fragment) {
        // A fragment that is not attached to an activity ignores the click.
        val activity = fragment.activity ?: return
        val bundle = Bundle()
        SimpleActivity.show(
            activity as ZMActivity,
            ZoomDiagnosticNetworkFragment::class.java.name,
            bundle,
            -1,
            3,
            false,
            1
        )
    }

    override fun isChecked(): Boolean = false

    override fun isToggle(): Boolean = false

    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal

    override fun getTitleRes(): Int = R.string.zm_lb_diagnostics_network_test_770251

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_DIAGNOSTIC_NETWORK_TEST

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun isAvailable(fragment: Fragment): Boolean = true

    override fun getItemStyle(): Int = 0
}
