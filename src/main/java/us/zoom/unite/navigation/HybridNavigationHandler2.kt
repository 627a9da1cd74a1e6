package us.zoom.unite.navigation

import us.zoom.android.navigation.BackPressHandler
import us.zoom.android.navigation.FloatingActionCallbacks
import us.zoom.android.navigation.MoreMenuProvider
import us.zoom.android.navigation.SearchCallbacks
import us.zoom.android.navigation.SearchListener
import us.zoom.prism.menu.MenuRow

/**
 * Core navigation handler that encapsulates all navigation-related functionality
 * for the hybrid navigation host.
 *
 * This interface groups search, back press, floating action,
 * and more menu contracts into a single handler.
 */
interface HybridNavigationHandler2 :
    SearchListener,
    SearchCallbacks,
    BackPressHandler,
    FloatingActionCallbacks,
    MoreMenuProvider<MenuRow>
