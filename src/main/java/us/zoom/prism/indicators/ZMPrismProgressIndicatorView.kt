package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.progressindicator.LinearProgressIndicator
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismProgressIndicatorLayoutBinding

/**
 * A composite progress indicator view that combines a Material progress bar with an optional stop dot.
 *
 * This view contains:
 * - A LinearProgressIndicator showing the progress
 * - A Prism view that can be shown as a stop indicator.
 *
 * The stop indicator is shown by:
 * - Calling [showStopDot]
 * - Setting the enableStopIndicator XML attribute to true
 *
 * Progress can be set using [setProgress] method to update the progress bar's position.
 */
class ZMPrismProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZMPrismFrameLayout(context, attrs ) {

    private val progressBar: LinearProgressIndicator

    private val stopDot: ZMPrismView

    var enableStopIndicator: Boolean = false

    init {
        // Inflated with attachToParent = true, so the bar and the dot become children of this
        // layout.
        val binding = ZmPrismProgressIndicatorLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        progressBar = binding.progressBar
        stopDot = binding.stopDot
        // Hidden by default. Nothing in this class hides it again once it is shown.
        stopDot.visibility = GONE
        // Colors are resolved with a null theme.
        progressBar.setIndicatorColor(resources.getColor(R.color.fill_fill_primary, null))
        progressBar.setTrackColor(resources.getColor(R.color.fill_fill_contrary_subtler_transparent,null))

        // Optional: load from attributes
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismProgressIndicatorView)
        // The flag changes only when the attribute is present. Setting enableStopIndicator later
        // does not show or hide the dot.
        if (ta.hasValue(R.styleable.ZMPrismProgressIndicatorView_enableStopIndicator)) {
            enableStopIndicator = ta.getBoolean(R.styleable.ZMPrismProgressIndicatorView_enableStopIndicator, false)
            if (enableStopIndicator) {
                showStopDot()
            }
        }
        ta.recycle()
    }

    /**
     * Show stop dot.
     */
    fun showStopDot() {
        stopDot.visibility = VISIBLE
    }

    /**
     * Set the progress.
     */
    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }
}
