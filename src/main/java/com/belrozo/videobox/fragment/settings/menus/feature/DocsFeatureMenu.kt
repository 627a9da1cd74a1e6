/*
 * A settings entry in the added-features section that opens the docs page. isAvailable hides it
 * for the "meta" vendor and on tablets, and otherwise defers to
 * BusinessUtils.shouldAddZoomDocsToFirstPage(). onClick gets the docs service through
 * ServiceBridge, asks it for a route bundle and navigates to the DOCS page with that bundle.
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
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.proxy.NavigationProxy
import us.zoom.module.api.zoomdocs.IPtZoomDocsService
import us.zoom.module.api.zoomdocs.IZoomDocsService
import us.zoom.module.data.model.NavigationParams
import us.zoom.videomeetings.R

class DocsFeatureMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_icon_zoomdocs
    }

    override fun getTitleRes(): Int {
        return R.string.zm_docs_title_625304
    }

    override fun getSection(): SettingSection {
        return SettingSection.SECTION_ADDED_FEATURES
    }

    override fun getMenuName(): MenuName {
        return MenuName.ADDED_FEATURE_DOCS
    }

    override fun onClick(fragment: Fragment) {
        val activity = fragment.activity
        val docsService =
            ServiceBridge.getInstance().getService(
                IPtZoomDocsService::class.java
            ) as IZoomDocsService?
        if (activity != null && docsService != null) {
            // The bundle's contents come entirely from the service; this class only supplies the
            // null and false arguments.
            val bundle = docsService.getUiRouteBundle(null, false)
            // NavigationParams is built from the activity alone here, while the Apps and Tasks
            // entries also pass true.
            NavigationProxy.navigate(
                ExportablePageEnum.DOCS.uiVal, NavigationParams(activity)
                    .withBundle(bundle)
            )
        }
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 定制版本裁剪
        if (VendorUtils.isVendor("meta")) {
            return false
        }
        // The vendor check runs first and the tablet check second. Either one returning false
        // hides the entry before the business rule is consulted.
        if (ZmDeviceUtils.isTabletNew()) return false
        return BusinessUtils.shouldAddZoomDocsToFirstPage()
    }

    /**
     * This is a constant false, and there is no setShown override to change it.
     */
    override fun isShown(): Boolean {
        return false
    }

    override fun isRemovable(): Boolean {
        return false
    }

}
