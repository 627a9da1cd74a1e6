/*
 * Interface for reporting a webview's original user agent and the WebView version in use.
 */
package us.zoom.zapp.common.jni

interface ZappWebViewProvider {

    fun GetOriginalUserAgent(webviewGuid: String): String

    fun GetWebviewVersionInUse(): String

}
