/*
 * Defines the video-effect entry of the settings menu, drawn as an option-menu row in the settings
 * section. Tapping it opens the meeting video-and-effect settings screen. The entry is hidden on
 * tablets and when the login app from the sign service is missing or reports video effects
 * disabled. It never shows a red dot or a new-feature badge.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.SettingMeetingVideoAndEffectFragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R

class VideoEffectMenuItem : SettingMenuItem {

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTINGS_VIDEO_EFFECT

    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal

    override fun getIconRes(): Int = R.drawable.zm_settings_video_effect_icon

    override fun getTitleRes(): Int = R.string.zm_meeting_setting_video_effect_item_949134

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTINGS

    override fun onClick(fragment: Fragment) {
        SettingMeetingVideoAndEffectFragment.launch(fragment)
    }

    /**
     * The tablet check runs first, so on a tablet the sign service is never queried.
     */
    override fun isAvailable(fragment: Fragment): Boolean {
        if (ZmDeviceUtils.isTabletNew(fragment.context)) {
            return false
        }
        // If the service lookup or getLoginApp yields null, the ?. chain gives null and the check
        // below returns false.
        val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.getLoginApp()
        return loginApp != null && !loginApp.isVideoEffectDisabled()
    }

    override fun hasRedDot(): Boolean = false

    override fun isNewFeature(): Boolean = false
}
