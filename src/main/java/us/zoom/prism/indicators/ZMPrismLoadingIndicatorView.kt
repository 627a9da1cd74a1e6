/*
 * Circular progress indicator that takes theme-based styling from its default style attribute and
 * a background helper. It starts in determinate mode, and every progress update is animated.
 */
package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.progressindicator.CircularProgressIndicator
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.videomeetings.R

/**
 * Describing a simple or complex API of CircularProgressIndicator based on themes.
 * */
class ZMPrismLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ZMPrismLoadingIndicatorStyle
) : CircularProgressIndicator(context, attrs, defStyle) {

    private val themeHelper = BackgroundHelper(this)

    init {
        themeHelper.applyAttributes(attrs, defStyle)
        // Set after attributes are applied, so the indicator is determinate whatever the style
        // says.
        isIndeterminate = false
    }

    /**
     * Every progress call, including property assignment from Kotlin, goes through
     * setProgressCompat with animation turned on.
     */
    override fun setProgress(progress: Int) {
        setProgressCompat(progress, true)
    }
}
