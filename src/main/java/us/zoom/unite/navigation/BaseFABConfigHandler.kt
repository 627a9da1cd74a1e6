/*
 * Holds the shared logic for a floating action button. Visibility and accessibility-label requests
 * are logged, compared with the values kept in HybridNavigationDataStore, and stored and passed to
 * the subclass apply methods only when they differ. Icons go straight through to applyIcon. Clicks
 * are forwarded to the host's web view as a mobile UI action script.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.Drawable
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.unite.util.HybridNavigationUtil

/**
 * Base handler of the floating action button configuration.
 */
abstract class BaseFABConfigHandler constructor(
    private val logicHook: NavigationHost,
    private val dataStore: HybridNavigationDataStore
) : FabCallbacks {

    override fun setFabVisible(show: Boolean) {
        Logger2.info(TAG, "${getConfigName()} onShowFAB, show=$show")
        // A repeated value does nothing, so applyShow runs once per real change; the store is
        // updated first, so a subclass reading it sees the new value.
        if (dataStore.isShowFAB() != show) {
            dataStore.setShowFAB(show)
            applyShow(show)
        }
    }

    /**
     * Forwards a floating action button click to the web page.
     */
    override fun onFloatingActionClicked() {
        val webView: ZmSafeWebView? = logicHook.webView
        // With no web view the click is dropped after a warning.
        if (webView === null) {
            Logger2.warn(TAG, "onFloatingActionClicked, but can't find webview!!")
            return
        }
        webView.executeJs(HybridNavigationUtil.buildMobileUiActionScript("onFloatingActionButtonClick"))
    }

    override fun setFabAxLabel(axLabel: String) {
        Logger2.info(TAG, "${getConfigName()} onSetAxLabel, axLabel=${axLabel}")
        if (dataStore.getFabAxLabel() != axLabel) {
            dataStore.setFabAxLabel(axLabel)
            applyAxLabel(axLabel)
        }
    }

    /**
     * Unlike the other setters, the icon has no stored copy to compare against, so every call
     * reaches applyIcon.
     */
    override fun setFabIcon(icon: Drawable) {
        Logger2.info(TAG, "${getConfigName()} onSetFABIconDrawable")
        applyIcon(icon)
    }

    abstract fun getConfigName(): String
    abstract fun applyShow(show: Boolean)
    abstract fun applyAxLabel(axLabel: String)
    abstract fun applyIcon(icon: Drawable)

    companion object {
        private const val TAG = "BaseFABConfigHandler"
    }
}
