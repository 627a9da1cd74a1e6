package us.zoom.meeting.advisory.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the advisory messages of the meeting screen. Its content is kept clear of the caption
 * shown at the bottom and of the legal notice panel: the bottom padding is the larger of the two.
 */
class AdvisoryMessageDisplayContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var captionArea = 0

    private var legalPanelHeight = 0

    /**
     * [captionHeight] is the caption's height and [captionOffset] its bottom margin; a negative
     * margin lifts the caption, so the area it covers grows by that amount. Hidden captions cover
     * nothing.
     */
    fun updateCaptionArea(captionShown: Boolean, captionHeight: Int, captionOffset: Int) {
        captionArea = if (captionShown) (captionHeight - captionOffset).coerceAtLeast(0) else 0
        applyBottomPadding()
    }

    fun setLegalPanelHeight(height: Int) {
        legalPanelHeight = height.coerceAtLeast(0)
        applyBottomPadding()
    }

    private fun applyBottomPadding() {
        val bottom = maxOf(captionArea, legalPanelHeight)
        if (bottom != paddingBottom) {
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }
    }
}
