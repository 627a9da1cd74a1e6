/*
 * Settings row for the version entry that carries two mutable flags, checked and expanded, which
 * callers set and read. onClick itself does nothing. isChecked and isSelected both read checked,
 * while isToggle stays false.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import androidx.fragment.app.Fragment

import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem

import us.zoom.videomeetings.R

class VersionMenu : SettingMenuItem {

    /**
     * Both flags start false and live only in this instance, so a new VersionMenu starts collapsed
     * and unchecked.
     */
    private var expanded = false
    private var checked = false

    /**
     * A click changes no state here; expanded and checked change only through their setters.
     */
    override fun onClick(fragment: Fragment) {

    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun isChecked(): Boolean = checked

    fun isExpanded(): Boolean = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun isSelected(): Boolean = checked

    override fun isToggle(): Boolean = false

    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_ABOUT_VERSION.ordinal

    override fun getTitleRes(): Int = R.string.zm_lbl_version

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_VERSION

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun isAvailable(fragment: Fragment): Boolean = true

    override fun getItemStyle(): Int = 0
}
