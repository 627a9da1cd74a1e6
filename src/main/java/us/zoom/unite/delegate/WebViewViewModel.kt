/*
 * Ties the lifetime of one web view, looked up by webViewId in UnifyWebViewManager's settings, to
 * a ViewModel scope, and tears down that web view, its controller and its event channel when the
 * scope is cleared.
 */
package us.zoom.unite.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewManager

class WebViewViewModel(
    private val webViewId: String
) : ViewModel() {

    /**
     * Resolved once at construction, so if the web view is not registered yet, this stays null for
     * the whole life of the model.
     */
    private val controller: UnifyWebViewController? = getWebView()?.getController()

    private fun getWebView(): UnifyWebView? {
        return UnifyWebViewManager.getSettings().getWebView(webViewId)
    }

    fun isWebViewReady(): Boolean {
        return getWebView()?.canGoBack() ?: false
    }

    fun goBack() {
        getWebView()?.goBack()
    }

    /**
     * Throws when controller is null, so callers should check hasController first.
     */
    fun getController(): UnifyWebViewController {
        return controller!!
    }

    fun hasController(): Boolean {
        return controller != null
    }

    fun requireWebView(): UnifyWebView {
        return UnifyWebViewManager.getSettings().getWebView(webViewId)!!
    }

    class WebViewViewModelFactory(private val webViewId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return WebViewViewModel(webViewId) as T
        }
    }

    override fun onCleared() {
        super.onCleared()
        getWebView()?.destroyWebView()
        controller?.destroy()
        ZmUniteEventChannels.removeChannel(webViewId)
    }
}
