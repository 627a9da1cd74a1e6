/*
 * A settings entry in the added-features section for the notes page. Unlike the other entries
 * here, onClick does no navigation of its own. It hands control to the notes service's
 * directShowZoomNotesPage. isAvailable hides the entry for the "meta" vendor and otherwise follows
 * BusinessUtils.isZoomNotesAvailable().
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
import us.zoom.module.api.zoomnotes.IPtZoomNotesService
import us.zoom.module.api.zoomnotes.IZoomNotesService
import us.zoom.videomeetings.R

class NotesFeatureMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_icon_zoomnotes
    }

    override fun getTitleRes(): Int {
        return R.string.zm_notes_title_522966
    }

    override fun getSection(): SettingSection {
        return SettingSection.SECTION_ADDED_FEATURES
    }

    override fun getMenuName(): MenuName {
        return MenuName.ADDED_FEATURE_NOTES
    }

    override fun onClick(fragment: Fragment) {
        (ServiceBridge.getInstance().getService(
            IPtZoomNotesService::class.java
        ) as IZoomNotesService?)?.directShowZoomNotesPage()
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 定制版本裁剪
        if (VendorUtils.isVendor("meta")) {
            return false
        }
        // The availability rule takes no argument and is not checked again at click time.
        return BusinessUtils.isZoomNotesAvailable()
    }

    override fun isShown(): Boolean {
        return false
    }

    override fun isRemovable(): Boolean {
        return false
    }
}
