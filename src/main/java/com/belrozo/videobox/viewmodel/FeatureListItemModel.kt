package com.belrozo.videobox.viewmodel

/**
 * A tab of the navigation-bar organizer: its key, category, title and icon resources, whether it
 * is checked, and its action (0: home tab, 1: settings).
 */
class FeatureListItemModel(
    private val tabKey: String,
    private val tabCategory: Int,
    private val title: Int,
    private val icon: Int,
    private var isChecked: Boolean = true,
) {
    private var action: Int = 0
    /** Whether the user may take this tab off the navigation bar. */
    var canRemove: Boolean = true

    fun getTabKey(): String = tabKey
    fun getTabCategory(): Int = tabCategory
    fun getTitle(): Int = title
    fun getIcon(): Int = icon
    fun isChecked(): Boolean = isChecked
    fun setChecked(checked: Boolean) { isChecked = checked }
    fun getAction(): Int = action
    fun setAction(action: Int) { this.action = action }
}
