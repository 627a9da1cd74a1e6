/*
 * Describes the Scan QR Code entry in the settings menu's other section. The entry is hidden for
 * the "meta" vendor, when ZmOsUtils.isAtLeastN fails, and for common-area sign-ins. Otherwise it
 * shows exactly when the login app reports a web sign-on. onClick starts
 * ScanQRCodeContainerFragment for a result.
 */
package com.belrozo.videobox.fragment.settings.menus.others

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.utils.VendorUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment

class ScanQrCodeSettingMenu : SettingMenuItem {
    companion object {
        const val DEFAULT_ORDER: Int = 0
    }

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_settings_scan_qr_small_icon
    }

    override fun getTitleRes(): Int {
        return R.string.zm_qr_scan_code_289199
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_OTHER
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.OTHER_SCAN_QR_CODE
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        if (VendorUtils.isVendor("meta") || !ZmOsUtils.isAtLeastN()) {
            return false
        }
        val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        val loginApp = signService?.loginApp
        // A null login app skips this branch, and then the elvis default of false hides the entry.
        return if (loginApp?.isCommonAreaSignedIn() == true) {
            false
        } else {
            ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isWebSignedOn ?: false
        }
    }

    override fun onClick(fragment: Fragment) {
        // The request code 1010 is the same number that MyQrCodeSettingMenu passes to its bottom
        // sheet.
        ScanQRCodeContainerFragment.startForResult(fragment, 1010)
    }
}
