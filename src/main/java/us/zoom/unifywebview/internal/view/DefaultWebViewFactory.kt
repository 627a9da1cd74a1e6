/*
 * Supplies a plain NestedScrollableWebView, built from only the given context.
 */
package us.zoom.unifywebview.internal.view

import android.content.Context

class DefaultWebViewFactory : WebViewFactory {

    override fun create(context: Context): NestedScrollableWebView {
        return NestedScrollableWebView(context)
    }
}
