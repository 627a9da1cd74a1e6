package com.belrozo.videobox.fragment.settings

import androidx.fragment.app.Fragment

/**
 * One entry of the settings screen: its row type, texts, section and menu name, whether it is
 * shown, and what a tap on it does.
 */
interface SettingMenuItem {
    fun getViewType(): Int
    fun getTitleRes(): Int = NONE
    fun getIconRes(): Int = NONE
    fun getMenuName(): ZmSettingEnums.MenuName
    fun getSection(): ZmSettingEnums.SettingSection
    fun isAvailable(fragment: Fragment): Boolean = true
    fun isVisible(fragment: Fragment): Boolean = isAvailable(fragment)
    fun isShown(): Boolean = true
    fun setShown(isShow: Boolean) {}
    fun isHidden(): Boolean = false
    fun isLocked(): Boolean = false
    fun isRemovable(): Boolean = true
    fun isSupported(): Boolean = true
    fun isToggle(): Boolean = false
    fun isChecked(): Boolean = false
    fun getItemStyle(): Int = 0
    fun hasRedDot(): Boolean = false
    fun isNewFeature(): Boolean = false
    fun onClick(fragment: Fragment) {}

    companion object {
        const val NONE = 0
    }
}
