/*
 * Connects the top bar's search widget to the hosted web page. The web side supplies configuration
 * through updateSearchConfig, and it is kept in HybridNavigationDataStore. isSearchShown and
 * isSearchActive both derive from it, splitting a shown config into local and non-local search.
 * Search callbacks from the bar become mobile UI action scripts run in the host's web view, or are
 * dropped with a warning when there is no web view. The isReset flag holds back notifications
 * caused by a reset.
 */
package us.zoom.unite.navigation

import org.json.JSONObject
import us.zoom.android.navigation.NavigationBarView
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.unite.navigation.NavigationModels.SearchShowConfig
import us.zoom.unite.util.HybridNavigationUtil

/**
 * Default search handling for the navigation top bar; search events are forwarded to the web page.
 */
open class DefaultNavigationSearchHandler(
    private val topBar: NavigationBarView,
    private val logicHook: NavigationHost,
    private val dataStore: HybridNavigationDataStore
) : SearchController {

    /**
     * Set by resetSearch and cleared only in onSearchCancel, so empty text changes stay unreported
     * until a cancel arrives.
     */
    private var isReset: Boolean = false

    private val searchConfig: SearchShowConfig
        get() = dataStore.getSearchConfig()

    private fun resetSearch() {
        isReset = true
        topBar.onAttached()
    }

    override fun updateSearchConfig(show: Boolean, sourceType: String, isLocalSearch: Boolean) {
        Logger2.info(TAG, "onSetSearchConfig, show=$show, sourceType=$sourceType, isLocalSearch=$isLocalSearch")
        val newConfig = SearchShowConfig(show, sourceType, isLocalSearch)
        // Only a config that differs from the stored one by equals triggers any bar update.
        if (searchConfig != newConfig) {
            Logger2.info(TAG, "onSetSearchConfig, change, refresh search bar")
            dataStore.setSearchConfig(newConfig)
            // Only a config that shows search resets the bar and arms isReset; hiding search skips
            // the reset but still calls onSecondaryAction.
            if (newConfig.show) {
                resetSearch()
            }
            topBar.onSecondaryAction()
        }
    }

    /**
     * Set search text
     */
    override fun setSearchText(text: String) {
        Logger2.debug(TAG, "activeSearch")
        topBar.onPrimaryAction()
        // Empty text still activates search but leaves the subtitle unchanged.
        if (text.isNotEmpty()) {
            topBar.setSubtitle(text)
        }
    }

    /**
     * Example: show=true with isLocalSearch=true makes this true and isSearchActive false;
     * show=false makes both false.
     */
    override val isSearchShown: Boolean
        get() = searchConfig.show && searchConfig.isLocalSearch

    override fun onSearchBegin() {
        Logger2.debug(TAG, "onSearchBegin")
        sendJs("onSearchBegin", HybridNavigationUtil.buildMobileUiActionScript("onSearchBegin"))
    }

    override fun onSearchCancel() {
        Logger2.debug(TAG, "onSearchCancel")
        // A cancel caused by a search config reset is not forwarded to the web page.
        if (isReset) {
            Logger2.info(TAG, "onSearchCancel, isReset, not notify web")
            // The flag is consumed by this single cancel, so later cancels reach the web page.
            isReset = false
            return
        }
        sendJs("onSearchCancel", HybridNavigationUtil.buildMobileUiActionScript("onSearchCancel"))
    }

    override fun onSearchDone(searchText: CharSequence) {
        Logger2.debug(TAG, "onSearchDone length=${searchText.length}")
        // The entered text is sent as data.text in the action message.
        sendJs("onSearchDone", HybridNavigationUtil.buildMobileUiActionScript("onSearchDone") { res ->
            val obj = JSONObject()
            obj.put("text", searchText.toString())
            res.put("data", obj)
        })
    }

    override fun onSearchTextChanged(searchText: CharSequence) {
        Logger2.debug(TAG, "onSearchTextChanged length=${searchText.length}")
        // Non-empty text is forwarded even while isReset is set, and it does not clear the flag.
        if (isReset && searchText.isEmpty()) {
            Logger2.info(TAG, "onSearchTextChanged, isReset, not notify Web")
            return
        }
        sendJs("onSearchTextChanged", HybridNavigationUtil.buildMobileUiActionScript("onSearchTextChanged") { res ->
            val obj = JSONObject()
            obj.put("text", searchText.toString())
            res.put("data", obj)
        })
    }

    override fun clearSearch() {
        Logger2.debug(TAG, "cancelSearch")
        topBar.onAttached()
    }

    override fun setUniqueId(uniqueId: String) {
        Logger2.debug(TAG, "onGlobalSearch $uniqueId, sourceType=" + dataStore.getSearchConfig().sourceType)
        // Opens a fragment for the stored source type through the shared handler; uniqueId itself
        // is only logged.
        val handler = HybridNavigationHandler.getInstance()
        if (handler !== null) {
            handler.showFragment(logicHook.navigationFragment, dataStore.getSearchConfig().sourceType)
        } else {
            Logger2.warn(TAG, "onGlobalSearch, handler not set")
        }
    }

    override val isSearchActive: Boolean
        get() = searchConfig.show && !searchConfig.isLocalSearch

    /**
     * functionName is used only in the warning log.
     */
    private fun sendJs(functionName: String, jsMsg: String) {
        val webView: ZmSafeWebView? = logicHook.webView
        if (webView === null) {
            Logger2.warn(TAG, "sendJs, $functionName, but webview is null!!!")
            return
        }
        webView.executeJs(jsMsg)
    }


    companion object {
        private const val TAG = "DefaultNavigationSearchHandler"
    }
}
