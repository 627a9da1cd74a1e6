/*
 * A per-ViewModel pool of ZmSafeWebView objects. When the ViewModel is cleared, each pooled web
 * view is released.
 */
package us.zoom.zapp.viewmodel

import androidx.lifecycle.ViewModel
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.zapp.ZappViewModels
import us.zoom.zapp.data.ZappAppInst

/**
 * Per-instance holder of the web views the zapp containers created.
 */
class ZappExtViewModel(val zappAppInst: ZappAppInst) : ViewModel() {

    private val webViewPool = WebViewPool()

    fun getWebViewPool(): WebViewPool = webViewPool

    override fun onCleared() {
        webViewPool.clear()
    }

    class WebViewPool {
        /**
         * Adding the same web view twice keeps one entry, and insertion order fixes the order of
         * forEach and clear.
         */
        private val webViews = LinkedHashSet<ZmSafeWebView>()

        fun add(webView: ZmSafeWebView) {
            webViews.add(webView)
        }

        fun forEach(action: (ZmSafeWebView) -> Unit) {
            // Iterates a copy, so the action may add to the pool while it runs.
            webViews.toList().forEach(action)
        }

        /**
         * Releases every pooled web view, so none of them is shown again.
         */
        fun clear() {
            // Copies and empties the set before releasing, so the pool is already empty while
            // releases run.
            val released = webViews.toList()
            webViews.clear()
            released.forEach { it.release() }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(zappAppInst: ZappAppInst): ZappExtViewModel =
            ZappViewModels.getViewModel(zappAppInst, ZappExtViewModel::class.java)
    }
}
