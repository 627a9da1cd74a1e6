/*
 * Shows a web page inside the app. The given cookies are stored for the page's address, JavaScript
 * and DOM storage are turned on, and the page is loaded only once the WebView is set up. A
 * WebViewClient watches each navigation: it ends the activity with a result when the redirect
 * prefix is reached, and it shows the loading toast while a page loads. The back key walks the
 * WebView history before leaving.
 */
package ca.qualalor.oncallhealthandroid.components

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.databinding.ActivityWebViewBinding

/**
 * An in-app web page. Extras: "website_address" (the page), "cookies" (the session's Set-Cookie
 * values), "override_redirect" (reaching an address that starts with it ends the page with
 * RESULT_OK and that address as "response_url") and "is_zoom_web_client" (the video web client, which may use camera and microphone).
 */
class WebViewActivity : OCActivity() {
    private lateinit var binding: ActivityWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.composeView.visibility = View.GONE
        binding.close.setOnClickListener { finish() }

        // Without an address there is nothing to load, so the activity finishes with no result
        // set.
        val address = intent.getStringExtra("website_address") ?: return finish()
        val overrideRedirect = intent.getStringExtra("override_redirect")
        val cookieManager = CookieManager.getInstance()
        // Cookies are stored before loadUrl below so the first request already carries them.
        intent.getStringArrayListExtra("cookies")?.forEach { cookieManager.setCookie(address, it) }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        if (intent.getBooleanExtra("is_zoom_web_client", false)) {
            binding.webView.settings.mediaPlaybackRequiresUserGesture = false
            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest) = request.grant(request.resources)
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (overrideRedirect != null && request.url.toString().startsWith(overrideRedirect)) {
                    setResult(RESULT_OK, Intent().putExtra("response_url", request.url.toString()))
                    finish()
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = binding.loadingToast.show()

            override fun onPageFinished(view: WebView, url: String) = binding.loadingToast.hide()
        }
        binding.webView.loadUrl(address)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first steps through pages visited in the WebView; only with no history does it
        // close, leaving the result unset.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
