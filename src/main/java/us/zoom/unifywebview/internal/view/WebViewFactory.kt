package us.zoom.unifywebview.internal.view

import android.content.Context

/**
 * Lets the caller choose how the NestedScrollableWebView is built from a given Context.
 */
interface WebViewFactory {
    /**
     * Creates the WebView used to display content.
     */
    fun create(context: Context): NestedScrollableWebView
}
