/*
 * Describes the About entry in the settings menu's other section. It returns a fixed view type,
 * icon, title, section and menu name. It has two gates: isSupported asks SettingAboutFragment
 * about the application instance, and isAvailable combines the sign service's web sign-on state
 * with the hosting fragment's arguments. A click gives a NavigationRequest an activity host built
 * from the fragment's ZMActivity and then navigates.
 */
package com.belrozo.videobox.fragment.settings.menus.others

import androidx.fragment.app.Fragment
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.SettingAboutFragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.navigation2.request.NavigationRequest
import us.zoom.zimmsg.navigation2.model.NullKeyBundleParam
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey
import us.zoom.zmsg.navigation2.base.core.NavManager

class AboutSettingMenu : SettingMenuItem {

    companion object {
        const val DEFAULT_ORDER = 0
    }

    override fun getViewType(): Int {
        // The view type is the enum constant's ordinal, so reordering ZmSettingViewType changes
        // this value.
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_setting_org_icon_about
    }

    override fun getTitleRes(): Int {
        return R.string.zm_title_setting_about_86526
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_OTHER
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.OTHER_ABOUT
    }

    override fun isSupported(): Boolean {
        return SettingAboutFragment.shouldShowAbout(VideoBoxApplication.getNonNullInstance())
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        val loginApp = signService?.loginApp
        // Only an explicit false reaches the argument check. A missing sign service or login app
        // gives null, so the entry shows. For example, dismissOnSignout false with
        // hasSettingAboutInfo true gives false, and null arguments also give false.
        return if (loginApp?.isWebSignedOn == false) {
            val arguments = fragment.arguments;
            // Without a web sign-in, the fragment arguments decide whether About is listed
            arguments != null && (arguments.getBoolean("dismissOnSignout") || !arguments.getBoolean("hasSettingAboutInfo"))
        } else {
            true
        }
    }

    override fun onClick(fragment: Fragment) {
        // Any activity that is not a ZMActivity, or no activity at all, makes the click do
        // nothing. A missing NavigationRequest service is passed over by the safe calls.
        if (fragment.activity is ZMActivity) {
            NavManager.getService(
                NavigationRequest::class.java
            )?.setParam(NullKeyBundleParam(NullKey().setHost(Host.buildActivityHost(fragment.activity as ZMActivity))))?.navigate(null)
        }
    }
}
