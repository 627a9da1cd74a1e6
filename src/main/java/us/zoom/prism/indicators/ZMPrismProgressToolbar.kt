package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.ZmPrismProgressToolbarLayoutBinding

/**
 * Progress toolbar that displays a title and a progress indicator.
 *
 * Usage Example:
 * ```
 * val progressDialog = ZMPrismProgressToolbarDialog()
 * progressDialog.showNow(supportFragmentManager,"title")
 * progressDialog.setTitle("Processing...")
 * progressDialog.showIndicator()
 * progressDialog.setProgress(50)
 * progressDialog.setSheetHeight(resources.getDimensionPixelSize(R.dimen.zm_prism_progress_toolbar_min_height))
 * ```
 */
class ZMPrismProgressToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val progressIndicator: ZMPrismProgressIndicatorView
    private val titleView: ZMPrismTextView

    init {
        // Inflated straight into this layout.
        val binding = ZmPrismProgressToolbarLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        progressIndicator = binding.progressIndicator
        titleView = binding.toolbarTitle
    }

    /**
     * Show the stop dot of the progress indicator.
     */
    fun showProgress() {
        // This only reveals the stop dot. The progress bar is visible either way.
        progressIndicator.showStopDot()
    }

    /**
     * Set the progress value.
     */
    fun setProgress(progress: Int) {
        // The value is passed on unchanged to the inner progress bar.
        progressIndicator.setProgress(progress)
    }

    /**
     * Set the toolbar title.
     */
    fun setTitle(title: String) {
        // Unlike the dialog, no title is kept for later. This sets the text at once.
        titleView.text = title
    }
}
