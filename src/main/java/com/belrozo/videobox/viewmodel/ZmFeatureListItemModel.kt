package com.belrozo.videobox.viewmodel

/**
 * Model class that represent a feature or navigation item.
 */
data class ZmFeatureListItemModel(
    /**
     * Unique identifier key for the item.
     * Defaults to "Meetings".
     */
    val tabKey: String = "Meetings",

    /**
     * Current action state:
     * - 0: Home tab (navigation bar)
     * - 1: Settings/Feature (settings page)
     */
    var action: Int,

    /**
     * String resource ID for item display name/description.
     */
    val description: Int,

    /**
     * Resource ID for item icon.
     */
    val icon: Int,

    /**
     * Type code of the item.
     */
    val type:Int = 2,

    /**
     * Whether this item can be removed from navigation.
     */
    var canRemove: Boolean = true) {

    /**
     * Check equality based on key, action, description, icon, type, and canRemove.
     *
     * @param other Object to compare
     * @return true if items are equal
     */
    override fun equals(other: Any?): Boolean {
        // equals and hashCode use the same six fields. action and canRemove are mutable, so
        // changing them on an item held in a HashSet or used as a map key changes its hash and can
        // make it unfindable.
        if (this === other) return true
        if (other !is ZmFeatureListItemModel) return false
        if (tabKey != other.tabKey) return false
        if (action != other.action) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (type != other.type) return false
        if (canRemove != other.canRemove) return false
        return true
    }

    /**
     * Generate hash code based on key, action, description, icon, type, and canRemove.
     * @return Computed hash code
     */
    override fun hashCode(): Int {
        var result = tabKey.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + canRemove.hashCode()
        return result
    }

    companion object {

        const val ACTION_PINNED = 1

        const val ACTION_UNPINNED = 2
    }
}
