package com.belrozo.videobox.fragment.settings

import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.LoginUtils
import us.zoom.videomeetings.R

/**
 * The signed-in user's login type and avatar, as the settings header and the profile screen show
 * them. The avatar path is the profile's local picture; the avatar key (the name avatar's colour
 * seed) is the profile's user id.
 */
class UserInfoHelper {

    fun getLoginType(): Int = LoginUtils.getLoginType()

    /** The settings header's icon for the user's sign-in type: SSO (101) has its own, a work email (100) the app's. */
    fun getLoginTypeIcon(): Int = when (getLoginType()) {
        LOGIN_TYPE_SSO -> R.drawable.zm_ic_setting_login_sso_e
        else -> R.drawable.zm_ic_setting_zoom
    }

    fun getAvatarPath(): String? = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()?.getPicturePath()

    fun getAvatarKey(): String? = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()?.getUserID()

    companion object {
        /** The login type of a single sign-on, as the SDK's auto login tells it apart (100 is a work email). */
        private const val LOGIN_TYPE_SSO = 101

        @JvmField
        val qaHelper = UserInfoHelper()
    }
}
