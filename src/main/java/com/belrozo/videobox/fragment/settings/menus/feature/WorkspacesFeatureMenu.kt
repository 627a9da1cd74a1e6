/*
 * A settings entry in the added-features section that opens workspaces by one of two routes.
 * onClick first checks BusinessUtils.isWorkspaceTabEnabled(); when that is true, it navigates to
 * the WORKSPACES page and returns. Otherwise it falls back to the internal Zapp service. If the
 * workspace portal is enabled, it opens that service's main Zapp fragment in SimpleActivity,
 * passing the mobile home URL and the portal app id. isAvailable hides the entry for the "meta"
 * vendor and otherwise follows BusinessUtils.isWorkspaceEntryEnabled().
 */
package com.belrozo.videobox.fragment.settings.menus.feature

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.MenuName
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.SettingSection
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.ZmSettingViewType
import com.belrozo.videobox.login.model.AppIdProvider
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.utils.BusinessUtils
import com.belrozo.videobox.utils.VendorUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.proxy.NavigationProxy
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.module.api.zapp.internal.IZmZappInternalService
import us.zoom.module.data.model.NavigationParams
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class WorkspacesFeatureMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_icon_workspace
    }


    override fun getTitleRes(): Int {
        return R.string.zm_workspaces_title_682678
    }

    override fun getSection(): SettingSection {
        return SettingSection.SECTION_ADDED_FEATURES
    }

    override fun getMenuName(): MenuName {
        return MenuName.ADDED_FEATURE_WORKSPACE
    }

    override fun onClick(fragment: Fragment) {
        if (BusinessUtils.isWorkspaceTabEnabled()) {
            // The module_type value is handed to the navigated page as it stands.
            val bundle = Bundle().apply {
                putInt("module_type", 19)
            }
            val activity = fragment.activity
            if (activity is ZMActivity) {
                NavigationProxy.navigate(ExportablePageEnum.WORKSPACES.uiVal, NavigationParams(activity).withBundle(bundle))
            }
            // The return runs even when the activity is not a ZMActivity. So while the tab is
            // enabled, the portal route never runs and such a click does nothing.
            return
        }

        val appService =
            ServiceBridge.getInstance().getService(
                IZmZappInternalPtService::class.java
            ) as IZmZappInternalService?
        if (appService != null
            && BusinessUtils.isWorkspacePortalEnabled() && fragment.activity is ZMActivity
        ) {
            // The home URL is read from the common app on each click and forwarded under the
            // mobile.homeUrl key.
            val homeUrl = ZmPTApp.getInstance().commonApp.getWorkspacesMobileHomeUrl()
            val args = Bundle().apply {
                putString("PROCESS", "PT")
                putString("appId", AppIdProvider.getWorkspaceMobilePortalAppId())
                putString("mobile.homeUrl", homeUrl)
            }
            // The fragment class comes from the service for OPEN_WORKSPACE_CONTEXT and is hosted
            // by SimpleActivity with args. The remaining literal arguments are passed on as
            // written.
            SimpleActivity.show(
                fragment,
                appService.getMainZappFragmentClass(ZmZappMsgType.OPEN_WORKSPACE_CONTEXT),
                args,
                -1,
                3,
                false,
                1,
            )
        }
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 定制版本裁剪
        if (VendorUtils.isVendor("meta")) {
            return false
        }
        // This is the only rule for non-"meta" vendors. Which of the two routes onClick takes is
        // decided separately, at click time.
        return BusinessUtils.isWorkspaceEntryEnabled()
    }

    override fun isShown(): Boolean {
        return false
    }

    override fun isRemovable(): Boolean {
        return false
    }

}
