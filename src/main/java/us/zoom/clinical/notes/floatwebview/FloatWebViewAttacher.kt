/*
 * Keeps one shared web view, held by the saver, attached to whichever parent last asked for it,
 * and records the asking attacher's tag in the saver. removeFromParent detaches the view and
 * clears the stored tag. addToParent claims the view for this tag, calls removeController, and
 * inserts the view unless the parent already has it. Because the saver is shared, the tag it
 * stores always belongs to the last attacher that added the view, or is empty after a removal.
 */
package us.zoom.clinical.notes.floatwebview

import android.view.ViewGroup
import androidx.core.view.children
import us.zoom.core.helper.Logger2
import us.zoom.unifywebview.UnifyWebView

class FloatWebViewAttacher(
    val params: Params,
    val viewSaver: FloatWebViewSaver
) {

    companion object {
        private const val TAG = "FloatWebViewAttacher"
    }

    data class Params(
        val tag: String,
        val index: Int,
        val width: Int,
        val height: Int
    )

    /**
     * True only while the tag stored in the saver equals this attacher's tag.
     */
    fun isCurrentTag(): Boolean {
        return viewSaver.getWebViewTag() == params.tag
    }

    fun removeFromParent() {
        Logger2.e(TAG, "tryRemoveWebViewFromParent tag=${params.tag}")
        val v = viewSaver.getWebView()
        if (v != null) {
            val p = v.parent as? ViewGroup
            p?.removeView(v)
            Logger2.e(TAG, "tryRemoveWebViewFromParent removeView")
            // Runs only when the saver has a view, even if that view had no ViewGroup parent to
            // leave.
            viewSaver.setWebViewTag("")
        }
    }

    fun addToParent(parent: ViewGroup) {
        Logger2.e(TAG, "tryAddSmallToParent tag=${params.tag}")
        if (!viewSaver.isWebViewInited()) {
            return
        }
        // The parent counts as already holding the view only if its first child with the saver's
        // id is a UnifyWebView. In that case only the tag and controller are updated, so addView
        // is not called twice for the same view.
        if (parent.children.firstOrNull { it.id == viewSaver.getWebViewId() } !is UnifyWebView) {
            viewSaver.setWebViewTag(params.tag)
            viewSaver.removeController()
            Logger2.e(TAG, "tryAddWebViewToParent addView tag=${params.tag}")
            val v = viewSaver.getWebView()
            if (v != null) {
                // The layout params are built from params.width and params.height, and the view is
                // inserted at params.index.
                parent.addView(v, params.index, ViewGroup.LayoutParams(params.width, params.height))
            }
        } else {
            viewSaver.setWebViewTag(params.tag)
            viewSaver.removeController()
        }
    }
}
