/*
 * Error page for document web content that hides the error code and relabels the refresh button. A
 * refresh click reloads the page through the runnable given to showError, then hides this view and
 * bindTitleView.
 */
package us.zoom.docs.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unite.widget.ZmUniteWebErrorView
import us.zoom.videomeetings.R

class ZmDocsWebErrorView : ZmUniteWebErrorView {

    companion object {

        private fun onRefreshClick(
            refreshWebView: Runnable?,
            errorView: ZmDocsWebErrorView,
            view: View
        ) {
            refreshWebView?.run()
            with(errorView) {
                visibility = View.GONE
                bindTitleView?.visibility = View.GONE
            }
        }
    }

    /**
     * Optional view hidden together with this one on refresh; nothing in this class assigns it.
     */
    var bindTitleView: View? = null

    private val errorCodeView2: TextView? = findViewById(R.id.zm_unite_tv_error_code)
    private val refreshButton2: Button? = findViewById(R.id.zm_unite_btn_refresh)

    constructor(context: Context) : this(context, null)

    /**
     * Property initializers run after the super constructor, so both views are looked up before
     * this body runs; each stays null if its id is not found.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        errorCodeView2?.visibility = View.GONE
        refreshButton2?.text = context.getString(R.string.zm_docs_no_internet_connection_try_again_868305)
    }

    override fun showError(
        param: ZmHybridProtos.ShowErrorPageParam?,
        refreshWebView: Runnable?
    ) {
        super.showError(param, refreshWebView)
        // Set after super.showError, so this is the listener left on the button; a click runs
        // refreshWebView first, then hides the views.
        refreshButton2?.setOnClickListener { view -> onRefreshClick(refreshWebView, this, view) }
    }
}
