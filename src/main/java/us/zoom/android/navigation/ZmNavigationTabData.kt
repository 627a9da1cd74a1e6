/*
 * Holds the display data for one navigation tab: icon and name resource ids, a mutable badge count
 * and style, a checked flag and a tab id. Equality and hashCode both rely only on the name
 * resource id, so two tabs with different badges still compare equal. tabId starts as the name id
 * and changes only through selectTab.
 */
package us.zoom.android.navigation

import android.view.View
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle

class ZmNavigationTabData(
    private val icon: Int,
    private val name: Int,
    private var badgeCount: Int,
    private var badgeStyle: NotifierBadgeStyle,
    private val contentDescription: String?,
    private val badgeContentDescription: NotifierBadgeDrawable.CountFormatter?
) : ZmNavigationItemDisplay {

    /**
     * Always false for this type, whatever the badge count.
     */
    override fun isBadgeVisible(): Boolean = false

    override fun getBadgeText(): String? {
        return contentDescription
    }

    override fun getBadgeCount(): Int {
        return badgeCount
    }

    override fun setBadgeCount(badgeCount: Int) {
        this.badgeCount = badgeCount
    }

    override fun getBadgeStyle(): NotifierBadgeStyle {
        return badgeStyle
    }

    override fun setBadgeStyle(style: NotifierBadgeStyle) {
        this.badgeStyle = style
    }

    override fun getIcon(): Int {
        return icon
    }

    override fun getName(): Int {
        return name
    }

    override fun getTabId(): Int {
        return tabId
    }

    override fun hashCode(): Int {
        return getName()
    }

    override fun getBadgeType(): NotifierBadgeDrawable.CountFormatter? {
        return badgeContentDescription
    }

    override fun selectTab(tabId: Int) {
        this.tabId = tabId
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun getBadgeView(): View? {
        return view
    }

    override fun toString(): String {
        // A name id of 0, as in EMPTY, skips the resource lookup; any other id needs appContext to
        // be assigned.
        if (getName() == 0) return "ZmNavigationTabData()"
        return "ZmNavigationTabData(${appContext.getString(getName())})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ZmNavigationTabData
        return getName() == other.getName()
    }

    private var view: View? = null
    private var tabId = name
    companion object {
        /**
         * Shared instance with every id and count set to 0 and no badge; its toString takes the
         * zero-name branch.
         */
        val EMPTY = ZmNavigationTabData(
            0, 0, 0, NotifierBadgeStyle.NONE, null, null
        )
    }

    private var checked: Boolean = false
}
