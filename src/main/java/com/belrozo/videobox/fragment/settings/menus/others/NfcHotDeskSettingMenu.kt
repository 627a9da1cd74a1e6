/*
 * Describes the NFC hot desk entry in the settings menu's other section. isAvailable requires all
 * of these: a context, an NFC adapter, an explicit web sign-on, an explicit non-common-area
 * sign-in, PBX calling and PbxFeatureOptions.isPbxFeature56. onClick looks up the adapter again.
 * If NFC is switched off, it shows a dialog that offers the system NFC settings and stops there.
 * Only with NFC enabled does it open PbxNfcSignDeviceActivity.
 */
package com.belrozo.videobox.fragment.settings.menus.others

import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.ui.PbxNfcSignDeviceActivity

class NfcHotDeskSettingMenu : SettingMenuItem {
    companion object {
        const val DEFAULT_ORDER: Int = 0
    }

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_ic_pbx_setting_nfc_sign_ip_device
    }

    override fun getTitleRes(): Int {
        return R.string.zm_pbx_nfc_sign_ip_device_512724
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_OTHER
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.OTHER_TAP_HOT_DESK
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // Without an attached context the entry is hidden.
        val context = fragment.context ?: return false
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        val isNfcAvailable = nfcAdapter != null
        val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        val loginApp = signService?.loginApp
        // Both null and false hide the entry, so a missing sign service or login app counts as not
        // signed on.
        return if (loginApp?.isWebSignedOn != true) {
            false
        } else {
            val signService2 = ServiceBridge.getInstance().getService(IZmSignService::class.java)
            val loginApp2 = signService2?.loginApp
            // Null also hides the entry here; it shows only when isCommonAreaSignedIn is exactly
            // false.
            if (loginApp2?.isCommonAreaSignedIn() != false) {
                false
            } else {
                (CmmSIPCallManager.getInstance().isPbxCallAvailable
                        && PbxFeatureOptions.isPbxFeature56()
                        && isNfcAvailable)
            }
        }

    }

    override fun onClick(fragment: Fragment) {
        val context = fragment.context
        if (context == null) {
            return
        }
        // The adapter is looked up again at click time, and a device without one ignores the click
        // silently.
        val adapter = NfcAdapter.getDefaultAdapter(context)
        if (adapter == null) {
            return
        }
        // With NFC off, the user is first asked to turn it on.
        if (!adapter.isEnabled) {
            val activity: FragmentActivity? = fragment.activity
            if (activity == null) {
                return
            }
            val textRes = fragment.getString(R.string.zm_pbx_nfc_sign_ip_device_nfc_off_dailog_content_470970)
            val titleRes = fragment.getString(R.string.zm_pbx_nfc_sign_ip_device_nfc_off_dailog_title_470970)
            // setCancelable(false) stops back presses and outside taps from closing the dialog, so
            // the user must choose Cancel or Settings.
            ZmDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(titleRes)
                .setMessage(textRes)
                .setNegativeButton(
                    fragment.getString(us.zoom.videomeetings.R.string.cancel),
                    { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                    }
                )
                .setPositiveButton(
                    fragment.getString(us.zoom.videomeetings.R.string.zm_btn_settings),
                    { dialog: DialogInterface, which: Int ->
                        ActivityLauncher.startActivity(activity, Intent(Settings.ACTION_NFC_SETTINGS))
                        // The dialog closes after the system NFC settings screen starts. The user
                        // must tap the entry again once NFC is on.
                        dialog.dismiss()

                    }
                )
                .create()
                .show()
            // This return keeps the click from also opening PbxNfcSignDeviceActivity while NFC is
            // off.
            return
        }
        PbxNfcSignDeviceActivity.show(context)
    }
}
