/*
 * Main-tab variant of the docs UI that ignores status-bar updates and turns swiping off. When
 * isTabletNew is true, it shows a titled back bar and an AIC button whose visibility follows
 * AicPtManager.isEnabled. That visibility is refreshed at view creation, after each page load and
 * when the logic calls in, and clicks go to actionListener.
 */
package us.zoom.docs.ui.pt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import us.zoom.aicplus.pt.mgr.AicPtManager
import us.zoom.core.helper.Logger2
import us.zoom.docs.ui.ZoomDocsUniteUI
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.videomeetings.R

class ZoomDocsPtMainTabUI(
    fragment: Fragment,
) :
    ZoomDocsUniteUI(fragment), View.OnClickListener {

    var actionListener: PtActionListener? = null

    private var aicButton: View? = null //for aic plus pt icon
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is built first so the button can be found in it; otherwise the title bar
        // is hidden.
        return super.createView(inflater, container, savedInstanceState).also {
            if (ZmDeviceUtils.isTabletNew()) {
                applyDefaultTitleUi(DocsDefaultTitleUI.TITLE_WITH_BACK)
                //for aic plus pt icon
                aicButton = it.findViewById<View>(R.id.zm_docs_btn_aic_plus)
                refreshAicButtonVisibility()
                // With no listener set, a click does nothing.
                aicButton?.setOnClickListener {
                    actionListener?.onAicButtonClick()
                }
            } else {
                applyDefaultTitleUi(DocsDefaultTitleUI.NONE)
            }
            setSwipeEnabled(false)
        }
    }

    override fun updateStatusBar(showNormalBar: Boolean) {
        //Do nothing for disable updateStatusBar
    }

    override fun showErrorPage(param: ZmHybridProtos.ShowErrorPageParam, reloadWebView: Runnable) {
        super.showErrorPage(param, reloadWebView)
        Logger2.log("ZoomDocsUniteUI", "ZoomDocsPtMainTabUI showErrorPage")
        // The error page drops the title bar and swiping whatever the device.
        applyDefaultTitleUi(DocsDefaultTitleUI.NONE)
        setSwipeEnabled(false)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (ZmDeviceUtils.isTabletNew()) {
            refreshAicButtonVisibility()
        }
    }

    //for aic plus pt icon
    fun refreshAicButtonVisibility() {
        // Does nothing until createView has found the button, which happens only when isTabletNew
        // was true.
        aicButton?.apply {
            visibility = if (AicPtManager.getInstance().isEnabled()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
