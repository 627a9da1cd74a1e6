/*
 * Keeps navigation state (pages, tabs, hidden tabs, current and pending tab, tab count) in one
 * view model held in a companion-level store, so getInstance returns the same instance until that
 * store is cleared. When the exposed observer sees ON_DESTROY from the lifecycle it is added to,
 * it clears the store, and the next getInstance builds a fresh, empty instance. reorderTo records
 * the tab count and publishes the sorted item list through the items flow.
 */
package us.zoom.android.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ZmNavigationInternalViewModel: ViewModel() {
    companion object {
        // Shared store for this view model; cleared once the observed lifecycle is destroyed.
        private val storeOwner = NavigationViewModelStoreOwner()

        /**
         * The function reference lets clearStoreOnDestroy act as the observer that is exposed
         * through observer.
         */
        private val lifecycleObserver = LifecycleEventObserver(::clearStoreOnDestroy)

        fun getInstance(): ZmNavigationInternalViewModel {
            // ViewModelProvider caches by class inside storeOwner's store, so repeated calls
            // return one instance until the store is cleared.
            return ViewModelProvider(storeOwner)[ZmNavigationInternalViewModel::class.java]
        }

        val observer get() = lifecycleObserver

        private fun clearStoreOnDestroy(
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Clearing the store also cancels viewModelScope, so an emit still pending from
                // reorderTo is dropped.
                storeOwner.viewModelStore.clear()
            }
        }
    }

    private val pages = hashSetOf<ZmNavigationPageData>()
    val allPages: HashSet<ZmNavigationPageData> get() = pages

    val tabs = hashSetOf<ZmNavigationTabData>()
    val allTabs: HashSet<ZmNavigationTabData> get() = tabs

    private val hiddenTabs = hashSetOf<ZmNavigationTabData>()
    val allHiddenTabs: HashSet<ZmNavigationTabData> get() = hiddenTabs
    var tabOrder = NavigationLifecycleOwner()
    var currentTab: ZmNavigationTabData? = null

    var pendingTab: ZmNavigationTabData? = null

    /**
     * True as soon as any one tab reports checked; false when tabs is empty.
     */
    val isAllChecked get() = tabs.any { it.isChecked() }

    /**
     * Stays -1 until reorderTo sets it.
     */
    var tabCount = -1

    /**
     * With no replay or buffer, an emit with no collector is lost, and a collector that starts
     * later never sees earlier lists.
     */
    private val mutableItems = MutableSharedFlow<List<ZmNavigationItemSortData>>()
    val items: SharedFlow<List<ZmNavigationItemSortData>> get() = mutableItems

    /**
     * Returns the first match in hash-set iteration order, or null when no tab has that name.
     */
    fun findTab(name: Int): ZmNavigationTabData? {
        return tabs.find { it.getName() == name }
    }

    fun findPage(name: Int): ZmNavigationPageData? {
        return pages.find { it.name == name }
    }

    fun reorderTo(tabCount: Int, items: List<ZmNavigationItemSortData>) {
        NavigationLogger.logInfo("reorderTo tabCount: $tabCount, ${items.joinToString(",")}")
        this.tabCount = tabCount
        // emit suspends, hence the launch; tabCount is already updated before collectors get the
        // list.
        viewModelScope.launch {
            mutableItems.emit(items)
        }
    }
}
