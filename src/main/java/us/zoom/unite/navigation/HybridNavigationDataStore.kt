package us.zoom.unite.navigation

import us.zoom.core.helper.Logger2
import us.zoom.prism.menu.MenuHeader
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuRow

/**
 * Data store for managing navigation state and configuration
 * Handles all navigation-related data including menus, icons, and UI state
 */
class HybridNavigationDataStore {
    companion object {
        private const val TAG = "HybridNavigationDataStore"
    }

    // Navigation UI state
    private var primaryNavigationItem: NavigationModels.PrimaryNavigationItem? = null


    /**
     * Kept apart from primaryNavigationItem; each has its own setter and neither clears the other.
     */
    private var primaryNavigationIcon: MenuItem2? = null
    private var showFAB = false
    /**
     * A fresh store reports isShowAIC() true and isShowFAB() false until a setter changes them.
     */
    private var showAIC = true
    /**
     * Each inner list is one menu section of rows; an unset menu is an empty list, never null.
     */
    private var moreMenuContent: List<List<MenuRow>> = emptyList()
    /**
     * Defaults to search hidden, empty sourceType and non-local search.
     */
    private var searchConfig: NavigationModels.SearchShowConfig = NavigationModels.SearchShowConfig()
    private var fabAxLabel : String = ""

    /**
     * Detail menu and right items are stored separately from the main menu, so setting one never
     * changes the other.
     */
    private var detailMoreMenuContent : List<List<MenuRow>> = emptyList()
    private var detailNavBarRightItems : List<NavigationModels.NavBarRightItem> = emptyList()

    /**
     * Sets whether the AIC icon should be shown
     */
    fun setShowAIC(value: Boolean) {
        Logger2.log(TAG, "set showAIC $value")
        showAIC = value
    }

    /**
     * Sets whether the FAB should be shown
     */
    fun setShowFAB(value: Boolean) {
        Logger2.log(TAG, "set showFAB, show=$value")
        showFAB = value
    }

    /**
     * Sets the more menu content
     */
    fun setMoreMenuContent(value: List<List<MenuRow>>) {
        // The caller's list is stored as is, not copied; later changes to a mutable list passed in
        // show through the getter.
        Logger2.log(TAG, "set moreMenuContent, size=${value.size}")
        dumpMoreMenuContent("default", value)
        moreMenuContent = value
    }



    /**
     * Gets the current primary navigation icon
     */
    fun getPrimaryNavigationIcon(): MenuItem2? = primaryNavigationIcon

    fun getPrimaryNavigationItem(): NavigationModels.PrimaryNavigationItem? {
        return primaryNavigationItem
    }

    /**
     * Gets the current search configuration
     */
    fun getSearchConfig(): NavigationModels.SearchShowConfig = searchConfig

    /**
     * Determines if AIC icon should be shown based on current state
     */
    fun isShowAIC(): Boolean = showAIC

    /**
     * Determines if FAB should be shown based on current state
     */
    fun isShowFAB(): Boolean = showFAB

    /**
     * Sets the primary navigation item with icon
     * @param value Primary navigation configuration
     */
    fun setPrimaryNavigationItem(value: NavigationModels.PrimaryNavigationItem?) {
        Logger2.log(TAG, "set primaryNavigationItem, item=${primaryNavigationItem}")
        primaryNavigationItem = value
    }

    /**
     * Gets the detail navigation bar right items
     * @return Current right items
     */
    fun getNavigationDetailRightItems(): List<NavigationModels.NavBarRightItem> {
        return detailNavBarRightItems
    }

    /**
     * Sets the detail navigation bar items
     */
    fun setNavigationDetailRightItems(value: List<NavigationModels.NavBarRightItem>) {
        Logger2.log(TAG, "set detailNavBarRightItems, size=${value.size}")
        detailNavBarRightItems = value
    }

    fun getFabAxLabel(): String = fabAxLabel

    /**
     * Sets the primary navigation icon
     */
    fun setPrimaryNavigationIcon(value: MenuItem2?) {
        // Logs only whether the icon is null, not the item itself.
        Logger2.log(TAG, "set primaryNavigationIcon, isNull=${value == null}")
        primaryNavigationIcon = value
    }

    /**
     * Sets the search configuration
     */
    fun setSearchConfig(value: NavigationModels.SearchShowConfig) {
        Logger2.log(TAG, "set searchConfig, config=${searchConfig}")
        searchConfig = value
    }

    /**
     * Sets the FAB accessibility label
     */
    fun setFabAxLabel(value: String) {
        Logger2.log(TAG, "set fabAxLabel, ${fabAxLabel}")
        fabAxLabel = value
    }
    /**
     * Gets the more menu content data for detail navigation bar menu
     * @return Current more menu content data
     */
    fun getNavigationDetailMoreMenuContent(): List<List<MenuRow>> {
        return detailMoreMenuContent
    }

    fun getMoreMenuContent() : List<List<MenuRow>> {
        return moreMenuContent
    }
    /**
     * Sets the more menu content data for detail navigation bar menu
     */
    fun setNavigationDetailMoreMenuContent(value: List<List<MenuRow>>) {
        Logger2.log(TAG, "set detailMoreMenuContent, size=${value.size}")
        dumpMoreMenuContent("detail", value)
        detailMoreMenuContent = value
    }

    /**
     * Logs one line per row with its section and row index between start and end markers; sections
     * of three and one rows give four row lines. Rows that are neither MenuItem2 nor MenuHeader
     * are logged as unknown, not skipped.
     */
    private fun dumpMoreMenuContent(where: String, content: List<List<MenuRow>>) {
        Logger2.log(TAG, "dump $where MoreMenuContent start")
        for (i in content.indices) {
            val elementStrings = content[i]
            for (j in elementStrings.indices) {
                val item = elementStrings[j]
                if (item is MenuItem2) {
                    val title = item.title
                    val id = item.index
                    Logger2.log(TAG, "MoreMenuContent, ${i}, $j, title=$title, id=$id")
                } else if (item is MenuHeader) {
                    Logger2.log(TAG, "MoreMenuContent, ${i}, $j, header=${item.header}")
                } else {
                    Logger2.log(TAG, "MoreMenuContent, ${i}, $j, unknown type")
                }
            }
        }
        Logger2.log(TAG, "dump $where MoreMenuContent end")
    }
}
