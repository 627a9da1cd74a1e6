/*
 * Describes the My QR Code entry in the settings menu's other section. isAvailable is a chain of
 * early exits: the OS version check, then common-area sign-in, then web sign-on, and last the
 * messenger's contact-request-via-QR-code flag. onClick opens MyQrCodeBottomSheetFragment.
 */
package com.belrozo.videobox.fragment.settings.menus.others

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class MyQrCodeSettingMenu : SettingMenuItem {
    companion object {
        const val DEFAULT_ORDER: Int = 0
    }

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_settings_qr_small_icon
    }

    override fun getTitleRes(): Int {
        return R.string.zm_qr_code_610730
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_OTHER
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.OTHER_MY_QR_CODE
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        if (!ZmOsUtils.isAtLeastN()) {
            return false
        }
        val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        val loginApp = signService?.loginApp
        // A common-area sign-in hides the entry. Null does not hide it, because only true matches.
        if (loginApp?.isCommonAreaSignedIn() == true) {
            return false
        }
        // Only an explicit false for web sign-on hides the entry here. Null falls through to the
        // messenger check.
        if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isWebSignedOn == false) {
            return false
        }
        // This starts as false, so a missing ZoomMessenger hides the entry.
        var isQrCodeRequestEnabled = false
        val zoomMessenger: ZoomMessenger? = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger != null) {
            isQrCodeRequestEnabled = zoomMessenger.isEnableContactRequestViaQrCode
        }
        return isQrCodeRequestEnabled
    }

    override fun onClick(fragment: Fragment) {
        // The sheet is attached through childFragmentManager, so it belongs to the settings
        // fragment and not to the activity.
        MyQrCodeBottomSheetFragment.showWithScanRequestCode(
            fragment.childFragmentManager,
            1010
        )
    }
}
