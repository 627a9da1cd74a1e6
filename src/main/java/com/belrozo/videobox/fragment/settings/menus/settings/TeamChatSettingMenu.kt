/*
 * Describes the team chat entry of the settings list and opens team chat through NavManager's
 * TeamChatNavigationRequest, with an activity-hosted NullKeyBundleParam. Availability is decided
 * in order: disabled login hides the entry. An explicit signed-out state then hides it when the
 * host arguments are null, or when they set hasSettingAboutInfo without dismissOnSignout.
 * Otherwise the entry is shown unless the messenger module reports IM disabled.
 */
package com.belrozo.videobox.fragment.settings.menus.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.sign.ILoginApp
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation2.model.NullKeyBundleParam
import us.zoom.zimmsg.navigation2.request.TeamChatNavigationRequest
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey
import us.zoom.zmsg.navigation2.base.core.NavManager

class TeamChatSettingMenu : SettingMenuItem {

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_settings_chat_team_icon
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // 获取 IZmSignService 实例
        var zmSignService: IZmSignService? = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // A null service or loginApp makes the check below false, so the entry is not hidden at
        // this step.
        var loginApp: ILoginApp? = zmSignService?.loginApp

        // 如果登录被禁用，则不可用
        if (loginApp?.isLoginDisabled == true) {
            return false
        }

        // 再次获取 IZmSignService 实例
        zmSignService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // The service and loginApp are looked up again for the sign-on check. If either is null,
        // isWebSignedOn == false is false and the arguments are never read.
        loginApp = zmSignService?.loginApp

        // 如果用户未登录，则根据情况决定是否可用
        if (loginApp?.isWebSignedOn == false) {
            // When signed out, a fragment without arguments hides the entry.
            val arguments: Bundle = fragment.arguments ?: return false
            // Both keys default to false. For example, hasSettingAboutInfo=true with
            // dismissOnSignout=false returns false. With dismissOnSignout=true, or with
            // hasSettingAboutInfo=false, the code falls through to the IM check.
            if (!arguments.getBoolean("dismissOnSignout") &&
                arguments.getBoolean("hasSettingAboutInfo")
            ) {
                return false
            }
        }

        // 如果 IM 被禁用，则不可用
        return !MessengerModule.getInstance().isIMDisabled
    }

    override fun getTitleRes(): Int {
        return R.string.zm_tab_content_team_chat_419860
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.SETTINGS_TEAM_CHAT
    }

    override fun onClick(fragment: Fragment) {
        // Without a ZMActivity host there is nothing to build the navigation host from, so the
        // click is ignored.
        if (fragment.activity is ZMActivity) {
            val fragmentActivity = fragment.activity as ZMActivity
            // A missing TeamChatNavigationRequest service makes the chain stop, and navigate(null)
            // is not called.
            val bundleNavigationRequestService : TeamChatNavigationRequest? = NavManager.getService(TeamChatNavigationRequest::class.java)
            val bundle = bundleNavigationRequestService?.setParam(
                NullKeyBundleParam(
                    NullKey()
                        .setHost(Host.buildActivityHost(fragmentActivity))
                )
            )?.navigate(null)
        }
    }
}
