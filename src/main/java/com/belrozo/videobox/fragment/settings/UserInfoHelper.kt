package com.belrozo.videobox.fragment.settings

import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.LoginUtils

/**
 * The signed-in user's login type and avatar, as the settings header and the profile screen show
 * them. The avatar path is the profile's local picture; the avatar key (the name avatar's colour
 * seed) is the profile's user id.
 */
class UserInfoHelper {

    fun getLoginType(): Int = LoginUtils.getLoginType()

    fun getAvatarPath(): String? = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()?.getPicturePath()

    fun getAvatarKey(): String? = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()?.getUserID()

    companion object {
        @JvmField
        val qaHelper = UserInfoHelper()
    }
}
