package us.zoom.android.navigation

class ZmNavigationItemData(
    private val uniqueId: String,
    private val name: Int,
    sortStrategy: PackedSegmentId,
    isEnabled: () -> Boolean = { false },
    itemTab: ZmNavigationItemDisplay = ZmNavigationTabData.createDefault(),
    itemPage: NavigationEntry = ZmNavigationPageData.getEmpty(),
    itemTopBar: ZmNavigationItemTopBar = NavigationTopBarData.createDefault()
): ZmNavigationItemContract {

    private var sortStrategy: PackedSegmentId = sortStrategy

    private var enabledProvider: () -> Boolean = isEnabled

    private var itemTab: ZmNavigationItemDisplay = itemTab

    private var itemPage: NavigationEntry = itemPage

    private var itemTopBar: ZmNavigationItemTopBar = itemTopBar

    override fun refresh() {
        // No-op.
    }

    override fun getUniqueId() = uniqueId

    override fun getName() = name

    // Returns the provider itself; callers must invoke it to get the current state.
    override fun isEnabled() = enabledProvider

    override fun display() = itemTab

    override fun page() = itemPage

    override fun topBar() = itemTopBar

    override fun sortStrategy() = sortStrategy

    override fun setSortStrategy(segment: PackedSegmentId) {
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

    fun setItemTopBar(itemTopBar: ZmNavigationItemTopBar) {
        this.itemTopBar = itemTopBar
    }

    // Items are identified by their name resource only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so subclass instances never compare equal.
        if (ZmNavigationItemData::class.java != other?.javaClass) return false
        other as ZmNavigationItemData
        return getName() == other.getName()
    }

    // Matches equals by name, so changing the tab, page or sort strategy never moves an item
    // within a hash set.
    override fun hashCode() = getName()

    // name must resolve as a string resource for this to produce text.
    override fun toString() = "ZmNavigationItemData(${appContext.getString(name)})"
}
