/*
 * Queries and events a sink answers for each webview id. ZappCommonSink implements them by
 * forwarding to its callback, and GetExtraRequestHeaderMap returns headers as alternating keys and
 * values.
 */
package us.zoom.zapp.common.jni

interface ZappSinkListener {
    fun IsAllowNavigate(unifyWebViewId: String, url: String): Boolean

    fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray)

    fun OnChatAppStatusChange(appId: String, action: Int)

    fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String>

    fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean)

    fun OnProductTokenExpired(type: Int)
}
