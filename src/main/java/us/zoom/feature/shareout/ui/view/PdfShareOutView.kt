/*
 * Shows a PDF document as share-out content: a vertical layout built from a binding holds a
 * toolbar and a PDFView. Callers open a file with loadPdf, which records whether the open
 * succeeded so that releaseResource frees the PDFView only after a successful load. Taps on the
 * PDF ask the presenter for a toolbar visibility change, and page changes go to the constructor
 * callback. drawShareContent paints the current page onto a supplied canvas.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.belrozo.videobox.pdf.PDFView
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ToolbarVisibilityRequest
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.databinding.PdfShareOutUiLayoutBinding

class PdfShareOutView @JvmOverloads constructor(
    private val pdfViewPageChangedCallback: () -> Unit,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ShareOutView {

    companion object {
        private const val TAG = "PdfShareOutView"
    }

    /**
     * Inflating with this view as parent adds the toolbar and PDF view straight into this layout.
     */
    private val binding: PdfShareOutUiLayoutBinding =
        PdfShareOutUiLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only by loadPdf from its result and read only by releaseResource; stays false if the
     * latest open failed.
     */
    private var pdfLoaded = false

    // UI
    private val pdfToolbar: View
        get() = binding.sharePdfToolbar
    private val pdfView: PDFView
        get() = binding.pdfView

    init {
        // These fill parameters assume a FrameLayout parent.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        orientation = VERTICAL
        configViews()
    }

    /**
     * Reports the PDF page size rather than this view's own size.
     */
    override fun getShareContentHeight(): Int = pdfView.pageHeight

    override fun getShareContentWidth(): Int = pdfView.pageWidth

    override fun setDrawingMode(drawingMode: Boolean) {
        pdfToolbar.visibility = if (drawingMode) GONE else VISIBLE
    }

    private fun configViews() {
        pdfView.setListener(
            object : PDFView.Listener {
                override fun onPDFViewClicked() {
                    Logger2.e(
                        TAG,
                        "[onPDFViewClicked]"
                    )
                    // A tap sends an automatic toolbar request to the presenter's control API; if
                    // the facade or its control API is null, nothing happens.
                    SharePresenterMgrFacade.api?.getControlApi()?.startShareRequest(
                        context,
                        ToolbarVisibilityRequest.AutoRequest
                    )
                }

                override fun onPDFViewPageChanged() {
                    Logger2.e(
                        TAG,
                        "[onPDFViewPageChanged]"
                    )
                    pdfViewPageChangedCallback.invoke()
                }
            })
    }

    /**
     * The password overload is used only when a password is given. Comparing with true turns a
     * null or false result into false. The result is both returned and stored, so a failed reload
     * after a success leaves pdfLoaded false.
     */
    fun loadPdf(
        path: String,
        password: String?
    ) = if (password != null) {
        pdfView.openPdf(path, password) == true
    } else {
        val load = pdfView.openPdf(path) == true
        load
    }.also {
        pdfLoaded = it
        Logger2.e(
            TAG,
            "[setPdfFile] path:$path"
        )
    }

    override fun releaseResource() {
        if (pdfLoaded) {
            pdfView.release()
        }
    }

    override fun drawShareContent(canvas: Canvas) {
        // With no page content, the canvas is left unchanged.
        pdfView.pageContent?.draw(canvas)
    }

    override fun onToolbarVisibilityChanged(
        isVisible: Boolean,
        toolbarHeight: Int,
        isInHalfOpenMode: Boolean
    ) {
        Logger2.e(
            TAG,
            "[onToolbarVisibilityChanged] isVisible:$isVisible, toolbarHeight:$toolbarHeight, isInHalfOpenMode:$isInHalfOpenMode"
        )
        // In half-open mode a visible toolbar without height still gets a 12dp inset
        val height = run {
            // For example, visible with height 0 in half-open mode gives 12dp in pixels, visible
            // with 48 passes 48, and hidden always passes 0 whatever height was given.
            if (isVisible) {
                if (toolbarHeight == 0 && isInHalfOpenMode) {
                    UiUtils.dpToPxWithContext(context, 12f).toInt()
                } else {
                    toolbarHeight
                }
            } else {
                0
            }
        }
        pdfView.onToolbarVisibilityChanged(isVisible, height)
    }

    override fun canShare() = true
}
