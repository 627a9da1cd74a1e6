/*
 * A settings menu entry in the added-features section that opens the Zapp launcher page.
 * isAvailable decides whether the entry appears. It hides the entry for the "meta" vendor and
 * otherwise follows BusinessUtils.isZappAvailable(false). onClick gets the Zapp service from
 * ServiceBridge, asks it for launcher arguments and hands them to NavigationProxy for the APPS
 * page.
 */
package com.belrozo.videobox.fragment.settings.menus.feature

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.MenuName
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.SettingSection
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.ZmSettingViewType
import com.belrozo.videobox.utils.BusinessUtils
import com.belrozo.videobox.utils.VendorUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.proxy.NavigationProxy
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.module.api.zapp.IZmZappService
import us.zoom.module.data.model.NavigationParams
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class AppsFeatureMenu : SettingMenuItem {

    override fun onClick(fragment: Fragment) {
        val service = ServiceBridge.getInstance()
            .getService(IZmPTZappService::class.java) as IZmZappService?
        if (service != null && BusinessUtils.isZappAvailable(false)) {
            val activity = fragment.activity
            // Navigation needs a ZMActivity host, so a detached fragment (null activity) or any
            // other activity type skips it.
            if (activity is ZMActivity) {
                val bundle = service.getZappOpenLauncherArguments()
                NavigationProxy.navigate(ExportablePageEnum.APPS.uiVal, NavigationParams(activity,true).withBundle(bundle))
            }
        }
    }

    override fun getViewType(): Int {
        return ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_setting_org_icon_zoom_apps
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 定制版本裁剪
        if (VendorUtils.isVendor("meta")) {
            return false
        }
        return BusinessUtils.isZappAvailable(false)
    }

    override fun getTitleRes(): Int {
        return R.string.zm_zoom_apps_341906
    }

    override fun getSection(): SettingSection {
        return SettingSection.SECTION_ADDED_FEATURES
    }

    override fun getMenuName(): MenuName {
        return MenuName.ADDED_FEATURE_APPS
    }

    /**
     * This is a constant false, and this class has no setShown override, unlike TasksFeatureMenu.
     */
    override fun isShown(): Boolean {
        return false
    }

    override fun isRemovable(): Boolean {
        return false
    }
}
