/*
 * A settings entry in the added-features section that opens the ZRA page. It needs no service
 * lookup: onClick builds its own bundle holding the process and the Settings source type, then
 * navigates through NavigationProxy with a flags value. isAvailable hides the entry for the "meta"
 * vendor and otherwise reads isZRAEnabled from the common app.
 */
package com.belrozo.videobox.fragment.settings.menus.feature

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.MenuName
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.SettingSection
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.ZmSettingViewType
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.utils.VendorUtils
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.proxy.NavigationProxy
import us.zoom.module.api.zra.IZRAService
import us.zoom.module.data.model.NavigationParams
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class ZraFeatureMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_icon_zra
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 定制版本裁剪
        if (VendorUtils.isVendor("meta")) {
            return false
        }
        // The value is read from the common app on every call, so availability follows its current
        // state.
        return ZmPTApp.getInstance().commonApp.isZRAEnabled
    }

    override fun getTitleRes(): Int {
        return R.string.zm_zra_tab_title_846362
    }

    override fun getSection(): SettingSection {
        return SettingSection.SECTION_ADDED_FEATURES
    }

    override fun getMenuName(): MenuName {
        return MenuName.ADDED_FEATURE_ZRA
    }

    override fun onClick(fragment: Fragment) {
        val activity = fragment.activity
        // Only a ZMActivity host navigates; a null or other activity makes the click do nothing.
        if (activity is ZMActivity) {
            val bundle = Bundle()
            bundle.putString("PROCESS", "PT")
            // The source type is sent as the enum ordinal, so reordering IZRAService.SourceType
            // changes the number the page receives.
            bundle.putInt(
                "ZRA_SourceType",
                IZRAService.SourceType.Settings.ordinal
            )
            // This is the only entry here that adds withFlags to its NavigationParams; the value
            // is passed as written.
            NavigationProxy.navigate(ExportablePageEnum.ZRA.uiVal, NavigationParams(activity).withBundle(bundle).withFlags(2))
        }
    }

}
