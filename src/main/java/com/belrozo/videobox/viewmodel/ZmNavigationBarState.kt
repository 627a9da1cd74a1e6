package com.belrozo.videobox.viewmodel

import com.belrozo.videobox.navigation.OrganizeNavigationBarDataHelper
import com.belrozo.videobox.navigation.TabSortManager

/**
 * Data class for organize navigation bar state.
 * Contains all necessary information to display and manage navigation bar tabs.
 */
data class ZmNavigationBarState(

    /**
     * List of navigation items.
     */
    val navigationList: List<FeatureListItemModel> = ArrayList(),

    /**
     * List of settings page feature items.
     */
    val featureList: List<FeatureListItemModel> = ArrayList(),

    /**
     * Flag indicating if navigation or feature items have been modified.
     */
    var dataChanged: Boolean = false,) {

    /**
     * Check equality with another ZmNavigationBarState.
     * Compares navigation items, feature items, and change flag.
     */
    override fun equals(other: Any?): Boolean {
        // List equality is element-wise and order-sensitive: the same items in a different order
        // are unequal, so a reorder counts as a different state.
        if (this === other) return true
        if (other !is ZmNavigationBarState) return false

        if (navigationList != other.navigationList) return false
        if (featureList != other.featureList) return false
        if (dataChanged != other.dataChanged) return false

        return true
    }

    /**
     * Generate hash code from navigation items, feature items, and change flag.
     */
    override fun hashCode(): Int {
        var result = navigationList.hashCode()
        result = 31 * result + featureList.hashCode()
        result = 31 * result + dataChanged.hashCode()
        return result
    }

    companion object {

        /**
         * Create an initial default state for navigation bar.
         * This includes default navigation tabs and settings features.
         */
        fun createDefaultState(): ZmNavigationBarState {
            // The default state follows the saved tab order and is marked unchanged;
            // createFeatureState builds from the defaults instead and is marked changed.
            val navigationList = getHomePageTabs()
            val featureList = getSettingTabs()

            return ZmNavigationBarState(
                navigationList = navigationList,
                featureList = featureList,
                dataChanged = false,
            )
        }

        /**
         * Check if a tab is a fixed default tab that should not be removed.
         */
        private fun isFixedTab(item: FeatureListItemModel): Boolean {
            // Keys match exactly and case-sensitively; fixed tabs get canRemove false.
            return item.getTabKey() == "Meetings" || item.getTabKey() == "Chats" || item.getTabKey() == "Phone" || item.getTabKey() == "Today" || item.getTabKey() == "Shifts" || item.getTabKey() == "Survivability"
        }

        /**
         * Filter available navigation items based on feature flags.
         */
        private fun filterAvailableNavigation(): List<FeatureListItemModel> {
            // filter and toMutableList copy only the list; action and canRemove are set on the
            // same item objects the helper returns.
            val list = OrganizeNavigationBarDataHelper.getDefaultHomeList().filter { item ->
                OrganizeNavigationBarDataHelper.queryFeatureIsEnabledByKey(item.getTabKey())
            }.toMutableList()
            // canRemove is only cleared here, never set true, so non-fixed items keep the helper's
            // value; getHomePageTabs assigns it both ways.
            list.forEach { item ->
                item.setAction(0)
                // 固定不可移除的Navigation Item
                if (isFixedTab(item)) {
                    item.canRemove = false
                }
            }
            return list
        }

        /**
         * Filter available feature items based on feature flags.
         */
        private fun filterAvailableFeatures(): List<FeatureListItemModel> {
            val list = OrganizeNavigationBarDataHelper.getDefaultSettingsList().filter { item ->
                OrganizeNavigationBarDataHelper.queryFeatureIsEnabledByKey(item.getTabKey())
            }.toMutableList()
            list.forEach { item ->
                item.setAction(1)
            }
            return list
        }

        /**
         * Build home page tabs from saved tab order.
         */
        fun getHomePageTabs(): List<FeatureListItemModel> {

            // Get saved tab order
            val savedSortList = TabSortManager.getInstance().getHomePageTabSortList()

            // Build navigation list from saved order
            val navigationItems =
                OrganizeNavigationBarDataHelper.getHomeList(savedSortList).toMutableList()

            // Navigation items get action 0, and canRemove is recomputed for every item, fixed
            // tabs false and others true.
            navigationItems.forEach { item ->
                item.setAction(0)
                // 固定不可移除的Navigation Item
                item.canRemove = !isFixedTab(item)
            }
            return navigationItems
        }

        /**
         * Build setting tabs from saved tab order.
         */
        fun getSettingTabs(): List<FeatureListItemModel> {

            // Get saved tab order
            val savedSortList = TabSortManager.getInstance().getSettingTabSortList()

            // Build feature list from saved order
            val featureItems =
                OrganizeNavigationBarDataHelper.getSettingsList(savedSortList)

            // The helper's list is not copied, so action 1 is written onto the items it returns.
            featureItems.forEach { item ->
                item.setAction(1)
            }
            featureItems.forEach { item ->
                item.setAction(1)
            }
            return featureItems
        }

        /**
         * Create a changed state from the available default tabs.
         */
        fun createFeatureState(): ZmNavigationBarState {

            // Build navigation list from available defaults
            val navigationList = filterAvailableNavigation()

            // Build feature list from available defaults
            val featurelist = filterAvailableFeatures()

            // dataChanged is true from creation, so this state already counts as modified.
            return ZmNavigationBarState(
                navigationList = navigationList, featureList = featurelist, dataChanged = true
            )
        }
    }
}
