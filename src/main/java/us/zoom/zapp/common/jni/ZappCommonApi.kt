/*
 * Declares the app operations keyed by webview guid: opening an app or its launcher with a
 * callback, refreshing, routing non-app web messages and replacing or clearing a webview's
 * callback. It also declares lookups for lab app info, hover-link info and the launcher app id.
 */
package us.zoom.zapp.common.jni

import us.zoom.zapp.protos.ZappProtos

interface ZappCommonApi {
    fun getHoverLinkAppInfo(hoverUrl: String): String

    fun getAppInLabByIndex(appIndex: Int): ZappProtos.ZoomLabAppInfo

    fun updateAppCallback(webviewGuid: String, zappCallback: ZappCommonCallback?)

    fun refreshApp(webviewGuid: String, refreshType: Int): Boolean

    fun openApp(
        webviewGuid: String,
        openAppParam: OpenAppParam,
        zappCallback: ZappCommonCallback
    ): Boolean

    fun openAppLauncher(
        webviewGuid: String,
        launcherParam: OpenLauncherParam,
        zappCallback: ZappCommonCallback
    ): Boolean

    fun handleNonAppWebMessage(webviewGuid: String, message: String, runningEnv: Int)

    fun getLauncherAppId(runningEnv: Int): String

}
