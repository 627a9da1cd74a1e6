package us.zoom.hybrid.compose

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * [WebViewClient] that keeps the default URL loading handling inside the [WebView].
 */
class PassThroughWebViewClient : WebViewClient() {

    /**
     * Returning the default result keeps navigation inside this WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
