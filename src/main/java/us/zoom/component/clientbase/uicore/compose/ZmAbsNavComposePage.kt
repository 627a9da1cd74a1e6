/*
 * Hosts child compose pages behind a Compose navigation graph, with one destination per route.
 * Subclasses supply the routes, the start route, a flow of the wanted route and a factory that
 * builds pages. When that flow emits a route other than the current one, the current page is
 * unloaded, the new page is reused from the child-page map or created, prepared, and then
 * navigated to. Destination changes from the navigator are passed to onRouteChanged, and every
 * listed route's page is unloaded when this page leaves the screen.
 */
package us.zoom.component.clientbase.uicore.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.StateFlow
import us.zoom.core.helper.Logger2

abstract class ZmAbsNavComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: PageHost,
    private val parentPage: ZmAbsComposePage?,
): ZmAbsComposePage(controller, host, parentPage) {
    companion object {
        private const val TAG = "ZmAbsNavComposePage"
    }

    /**
     * Each entry becomes one destination in the graph. unloadAllPages walks only this list, so a
     * page cached under a route not listed here is not unloaded.
     */
    abstract val routes: List<String>

    abstract val initialRoute: String

    abstract val currentRouteFlow : StateFlow<String>

    /**
     * May return null, in which case loadPage stores nothing and that route's destination renders
     * empty.
     */
    abstract fun createPage(route: String) : ZmAbsComposePage?

    private fun loadPage(route: String) {
        // The map is copied, updated and stored back, so later loads reuse its pages. A cached
        // page is still prepared again on each load.
        val childPages = getChildPages()?.toMutableMap() ?: mutableMapOf()
        var page = childPages[route]
        if(page == null) {
            page = createPage(route)
        }
        if(page != null) {
            childPages[route] = page
            setChildPages(childPages)
            page.prepare()
        }
    }

    private fun unloadAllPages() {
        routes.forEach { unloadPage(it) }
    }

    override fun onRemoveFromScreen() {
        super.onRemoveFromScreen()
        unloadAllPages()
    }

    /**
     * Clears the page and its saved state before dropping it from the map, and does nothing when
     * there is no map or no page for the route.
     */
    private fun unloadPage(route: String) {
        val childPages = getChildPages() ?: return
        val page = childPages[route] ?: return
        page.clear()
        clearPageState(route)
        setChildPages(childPages - route)
    }

    abstract fun clearPageState(route: String)

    @Composable
    override fun MainPage() {
        super.MainPage()
        val navController = rememberNavController()
        // the start page is loaded only once, when first composed
        val startRoute = remember {
            val route = initialRoute
            loadPage(route)
            route
        }

        NavHost(navController = navController, startDestination = startRoute) {
            routes.forEach { route ->
                composable(route = route) {
                    getChildPages()?.get(route)?.MainPage()
                }
            }
        }

        FloatingContent()

        // The constant key starts collection once, when this composable enters composition, and
        // cancels it when it leaves. Example: the navigator is at "a" and the flow emits "b", so
        // page "a" is cleared, "b" is loaded, then navigated to. A later emission of "b" is
        // ignored.
        LaunchedEffect(true) {
            currentRouteFlow.collect { newRoute ->
                val currentRoute = navController.currentDestination?.route
                if(currentRoute != newRoute) {
                    if(currentRoute != null) {
                        unloadPage(currentRoute)
                    }
                    loadPage(newRoute)
                    navController.navigate(newRoute)
                }
            }
        }

        // Removing the listener on dispose stops a controller that is no longer in use from
        // calling onRouteChanged.
        DisposableEffect(navController) {
            val postBackStackChangedListener = object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?,
                ) {
                    Logger2.log(TAG, "onDestinationChanged called, route=${destination.route}")
                    onRouteChanged(destination.route)
                }
            }
            navController.addOnDestinationChangedListener(postBackStackChangedListener)

            onDispose {
                navController.removeOnDestinationChangedListener(postBackStackChangedListener)
            }
        }
    }

    abstract fun onRouteChanged(route:String?)

    @Composable
    protected open fun FloatingContent() {

    }
}
