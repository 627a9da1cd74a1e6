package com.belrozo.videobox.fragment.settings

import android.content.Context
import androidx.fragment.app.Fragment
import com.belrozo.videobox.view.AvatarView

/**
 * The header row of the settings screen (the signed-in user): its texts, icons and avatar, which
 * parts are shown, and what its taps open.
 */
interface HeaderMenuItem {
    val menuName: ZmSettingEnums.MenuName
    val viewType: Int
    val section: ZmSettingEnums.SettingSection
    val iconRes: Int
    val userTypeIcon: Int
    val avatarInfo: AvatarView.AvatarInfo
    val userType: Int
    val isDodOrGovUser: Boolean
    val isQrContactRequestEnabled: Boolean
    val isSipOrNormalLogin: Boolean
    val isMenuVisible: Boolean
    val shouldShowSetProfilePrompt: Boolean

    fun getSubtitle(context: Context?): String?
    fun getDisplayName(context: Context?): String?
    fun getAccountTypeLabel(context: Context?): String
    fun shouldShow(fragment: Fragment): Boolean
    fun openProfile(fragment: Fragment)
    fun showQrCode(fragment: Fragment)
}
