package com.belrozo.videobox.fragment.settings

/**
 * Lets a settings helper act on the settings screen's menu rows: click one by name, look it up,
 * refresh or query it, and get the fragment-result target id.
 */
interface MenuActionListener {
    fun onItemClick(itemName: ZmSettingEnums.MenuName)
    fun findItem(itemName: ZmSettingEnums.MenuName): SettingMenuItem?
    fun refreshItems(vararg itemName: ZmSettingEnums.MenuName)
    fun isItemDisabled(itemName: ZmSettingEnums.MenuName): Boolean
    fun getResultTargetId(): String
}
