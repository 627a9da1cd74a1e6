/*
 * Wraps a navigation framework in a ViewModel. Nearly every public call passes through
 * runIfEnabled, which checks a flag read from the SavedStateHandle and whether attach has run,
 * then forwards to a controller taken from the current ZmNavigationContext. Controller properties
 * are getters, so each read goes through whatever context is held at that moment. Gated calls
 * return null, or a default such as false or an empty collection, when the gate is closed. The
 * more-sheet callback methods, setOnShownListener, observeLogin and migrateSupervisor skip the
 * gate and act whenever a context is present.
 */
package us.zoom.android.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ZmNavigationViewModel(
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        const val FEATURE_FLAG_KEY = "new_nav_framework_enabled"
    }

    /**
     * Read once, on first access, so later writes to this key in the handle are never seen; a
     * missing key gives false.
     */
    private val featureEnabled: Boolean by lazy {
        stateHandle[FEATURE_FLAG_KEY] ?: false
    }

    /**
     * Set by attach or updateContext; after updateContext(null) every controller getter yields
     * null.
     */
    private var navigationContext: ZmNavigationContext? = null

    private var onShownListener: (() -> Unit)? = null
    /**
     * Set only by attach and never cleared, so updateContext alone does not open the gate, and a
     * later null context leaves it open.
     */
    private var contextAttached: Boolean = false

    private val stateController: ZmNavigationStateController?
        get() = navigationContext?.stateController

    private val supervisor: ZmNavigationSupervisor?
        get() = navigationContext?.navigationSupervisor

    private val pagerController: NavigationPagerController?
        get() = navigationContext?.gestureController

    private val tabsController: ZmNavigationTabsController?
        get() = navigationContext?.tabsController

    private val topBarController: ZmNavigationTopBarController?
        get() = navigationContext?.topBarController

    private val moreSheetController: ZmNavigationMoreSheetController?
        get() = navigationContext?.moreSheetController

    val navigationTopBar: ZmNavigationAvatarView2?
        get() = topBarController?.navigationTopBar

    val moreTab: ZmNavigationItemDisplay?
        get() = tabsController?.getMoreTab()

    val currentContext: ZmNavigationContext?
        get() = navigationContext

    /**
     * Fragment of the page owned by the checked tab; null when the gate is closed or no tab is
     * checked.
     */
    val resumingFragment: Fragment?
        get() = withCurrentTab("getResumingFragment") { it.getOwner().page.getFragment() }

    fun isLoggedIn(): Boolean {
        if (!isNewNavEnabled()) return false
        return stateController?.isLoggedIn() ?: false
    }

    fun hideTabBar() = runIfEnabled { tabsController?.hide() }

    fun refresh() = runIfEnabled { supervisor?.refreshItems() }

    fun isNewNavEnabled(): Boolean = featureEnabled

    /**
     * Returns true as soon as the supervisor reports its tabs ready; otherwise defers to the
     * current page's isFragmentReady. It gives false when gated off, when there is no supervisor
     * and no current page, or when no tab is checked.
     */
    fun onBackPressed(): Boolean {
        return runIfEnabled {
            val sv = supervisor
            if (sv != null && sv.isTabsReady()) {
                true
            } else {
                (currentPage() as ZmNavigationPage?)?.isFragmentReady() ?: false
            }
        } ?: false
    }

    fun onUserLoggedOut() = runIfEnabled { stateController?.onUserDataCleared() }

    /**
     * The shown listener runs even when tabsController is null, so it can fire without a visible
     * change.
     */
    fun showTabBar() = runIfEnabled {
        tabsController?.show()
        onShownListener?.invoke()
    }

    /** Run each time the tab bar is shown. */
    fun setOnShownListener(listener: () -> Unit) {
        onShownListener = listener
    }

    /**
     * Returns an empty set rather than null when gated off or when no supervisor exists.
     */
    fun getUnmodifiableItems(): Set<ZmNavigationItem> =
        runIfEnabled { supervisor?.getItems() } ?: emptySet()

    fun attach(navigationContext: ZmNavigationContext) {
        this.navigationContext = navigationContext
        contextAttached = true
    }

    /**
     * Unlike attach, this leaves contextAttached untouched.
     */
    fun updateContext(navigationContext: ZmNavigationContext?) {
        this.navigationContext = navigationContext
    }

    fun currentTab(): ZmNavigationItemDisplay? = runIfEnabled { tabsController?.getCheckedTab() }

    /**
     * Goes through selectTab, so the active-owner check there also applies to lookups by id; an
     * unknown id is only logged.
     */
    fun setCurrentTab(uniqueId: String) = runIfEnabled {
        val item = navigationItemByUniqueId(uniqueId)
        if (item == null) {
            ZmNavigationLogger.logInfo("ZmNavigationViewModel.setCurrentTab: navigation item is not found. $uniqueId")
            return@runIfEnabled Unit
        }
        selectTab(item.display)
    }

    fun currentUniqueId(): String? = withCurrentTab("getCurrentUniqueId") { it.getOwner().uniqueId }

    fun navigationItemByUniqueId(uniqueId: String): ZmNavigationItem? =
        runIfEnabled { supervisor?.findItem(uniqueId) }

    /**
     * Null both when no item matches and when the item's display is some other kind of display.
     */
    fun getTab(uniqueId: String): ZmNavigationTab? =
        navigationItemByUniqueId(uniqueId)?.display as? ZmNavigationTab

    fun openPage(uniqueId: String) =
        runIfEnabled { pagerController?.selectPageByUniqueId(uniqueId) }

    fun currentTopBar(): NavigationBarView? =
        withCurrentTab("getCurrentTopBar") { it.getOwner().itemGroup }

    /**
     * Throws IllegalArgumentException for a fragment without arguments, but only when the gate is
     * open. A missing "unique.id" argument yields null.
     */
    fun navigationItemByFragment(fragment: Fragment): ZmNavigationItem? = runIfEnabled {
        val args = requireNotNull(fragment.arguments) { "fragment should never be null." }
        val uniqueId = args.getString("unique.id") ?: return@runIfEnabled null
        supervisor?.findItem(uniqueId)
    }

    fun addMoreSheetCallback(listener: ZmNavigationMoreSheetListener) {
        moreSheetController?.addCallback(listener)
    }

    fun getFragment(uniqueId: String): Fragment? = runIfEnabled {
        val item = navigationItemByUniqueId(uniqueId)
        item?.page?.getFragment()
    }

    fun removeTabListener(listener: ZmNavigationSelectionListener) =
        runIfEnabled { tabsController?.removeListener(listener) }

    fun removeMoreSheetCallback(listener: ZmNavigationMoreSheetListener) {
        moreSheetController?.removeCallback(listener)
    }

    fun currentPage(): NavigationEntry? =
        withCurrentTab("getCurrentPage") { it.getOwner().page }

    fun addSelectionListener(listener: ZmNavigationSelectionListener) =
        runIfEnabled { tabsController?.addListener(listener) }

    /**
     * Only checks that a "unique.id" argument exists; it does not ask the supervisor whether that
     * id is known.
     */
    fun isFragmentIn(fragment: Fragment): Boolean = runIfEnabled {
        return@runIfEnabled fragment.arguments?.getString("unique.id", null) != null
    } ?: false

    /**
     * The default owner is computed at call time, even when the gate is closed. It is the
     * context's activity, or the singleton's tabOrder when no context is held.
     */
    fun addTabListenerFor(
        listener: ZmNavigationSelectionListener,
        lifecycleOwner: LifecycleOwner = navigationContext?.activity
            ?: ZmNavigationInternalViewModel.getInstance().tabOrder,
    ) = runIfEnabled { tabsController?.addListenerFor(lifecycleOwner, listener) }

    fun saveState(outState: Bundle) = runIfEnabled {
        supervisor?.saveState(outState)
    }

    /**
     * Null when gated off or when no context is held; otherwise whatever the action returns.
     */
    fun <T> withNavigationContext(action: (ZmNavigationContext) -> T): T? = runIfEnabled {
        val navigationContext = currentContext ?: return@runIfEnabled null
        action.invoke(navigationContext)
    }

    /**
     * Not gated; the observation is bound to the context's activity as lifecycle owner.
     */
    fun observeLogin(action: () -> Unit) {
        val context = navigationContext ?: return
        context.stateController.observeLogin(context.activity) { action.invoke() }
    }

    fun selectTab(itemTab: ZmNavigationItemDisplay) = runIfEnabled {
        // Throws ClassCastException if the display is not a ZmNavigationTab.
        val tab = itemTab as ZmNavigationTab
        if (tab.getOwner().isActive) {
            tabsController?.selectTab(tab)
        } else {
            ZmNavigationLogger.logInfo("${tab.getOwner().uniqueId} tab is not enabled")
        }
    }

    fun activeFragments(): List<Fragment> =
        runIfEnabled { pagerController?.getFragments() } ?: emptyList()

    /**
     * Shared by the current-tab queries; methodName only labels the log line written when no tab
     * is checked.
     */
    private fun <T> withCurrentTab(
        methodName: String,
        callback: (ZmNavigationTab) -> T,
    ): T? = runIfEnabled {
        val current = currentTab() as ZmNavigationTab?
        if (current == null) {
            ZmNavigationLogger.logInfo("$methodName: current tab is null.")
            return@runIfEnabled null
        }
        return@runIfEnabled callback.invoke(current)
    }

    fun selectTabAt(index: Int) = runIfEnabled {
        tabsController?.selectItemAt(index)
    }

    fun onUserLoggedIn(userData: ZmNavigationUserData) = runIfEnabled {
        stateController?.onUserDataUpdated(userData)
    }

    fun addFilter(itemFilter: TabStateSource) = runIfEnabled {
        supervisor?.addFilter(itemFilter)
    }

    fun restoreState(savedInstanceState: Bundle) = runIfEnabled {
        supervisor?.restoreState(savedInstanceState)
    }

    // Runs the callback only when the new navigation is enabled and a context has been attached.
    private fun <T> runIfEnabled(callback: () -> T): T? =
        if (isNewNavEnabled() && contextAttached) callback.invoke() else null

    /**
     * Not gated, so it runs whenever a supervisor is reachable, even with the feature off.
     */
    fun migrateSupervisor(migrator: (ZmNavigationSupervisor) -> Unit) {
        val sv = supervisor ?: return
        migrator(sv)
    }
}
