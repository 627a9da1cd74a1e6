/*
 * Defines optional hooks a host supplies to the unified web view; every method declared directly
 * on UnifyWebViewCallbacks has a default body, so an implementer overrides only what it needs.
 * Most defaults do nothing or return null or false, while the client version comes from AppUtils.
 */
package us.zoom.unifywebview

import android.content.Context
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import us.zoom.libtools.utils.AppUtils
import us.zoom.unifywebview.viewholder.ViewHolder

interface UnifyWebViewCallbacks {
    fun onWebViewAttached(lifecycleOwner: LifecycleOwner, webViewId: String) {}

    /**
     * Returning null here supplies no view holder for the given appType.
     */
    fun createViewHolder(context: Context, appType: Int): ViewHolder? {
        return null
    }

    fun shouldInterceptDialog(context: Context): Boolean {
        return false
    }

    fun showWebViewDialog(
        lifecycleOwner: LifecycleOwner,
        webViewId: String,
        dialogParam: UnifyWebViewData.UnifyWebViewDialogParam
    ) {}

    fun onDestroy() {}

    fun getClientVersionName2(): String = AppUtils.getVersion()

    fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
        url: String?
    ): Boolean {
        // Default behavior, do nothing
        return false
    }

    fun closeWebViewDialog(webViewId: String) {
        // Default behavior, do nothing
    }

    /**
     * Front/back switching stays off unless both this and setSwitchFrontBackListener are
     * overridden, since the default setter drops the listener.
     */
    fun isFrontBackCallbackEnabled() = false

    fun setSwitchFrontBackListener(listener: SwitchFrontBackListener) {
        // Default behavior, do nothing
    }

    interface SwitchFrontBackListener {
        fun onSwitchFrontBack(isFront: Boolean)
    }
}
