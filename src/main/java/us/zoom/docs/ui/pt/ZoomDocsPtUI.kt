/*
 * Docs UI variant that replaces the title bar with a close arrow that dismisses the page. The
 * arrow's top margin follows the window insets, and setSwipeEnabled shows or hides only the arrow.
 * The error title appears only in ONLY_BACK mode while the error view is shown. Status-bar updates
 * are requested with false when the view is created.
 */
package us.zoom.docs.ui.pt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import us.zoom.core.helper.Logger2
import us.zoom.docs.ui.ZoomDocsUniteUI
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.prism.extension.setInsetsListener
import us.zoom.videomeetings.R

class ZoomDocsPtUI(
    fragment: Fragment,
) :
    ZoomDocsUniteUI(fragment), View.OnClickListener {

    private var closeArrowView: View? = null

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.createView(inflater, container, savedInstanceState)
        closeArrowView = root.findViewById<View>(R.id.zm_docs_btn_close_arrow)?.also {
            it.setOnClickListener(this)
        }

        // On each insets change, the arrow is pushed below the tallest inset of the activity's
        // decor view. With no activity, the margin stays as it was, but the params are still
        // reassigned.
        root.setInsetsListener { _, _, _ ->
            closeArrowView?.let {
                val marginLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                val activity = fragment.activity
                if (activity != null) {
                    marginLayoutParams.topMargin = WindowInsetsUtils.getMaxInsetHeight(activity.window.decorView)
                }
                it.layoutParams = marginLayoutParams
            }
        }
        // The same TextView becomes both titleView and the error view's bound title, so the two
        // refer to one view.
        val title = root.findViewById<TextView>(R.id.zm_docs_error_title)
        titleView = title
        errorView?.bindTitleView = title
        applyDefaultTitleUi(DocsDefaultTitleUI.ONLY_BACK)
        updateStatusBar(false)//presentation ui update statusbar is false
        return root
    }

    override fun setSwipeEnabled(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        closeArrowView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun applyDefaultTitleUi(titleBarUI: DocsDefaultTitleUI) {
        when (titleBarUI) {
            DocsDefaultTitleUI.TITLE_WITH_BACK -> {
                titleBar?.isVisible = true
                closeArrowView?.isVisible = false
                titleView?.isVisible = false
            }

            DocsDefaultTitleUI.ONLY_BACK -> {
                titleBar?.isVisible = false
                closeArrowView?.isVisible = true
                // The title shows only while the error view is on screen, for example after
                // showErrorPage.
                titleView?.isVisible = errorView?.isShown == true
            }

            DocsDefaultTitleUI.NONE -> {
                titleBar?.isVisible = false
                closeArrowView?.isVisible = false
                titleView?.isVisible = false
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showErrorPage(param: ZmHybridProtos.ShowErrorPageParam, reloadWebView: Runnable) {
        super.showErrorPage(param, reloadWebView)
        Logger2.log("ZoomDocsUniteUI","ZoomDocsPtUI showErrorPage")
        // Reapplies ONLY_BACK after the base error handling, so title visibility is checked again
        // against the error view.
        applyDefaultTitleUi(DocsDefaultTitleUI.ONLY_BACK)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Super handles its own ids first, and then the close arrow dismisses the page.
            R.id.zm_docs_btn_close_arrow -> {
                dismiss()
            }
        }
    }
}
