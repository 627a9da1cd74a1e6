package us.zoom.unite.navigation

import us.zoom.android.navigation.BackPressHandler
import us.zoom.android.navigation.BackPressHandlerProvider2
import us.zoom.android.navigation.FloatingActionCallbacks
import us.zoom.android.navigation.MoreMenuHolder
import us.zoom.android.navigation.MoreMenuProvider
import us.zoom.android.navigation.NavigationFloatingActionButtonHandlerProvider
import us.zoom.android.navigation.NavigationRouteProvider
import us.zoom.android.navigation.SearchCallbacks
import us.zoom.android.navigation.SearchListener
import us.zoom.android.navigation.SearchListenerProvider
import us.zoom.prism.menu.MenuRow

/**
 * Primary navigation interface for hybrid navigation controllers.
 *
 * This interface extends the granular navigation contracts ([SearchListenerProvider],
 * [NavigationRouteProvider], [BackPressHandlerProvider2], [NavigationFloatingActionButtonHandlerProvider],
 * [MoreMenuHolder]) and adds hybrid-specific capabilities.
 */
interface HybridNavigationHost :
    SearchListenerProvider,
    NavigationRouteProvider,
    BackPressHandlerProvider2,
    NavigationFloatingActionButtonHandlerProvider,
    MoreMenuHolder {

    /**
     * Override to return the hybrid navigation handler.
     * This single method provides all navigation-related functionality.
     */
    fun getHybridNavigationHandler(): HybridNavigationHandler2

    /**
     * Every provider property returns the same handler, so implementers override only
     * getHybridNavigationHandler().
     */
    override fun getRoute(): SearchCallbacks =
        getHybridNavigationHandler()

    override fun getNavigationFloatingActionButtonHandler(): FloatingActionCallbacks =
        getHybridNavigationHandler()

    override fun getMoreMenuProvider(): MoreMenuProvider<MenuRow> =
        getHybridNavigationHandler()

    /**
     * These getters cache nothing and call getHybridNavigationHandler() on each access. A
     * different handler returned later takes effect at the next access for search, route, FAB,
     * more menu and back press alike.
     */
    override fun getBackPressHandler(): BackPressHandler =
        getHybridNavigationHandler()

    override fun getSearchListener(): SearchListener =
        getHybridNavigationHandler()
}
