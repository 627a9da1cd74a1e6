/*
 * Forwards web page loading events to a callback as a progress fraction between 0 and 1, after
 * running the listener's default handling.
 */
package us.zoom.hybrid.compose

import android.graphics.Bitmap
import android.webkit.WebView
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener

class ProgressWebClient(
    private val updateProgress: (Float) -> Unit
) : WebViewEventListener {

    override fun onPageFinished(view: WebView, url: String) {
        super<WebViewEventListener>.onPageFinished(view, url)
        updateProgress(1f)

    }

    override fun onPageStart(view: WebView, url: String, favico: Bitmap?) {
        super<WebViewEventListener>.onPageStart(view, url, favico)
        updateProgress(0f)

    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super<WebViewEventListener>.onProgressChanged(view, newProgress)
        // Converts the percentage to a fraction, so 35 becomes 0.35; start reports 0 and finish
        // reports 1.
        updateProgress(newProgress/ 100f)

    }

}
