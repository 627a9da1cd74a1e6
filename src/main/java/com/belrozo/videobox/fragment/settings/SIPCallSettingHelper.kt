package com.belrozo.videobox.fragment.settings

import android.content.Intent
import androidx.fragment.app.Fragment
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.pbx.IPBXService
import us.zoom.uicommon.dialog.ZmAlertDialogBuilder
import us.zoom.videomeetings.R

/**
 * The settings screen's phone part for a user signed in by phone number: while a phone call is
 * going on, signing out first asks whether to end it.
 */
class SIPCallSettingHelper(
    private val fragment: Fragment,
    private val listener: MenuActionListener
) {

    /** True when the helper took over the row's click. */
    fun interceptMenuClick(name: ZmSettingEnums.MenuName): Boolean {
        if (name != ZmSettingEnums.MenuName.LOGIN_OUT || !hasPhoneCall()) {
            return false
        }
        val context = fragment.activity ?: return false
        ZmAlertDialogBuilder(context)
            .setMessage(R.string.zm_sip_signout_end_call_e)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_signout) { _, _ ->
                listener.onItemClick(ZmSettingEnums.MenuName.LOGIN_OUT)
            }
            .create()
            .show()
        return true
    }

    /** A page the phone rows opened came back: the phone rows are shown again as they now are. */
    fun handleActivityResult(data: Intent) {
        listener.refreshItems(ZmSettingEnums.MenuName.SETTINGS_PHONE)
    }

    private fun hasPhoneCall(): Boolean =
        ServiceBridge.getInstance().getService(IPBXService::class.java)?.hasSipCallsInCache() == true
}
