/*
 * Builds toast content by inflating a layout into this constraint layout, exposing its icon, text
 * and button children, and fading those children in and out for Material's snackbar content
 * callbacks. The constructor binds the children once. The animate methods then act only on
 * children that are visible when they are called, and they share one interpolator.
 */
package us.zoom.prism.toast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.snackbar.ContentViewCallback
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismToastLayoutBinding

class PrismToastView @JvmOverloads constructor(context: Context) : ZMPrismConstraintLayout(
    context, null, 0
), ContentViewCallback {

    private val interpolator = FastOutSlowInInterpolator()

    val icon: ZMPrismImageView
    val title: ZMPrismTextView
    val message: ZMPrismTextView
    val link: ZMPrismButton
    val action: ZMPrismButton
    val close: ZMPrismButton

    init {

        // Passing this as the parent places the inflated views under this layout, so children in
        // the animate methods iterates them.
        val binding = ZmPrismToastLayoutBinding.inflate(LayoutInflater.from(context), this)

        icon = binding.icon
        title = binding.title
        message = binding.message
        link = binding.link
        action = binding.action
        close = binding.close

        // The same horizontal-padding dimension is applied to all four sides.
        val padding = context.resources.getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_padding)
        setPadding(padding, padding, padding, padding)

    }


    /**
     * Alpha is reset to 0 first so the fade always starts from transparent. Children that are not
     * visible are skipped and keep their alpha.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        for (child in children) {
            if (child.visibility == View.VISIBLE) {
                child.alpha = 0f
                child.animate().alpha(1f).setDuration(duration.toLong()).setInterpolator(interpolator).setStartDelay(delay.toLong()).start()

            }
        }
    }

    /**
     * This mirrors animateContentIn: each visible child starts at alpha 1 and fades to 0 after the
     * given delay.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
        for (child in children) {
            if (child.visibility == View.VISIBLE) {
                child.alpha = 1f
                child.animate().alpha(0f).setDuration(duration.toLong()).setInterpolator(interpolator).setStartDelay(delay.toLong()).start()

            }
        }
    }
}
