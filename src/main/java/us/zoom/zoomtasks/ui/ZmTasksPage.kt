/*
 * Builds the tasks page around a web view. createView inflates the layout, keeps references to the
 * title bar, progress bar and close button, and gives the web view container to the base class
 * through this.container. The progress bar starts visible, follows the WebView's load progress,
 * and is hidden once a page finishes loading. The close button dismisses the page, and callers
 * opening from the main tab can hide the title bar and the close button. createView must run
 * before the other methods; until it does, the view fields are null and the null-safe calls do
 * nothing.
 */
package us.zoom.zoomtasks.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton

import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.videomeetings.R

class ZmTasksPage : DefaultUniteUi<ZmTasksFragment>, View.OnClickListener {

    private var titleBar: View? = null

    private var progressBar: ProgressBar? = null

    private var closeButton2: AppCompatButton? = null

    constructor(fragment: ZmTasksFragment) : super(fragment)

    constructor(
        fragment: ZmTasksFragment,
        builder: BaseUi.Builder<ZmTasksFragment>
    ) : super(fragment, builder)

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.zm_fragment_zoomtasks_main, container, false)
        titleBar = root.findViewById(R.id.zoomtasks_title_bar)
        this.container = root.findViewById(R.id.zoomtasks_container_webview)
        progressBar = root.findViewById(R.id.zoomtasks_progress)
        closeButton2 = root.findViewById(R.id.zm_tasks_btn_close)

        progressBar?.visibility = View.VISIBLE
        closeButton2?.setOnClickListener(this)
        return root
    }

    fun hideCloseButton(isFromMainTab: Boolean) {
        if (isFromMainTab) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the title
            // bar below.
            closeButton2?.visibility = View.INVISIBLE
        }
    }

    fun hideTitleBar(isFromMainTab: Boolean) {
        if (isFromMainTab) {
            titleBar?.visibility = View.GONE
        }
    }

    override fun insertWebViewLayout(safeWebView: ZmSafeWebView?) {
        super.insertWebViewLayout(safeWebView)
        safeWebView?.setBackgroundResource(R.color.zm_white)
    }

    override fun onClick(v: View?) {
        if (v == closeButton2) {
            dismiss()
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressBar?.progress = newProgress
    }

    override fun onPageFinished(view: WebView, url: String) {
        progressBar?.visibility = View.GONE
    }
}
