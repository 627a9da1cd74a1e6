package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import us.zoom.core.helper.Logger2

/**
 * Shares a web page: the page is drawn onto the share canvas, and a new frame is fed when a page finishes loading
 * while frames are being captured.
 */
class NormalWebViewShareOutView private constructor(
    private val isCapturingFrame: () -> Boolean,
    private val feedFrameToShare: () -> Unit,
    private val webView: WebView,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShareOutView {

    companion object {
        private const val TAG = "NormalWebViewShareOutView"

        /** Null when no web view can be created (e.g. the system WebView is missing or being updated). */
        fun create(isCapturingFrame: () -> Boolean, feedFrameToShare: () -> Unit, context: Context): NormalWebViewShareOutView? =
            try {
                NormalWebViewShareOutView(isCapturingFrame, feedFrameToShare, WebView(context), context)
            } catch (e: Exception) {
                Logger2.error(TAG, "[create] failed: $e")
                null
            }
    }

    init {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (isCapturingFrame()) feedFrameToShare()
            }
        }
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setWebViewUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun getShareContentHeight(): Int = webView.height

    override fun getShareContentWidth(): Int = webView.width

    override fun drawShareContent(canvas: Canvas) {
        webView.draw(canvas)
    }

    override fun releaseResource() {
        removeView(webView)
        webView.destroy()
    }

    override fun canShare() = true
}
