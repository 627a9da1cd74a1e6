/*
 * Hosts the clinical-notes web view inside the shared hybrid UI base. When the web view is
 * inserted, its container and the web view get a white background, and swiping is turned on or off
 * depending on how the fragment was launched. The class can also show or hide an error page with a
 * retry callback, and hand its container to FloatViewWebViewManger to show or shrink a floating
 * web view.
 */
package us.zoom.clinical.notes.ui

import android.view.View
import androidx.fragment.app.Fragment
import us.zoom.clinical.notes.floatwebview.FloatViewWebViewManger
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.videomeetings.R

class ClinicalNotesPTUI : DefaultUniteUi<Fragment> {

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragment: Fragment, builder: BaseUi.Builder<Fragment>) : super(fragment, builder)

    companion object {
        private const val TAG38 = "ZmClinicalNotesPTUI"
    }

    fun hideErrorUI() {
        Logger2.e(TAG38, "hideErrorUI")
        errorView?.visibility = View.GONE
    }

    /**
     * This does nothing when the container is null, and so does hideFloatWebView below.
     */
    fun showFloatWebView() {
        container?.let {
            FloatViewWebViewManger.init(it)
        }
    }

    override fun insertWebViewLayout(safeWebView: ZmSafeWebView?) {
        super.insertWebViewLayout(safeWebView)
        container?.setBackgroundResource(R.color.zm_white)
        safeWebView?.setBackgroundResource(R.color.zm_white)

        val args = fragment.arguments

        // Swiping is disabled only when arguments exist and mark a launch from the main tab; null
        // arguments leave swiping enabled.
        setSwipeEnabled((args != null && ZmClinicalNotesPTLogic.isLaunchFromMainTab(args)).not())
    }

    fun hideFloatWebView() {
        container?.let {
            FloatViewWebViewManger.tryAddSmallToParent(
                it
            )
        }
    }

    /**
     * The title comes from the fragment's resources, so the fragment must be attached when this is
     * called.
     */
    fun showErrorUI(errorCode: Int, tryAgainCallback: (() -> Unit)? = null) {
        Logger2.e(TAG38, "showErrorUI errorCode=${errorCode}")
        showErrorPage(
            ZmHybridProtos.ShowErrorPageParam.newBuilder()
                .setTitle(fragment.getString(R.string.zm_clinical_notes_error_page_title_919798))
                .setErrorCode(errorCode)
                .build()
        ) {
            // The retry callback is optional; invokeCallback turns a null callback into a no-op
            // instead of a crash.
            tryAgainCallback.invokeCallback()
        }
    }

    //Try again button click
    private fun (() -> Unit)?.invokeCallback() {
        this?.invoke()
    }

}
