/*
 * A tab's display state for one ZmNavigationItem. Getters and setters read and write its
 * ZmNavigationTabData, while badge view, visibility, selection and badge changes go to the
 * context's tabsController. The constructor is private, so instances come only from TabBuilder,
 * which reuses tab data from the view model when it exists. The tab also carries its own topBar,
 * which starts from the owner's.
 */
package us.zoom.android.navigation

import android.view.View
import kotlin.math.max
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle

class ZmNavigationTab private constructor(
    private val owner: ZmNavigationItem,
    private val navigationContext: ZmNavigationContext,
    private val tabData:ZmNavigationTabData
) : ZmNavigationItemDisplay, TopBarHost {

    /**
     * Backing store for topBar. Reassigning it does not reassign the owner's topBar, and toString
     * still prints the owner's.
     */
    private var topBarState: PackedSegmentId = owner.topBar

    override fun selectTab(tabId: Int) {
        // Only forwards to the tab data; unlike select(), it makes no tabsController call.
        return tabData.selectTab(tabId)
    }

    override fun getBadgeText(): String? {
        return tabData.getBadgeText()
    }

    override fun getBadgeCount(): Int {
        return tabData.getBadgeCount()
    }

    override fun getBadgeStyle(): NotifierBadgeStyle {
        return tabData.getBadgeStyle()
    }

    override var topBar: PackedSegmentId
        get() = topBarState
        set(value) {
            topBarState = value
        }

    override fun getBadgeView(): View? {
        // Both the view and its visibility come from the tabsController, and the view may be null.
        return navigationContext.tabsController.getTabView(this)
    }

    override fun isBadgeVisible(): Boolean {
        return navigationContext.tabsController.isBadgeVisible(this)
    }

    override fun setBadgeCount(badgeCount: Int) {
        // prev is read before the store so the controller gets both the old and new counts; a
        // change from 2 to 5 passes (2, 5).
        val prev = tabData.getBadgeCount()
        // Negative counts are stored as 0, and the controller gets the same value. For -3, 0 is
        // stored and onBadgeCountChanged sees 0.
        tabData.setBadgeCount(max(0, badgeCount))
        navigationContext.tabsController.onTabValueChanged(this, prev, max(0, badgeCount))
    }

    override fun setBadgeStyle(style: NotifierBadgeStyle) {
        // The style is stored first, so tabData already holds the new style when the controller is
        // called.
        tabData.setBadgeStyle(style)
        navigationContext.tabsController.setTabBadgeStyle(this, style)
    }

    override fun getIcon(): Int {
        return tabData.getIcon()
    }

    override fun getName(): Int {
        return tabData.getName()
    }

    override fun getTabId(): Int {
        return tabData.getTabId()
    }

    override fun isChecked(): Boolean {
        return tabData.isChecked()
    }

    override fun getBadgeType(): NotifierBadgeDrawable.CountFormatter? {
        return tabData.getBadgeType()
    }

    override fun setChecked(checked: Boolean) {
        // Only updates tabData; unlike the badge setters, it makes no tabsController call.
        tabData.setChecked(checked)
    }

    fun getNavigationContext(): ZmNavigationContext {
        return navigationContext
    }

    fun getOwner(): ZmNavigationItem {
        return owner
    }

    fun getTabData(): ZmNavigationTabData {
        return tabData
    }

    fun select() {
        // Selection is routed through the tabsController, which receives this tab.
        navigationContext.tabsController.selectTab(this)
    }

    override fun toString(): String {
        return "ZmNavigationTab(${owner.title}) ${owner.topBar.toFormattedString()}"
    }

    class TabBuilder(
        private val owner: ZmNavigationItem
    ) {

        /**
         * These defaults apply only when no tab data exists yet: zero badges, FOLLOW_PARENT style,
         * no descriptions, and icon -1 until icon() is called.
         */
        private var badgeCount = 0
        private var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
        private var badgeContentDescription: NotifierBadgeDrawable.CountFormatter? = null
        private var contentDescription: String? = null
        private var icon: Int = -1

        fun badgeCount(badgeCount: Int): TabBuilder {
            // Stored as given; the builder does not clamp negative values, unlike setBadgeCount.
            this.badgeCount = badgeCount
            return this
        }

        fun icon(icon:Int): TabBuilder {
            this.icon = icon
            return this
        }

        fun badgeStyle(badgeStyle: NotifierBadgeStyle): TabBuilder {
            this.badgeStyle = badgeStyle
            return this
        }

        fun badgeContentDescription(badgeContentDescription: NotifierBadgeDrawable.CountFormatter): TabBuilder {
            this.badgeContentDescription = badgeContentDescription
            return this
        }

        fun contentDescription(contentDescription: String): TabBuilder {
            this.contentDescription = contentDescription
            return this
        }

        /**
         * If the view model already holds tab data for this name, that data is reused. Every value set
         * on this builder is then ignored, and badge state is shared with earlier tabs of the same
         * name.
         */
        fun build(): ZmNavigationItemDisplay {
            // Reuse the tab data already stored for this item, if any
            val tabData = owner.navigationContext.internalViewModel
                .findTab(owner.name) ?: ZmNavigationTabData(
                icon,
                owner.name,
                badgeCount,
                badgeStyle,
                contentDescription,
                badgeContentDescription
            )
            // The tab's context is taken from the owner's current navigationContext.
            return ZmNavigationTab(owner, owner.navigationContext, tabData)
        }
    }
}
