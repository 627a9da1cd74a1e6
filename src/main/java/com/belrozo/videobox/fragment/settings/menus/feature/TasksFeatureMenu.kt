/*
 * A settings entry in the added-features section that opens the tasks page, and the only entry
 * among these that keeps state. That state is a shown flag written by setShown and read by
 * isShown. onClick gets the tasks service from ServiceBridge, takes its uiRouteBundleFromSettings
 * bundle and navigates to the TASKS page. isAvailable hides the entry for the "meta" vendor and
 * otherwise follows BusinessUtils.isZoomTasksEnabled().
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
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.module.data.model.NavigationParams
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class TasksFeatureMenu : SettingMenuItem {

    /**
     * The flag starts false and changes only through setShown. Each instance holds its own value
     * in memory only.
     */
    private var shown: Boolean = false

    override fun getViewType(): Int {
        return ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_icon_zoomtasks
    }

    override fun isShown(): Boolean {
        return shown
    }

    override fun getTitleRes(): Int {
        return R.string.zm_tasks_title_874223
    }

    override fun getSection(): SettingSection {
        return SettingSection.SECTION_ADDED_FEATURES
    }

    override fun getMenuName(): MenuName {
        return MenuName.ADDED_FEATURE_TASKS
    }

    override fun onClick(fragment: Fragment) {
        // The service is requested directly by IZoomTasksService, so no cast is needed. The other
        // entries here request a Pt interface and cast the result.
        val service: IZoomTasksService? =
            ServiceBridge.getInstance().getService(IZoomTasksService::class.java)
        if (service != null) {
            val activity = fragment.activity
            // The host must be a ZMActivity; otherwise the click does nothing, even when the
            // service exists.
            if (activity is ZMActivity) {
                val bundle = service.uiRouteBundleFromSettings
                NavigationProxy.navigate(ExportablePageEnum.TASKS.uiVal, NavigationParams(activity,true).withBundle(bundle))
            }
        }
    }

    /**
     * Stores the value that the next isShown call returns. No other member writes it.
     */
    override fun setShown(isShow: Boolean) {
        shown = isShow
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 定制版本裁剪
        if (VendorUtils.isVendor("meta")) {
            return false
        }
        // The "meta" vendor returns above, so this rule applies to every other vendor.
        return BusinessUtils.isZoomTasksEnabled()
    }

    override fun isRemovable(): Boolean {
        return false
    }
}
