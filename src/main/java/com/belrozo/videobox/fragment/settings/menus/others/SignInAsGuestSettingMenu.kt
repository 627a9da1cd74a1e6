/*
 * Describes the Sign In as Guest entry, which shows only while the login app reports a common-area
 * sign-in. A click first stores the current user's common-area token in preferences under
 * zm_common_area_token. It then posts a step to the main looper that sets the login type and opens
 * the login UI.
 */
package com.belrozo.videobox.fragment.settings.menus.others

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.LoginUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R

class SignInAsGuestSettingMenu : SettingMenuItem {
    companion object {
        const val DEFAULT_ORDER: Int = 0
    }

    override fun getViewType(): Int {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal
    }

    override fun getIconRes(): Int {
        return R.drawable.zm_icon_activation_code_login
    }

    override fun getTitleRes(): Int {
        return R.string.zm_sign_in_as_guest_556066
    }

    override fun getSection(): ZmSettingEnums.SettingSection {
        return ZmSettingEnums.SettingSection.SECTION_OTHER
    }

    override fun getMenuName(): ZmSettingEnums.MenuName {
        return ZmSettingEnums.MenuName.OTHER_SIGN_IN_AS_GUEST
    }

    override fun isAvailable(fragment: Fragment): Boolean {
        // A missing sign service or login app gives false through the elvis operator, which hides
        // the entry.
        return ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isCommonAreaSignedIn() ?: false
    }

    private fun signInAsGuest(fragment: Fragment) {
        ServiceBridge.getInstance()
            .getService(IZmSignService::class.java)?.loginApp?.setLoginType(1)
        LoginUtils.showLoginUI(fragment.context, false)
    }

    override fun onClick(fragment: Fragment) {
        val userProfile = ZmPTApp.getInstance().userApp.getCurrentUserProfile()
        val commonToken = userProfile?.getCommonAreaToken()
        // An empty or null token is not written, so any token stored earlier stays as it was.
        if (!StringUtils.isEmptyOrNull(commonToken)) {
            PreferenceUtil.saveStringValue("zm_common_area_token", commonToken)
        }
        // The login switch runs on a later main-thread pass, after this click handler has returned
        // and the token is saved.
        Handler(Looper.getMainLooper()).post { signInAsGuest(fragment) }
    }
}
