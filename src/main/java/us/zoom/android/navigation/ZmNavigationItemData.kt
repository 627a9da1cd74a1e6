/*
 * Mutable navigation item that holds a sort segment, an enabled provider, a tab display, a page
 * and a top bar group, each with a default. The contract properties read these fields directly, so
 * a setter call changes what the contract returns from then on. Equality and hashing use only
 * name, so items with different uniqueId but the same name collapse in hash sets.
 */
package us.zoom.android.navigation

class ZmNavigationItemData(
    override val uniqueId: String,
    override val name: Int,
    sortStrategy: PackedSegmentId,
    isEnabled: () -> Boolean = { false },
    itemTab: ZmNavigationItemDisplay = ZmNavigationTabData.EMPTY,
    itemPage: NavigationEntry = ZmNavigationPageData.getEmpty(),
    itemTopBar: NavigationBarView = ZmNavigationTopBar.defaultItemGroup()
): ZmNavigationItemContract {

    private var sortStrategy: PackedSegmentId = sortStrategy

    var enabledProvider: () -> Boolean = isEnabled
        // The renamed setter avoids a JVM signature clash with setEnabledProvider below; the same
        // holds for the other two renamed setters.
        @JvmName("assignEnabledProvider") set

    var itemTab: ZmNavigationItemDisplay = itemTab
        @JvmName("assignItemTab") set

    var itemPage: NavigationEntry = itemPage
        @JvmName("assignItemPage") set

    private var itemTopBar: NavigationBarView = itemTopBar

    override fun refresh() {
        // No-op.
    }

    // Returns the provider function, not its result; the default provider yields false.
    override val isEnabled get() = enabledProvider

    override val display get() = itemTab

    override val page get() = itemPage

    override val itemGroup get() = itemTopBar

    // Reads and writes the same field as setSortStrategy.
    override var topBar: PackedSegmentId
        get() = sortStrategy
        set(value) { sortStrategy = value }

    fun setSortStrategy(segment: PackedSegmentId) {
        this.sortStrategy = segment
    }

    fun setEnabledProvider(enabledProvider: () -> Boolean) {
        this.enabledProvider = enabledProvider
    }

    fun setItemTab(itemTab: ZmNavigationItemDisplay) {
        this.itemTab = itemTab
    }

    fun setItemPage(itemPage: NavigationEntry) {
        this.itemPage = itemPage
    }

    fun setItemTopBar(itemTopBar: NavigationBarView) {
        this.itemTopBar = itemTopBar
    }

    // Items are identified by their name resource only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance is never equal to this one.
        if (ZmNavigationItemData::class.java != other?.javaClass) return false
        other as ZmNavigationItemData
        return name == other.name
    }

    override fun hashCode() = name

    // Resolves name as a string resource, so name must be a valid resource id whenever this is
    // called.
    override fun toString() = "ZmNavigationItemData(${appContext.getString(name)})"
}
