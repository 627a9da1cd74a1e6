/*
 * Wraps a DefaultUniteUi host for a Fragment and adds three things: a white background behind the
 * web view, an error page shown when opening an app fails, and height changes to the web view for
 * orientation or multitasking state. handleOpenAppResult always clears any earlier error view
 * first. On failure, it then attaches the error layout to the container; the layout is inflated
 * once and cached. The error page's buttons forward to the caller's ErrorPageEvent. The cached
 * errorView is the only state this class adds, and the layout methods only change the height in
 * layoutParams and then request a new layout.
 */
package us.zoom.aicplus.base.ui

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.videomeetings.R
import us.zoom.zapp.protos.ZappProtos

class AicPlusUiController<F> : DefaultUniteUi<F> where F : Fragment {

    companion object {
        const val COUNT = 8
    }

    /**
     * Stays null until the first error, then holds the inflated layout so later errors reuse it.
     */
    private var errorView: View? = null

    constructor(fragment: F) : super(fragment)
    constructor(fragment: F, builder: BaseUi.Builder<F>) : super(fragment, builder)

    /**
     * Only detaches the view from its parent and keeps the cached instance, so showErrorView can
     * add it again without inflating.
     */
    private fun removeErrorView() {
        errorView?.let {
            if (it.parent != null && it.parent is ViewGroup) {
                (it.parent as ViewGroup).removeView(errorView)
            }
        }
    }

    fun handleOpenAppResult(result: ZappProtos.OpenAppResult, event: ErrorPageEvent) {
        // Clearing first hides a stale error page after a success and stops a second failure from
        // adding a duplicate view.
        removeErrorView()
        if (!result.bSuccess) {
            showErrorView(event)
        }
    }

    override fun insertWebViewLayout(safeWebView: ZmSafeWebView?) {
        super.insertWebViewLayout(safeWebView)
        container?.setBackgroundResource(R.color.zm_white)
        safeWebView?.setBackgroundResource(R.color.zm_white)
    }

    fun showErrorView(event: ErrorPageEvent) {
        if (errorView == null) {
            val inflater = LayoutInflater.from(fragment.activity)
            errorView = inflater.inflate(R.layout.zm_aic_plus_error_layout, null, false)
        }
        errorView?.let {
            container?.addView(it)
            it.findViewById<View>(R.id.img_zm_aic_error_close).setOnClickListener { view ->
                event.close()
            }
            it.findViewById<View>(R.id.btn_aic_plus_try_again).setOnClickListener { view ->
                removeErrorView()
                // The error view is already gone, and retry runs 300 ms later on the container's
                // message queue; this assumes container is non-null.
                container!!.postDelayed({ event.retry() }, 300)
            }
        }
    }

    fun updateLayoutForConfig(safeWebView: ZmSafeWebView?,
                              newConfig: Configuration, dragHeight: Int?, drawerHeight: Int?) {
        // Both heights are needed to size the landscape case, so without them the layout is left
        // as it is.
        if (dragHeight == null || drawerHeight == null) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams?
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams = safeWebView?.layoutParams
            // For example, drawerHeight 800 and dragHeight 40 give a web view height of 760.
            layoutParams?.height = drawerHeight - dragHeight
        } else {
            layoutParams = safeWebView?.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        safeWebView?.requestLayout()
    }

    fun updateLayoutForScreenState(safeWebView: ZmSafeWebView?,
                                   screenState: ZmMultitaskingContainerStateEnum?, containerHeight: Int) {
        // HALF_SCREEN counts as landscape whatever the device orientation; otherwise the
        // container's context decides, and a null container counts as portrait.
        val isLandscape = screenState == ZmMultitaskingContainerStateEnum.HALF_SCREEN || (container != null && container!!.context != null
                && UiUtils.isLandscape(container!!.context))
        val layoutParams = safeWebView?.layoutParams
        if (isLandscape) {
            layoutParams?.height = containerHeight
        } else {
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        safeWebView?.requestLayout()
    }

    interface ErrorPageEvent {
        fun retry()
        fun close()
    }
}
