/*
 * Hosts one web view obtained from SafeWebManager under the required tag, filling this frame;
 * release hands that same view back to the manager for recycling.
 */
package us.zoom.hybrid.compose.safeweb.core

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import us.zoom.hybrid.safeweb.core.SafeWebManager
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.ThrowUtils

class PooledWebviewParent2(
    context: Context,
    val webviewTag: String
) : FrameLayout(context) {

    companion object {
        private const val TAG = "ZmPooledWebviewParent"
    }

    val safeWebview: ZmSafeWebView?

    init {
        if (webviewTag.isEmpty()) ThrowUtils.rethrowRuntime(RuntimeException("$TAG: tag is required. please set a no empty 'tag' "))
        // If obtain returns null, no child is added and safeWebview stays null, so release does
        // nothing.
        safeWebview = SafeWebManager.getInstance().obtain(context, webviewTag)?.also {
            addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun release() {
        if (safeWebview != null) SafeWebManager.getInstance().recycle(safeWebview)
    }
}
