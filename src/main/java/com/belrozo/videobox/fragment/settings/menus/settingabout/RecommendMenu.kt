/*
 * Settings row that shares a fixed invitation text through the system chooser, using the current
 * invite subject as the subject line. It appears only when the device can send SMS or email. The
 * other overrides place it as an about item that is never checked or toggled.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import android.content.Intent

import androidx.fragment.app.Fragment

import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem

import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.videomeetings.R
import us.zoom.zcontacts.ZmContactApp

class RecommendMenu : SettingMenuItem {

    override fun onClick(fragment: Fragment) {
        val activity = fragment.activity ?: return
        // The subject is read before prepareInvitation runs, so it is whatever getInviteSubject
        // returns at that moment.
        val meetingName = ZmContactApp.getInstance().getInviteSubject()
        ZmContactApp.getInstance().prepareInvitation()
        val messageText = activity.getString(R.string.zm_msg_sms_invitation_content)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, messageText)
        intent.putExtra(Intent.EXTRA_SUBJECT, meetingName)
        intent.type = "text/plain"
        // Passing a null title leaves the chooser with its default heading.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    override fun isChecked(): Boolean = false

    override fun isToggle(): Boolean = false

    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_ITEM.ordinal

    override fun getTitleRes(): Int = R.string.zm_btn_recommend

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_RECOMMEND

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun isAvailable(fragment: Fragment): Boolean {
        // With no context, meaning the fragment is detached, the row is reported unavailable.
        val context = fragment.context ?: return false
        return ZmMimeTypeUtils.canSendSms(context) || ZmMimeTypeUtils.canSendEmail(context)
    }

    override fun getItemStyle(): Int = 0
}
