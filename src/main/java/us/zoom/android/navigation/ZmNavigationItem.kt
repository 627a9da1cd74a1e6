/*
 * Wraps a ZmNavigationItemData and exposes it through ZmNavigationItemContract, forwarding
 * uniqueId, title, name, group, page and display unchanged. Its enabled state comes from the login
 * state and is kept in the context's stateController. refresh writes any change there and reports
 * it to the navigationSupervisor.
 */
package us.zoom.android.navigation

class ZmNavigationItem(
    private val sortGroupEnabled: () -> Boolean,
    private val itemData: ZmNavigationItemData,
    var navigationContext: ZmNavigationContext
) : ZmNavigationItemContract {

    /**
     * Read once at construction, so reassigning navigationContext later does not change which
     * state store is used.
     */
    private val stateStore = navigationContext.stateController

    var isExpanded = false

    override var topBar = itemData.topBar

    /** The header of this item's top bar; null while the item has no top bar of its own. */
    val header: ZmNavigationHeader?
        get() = (itemGroup as? ZmNavigationTopBar)?.header

    override val uniqueId
        get() = itemData.uniqueId

    override fun refresh() {
        val isContains = stateStore.hasItemEnabledSetting(uniqueId)

        val isItemEnabled = stateStore.isItemEnabled(uniqueId)
        val currentEnabled = isActive

        // The first sync always writes: when the store has no entry yet, the state is stored and
        // reported even if the values agree. Example: stored true, isActive false, so false is
        // stored and the supervisor gets false.
        if (!isContains || (isItemEnabled != currentEnabled)) {
            ZmNavigationLogger.logInfo("$uniqueId status is from $isItemEnabled to $currentEnabled")

            stateStore.setItemEnabled(uniqueId, currentEnabled)
            navigationContext.navigationSupervisor.setItemEnabled(this, currentEnabled)
        }
    }

    override val itemGroup
        get() = itemData.itemGroup

    override val title
        get() = itemData.title

    override val name
        get() = itemData.name

    override val isEnabled
        get() = itemData.isEnabled

    override val page
        get() = itemData.page

    // 其他显示相关配置 icon 等
    override val display
        get() = itemData.display

    /**
     * When logged in, only the item's own isEnabled lambda decides. When logged out, only the
     * per-item isItemEnabledForJid setting decides, and the lambda is not called.
     */
    val isActive
        get() = (stateStore.isLoggedIn() && isEnabled()) || (!stateStore.isLoggedIn() && stateStore.isItemEnabledForJid(uniqueId))

    override fun toString(): String {
        return "ZmNavigationItem($uniqueId) ${topBar.toFormattedString()}"
    }
}
