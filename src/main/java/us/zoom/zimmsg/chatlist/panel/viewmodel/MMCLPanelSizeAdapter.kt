/*
 * Derives one scale factor from the display width and applies it to chat-list panel item views, so
 * the number of items across the screen lands on a whole number plus 0.35 or 0.65. The factor is
 * computed once per instance. scaleItemViews then multiplies the sizes, padding, margins and text
 * of an item and four of its child views by that factor. A factor of 0 means no scaling.
 */
package us.zoom.zimmsg.chatlist.panel.viewmodel

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.ktx.dpToPx
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import kotlin.math.ceil
import kotlin.math.floor

class MMCLPanelSizeAdapter {

    companion object {
        private const val TAG = "MMCLPanelSizeAdapter"

        private const val BASE_SIZE_DP = 88f
        private const val ROUNDING_OFFSET = 0.35f
        private const val MIN_RATIO = 3
    }

    /**
     * Evaluated on first access, which the init block forces, so the display width is read when
     * the adapter is constructed.
     */
    private val targetScale: Float by lazy {
        computeScale()
    }

    init {
        Logger2.log(TAG, "target scacle: $targetScale")
    }

    // How many 88dp items fit into the display width.
    private fun getWidthUnits(): Float {
        val displayWidth = UiUtils.getDisplayWidthPixels(ResourceHelper.getContext())
        val displayWidthDp = displayWidth.toFloat() / dpToPx(BASE_SIZE_DP)
        return displayWidthDp
    }

    private fun computeScale(): Float {
        val widthUnits = getWidthUnits()

        // Three or fewer units of width get no scaling.
        if (widthUnits <= MIN_RATIO) {
            return 0f
        }

        val units = roundToStep(widthUnits)
        if (units <= 0f) {
            return 0f
        }

        // Ratio of actual to target units. For example, 4.1 units rounds to 4.35 and gives about
        // 0.943, so items shrink slightly, while 4.8 rounds to 4.65 and gives about 1.032.
        return widthUnits / units
    }

    // Moves the fractional part of the capacity to 0.35 or 0.65; returns 0 when it already lies in between.
    private fun roundToStep(capacity: Float): Float {
        val fractionalPart = capacity - capacity.toInt()
        val result = when {
            // A capacity of 4.5 has fraction 0.5, which is inside the band, so the caller gets 0
            // and skips scaling.
            fractionalPart >= ROUNDING_OFFSET && fractionalPart <= 0.65f -> return 0f
            fractionalPart > 0.5f -> ceil(capacity) - ROUNDING_OFFSET
            else -> floor(capacity) + ROUNDING_OFFSET
        }
        return result
    }

    /**
     * Each call multiplies the view's current values again, so scaling the same view twice
     * compounds the factor.
     */
    fun scaleItemViews(itemView: View) {
        val targetScale = this.targetScale
        if (targetScale <= 0) {
            return
        }
        scaleView(itemView, targetScale)

        val imgOptIcon = itemView.findViewById<View>(R.id.imgOptIcon)
        scaleView(imgOptIcon, targetScale)

        val txtOptNoteBubble = itemView.findViewById<View>(R.id.txtOptNoteBubble)
        scaleView(txtOptNoteBubble, targetScale)

        val imgOptNoteBubble = itemView.findViewById<View>(R.id.imgOptNoteBubble)
        scaleView(imgOptNoteBubble, targetScale)

        val txtOptName = itemView.findViewById<View>(R.id.txtOptName)
        scaleView(txtOptName, targetScale)
    }

    private fun scaleView(view: View?, scale: Float) {
        if (view == null) {
            return
        }

        val lp = view.layoutParams
        val w = lp.width
        // Only positive sizes are scaled, because MATCH_PARENT and WRAP_CONTENT are negative
        // constants. toInt truncates, so results round down.
        if (w > 0) {
            lp.width = (w * scale).toInt()
        }
        val h = lp.height
        if (h > 0) {
            lp.height = (h * scale).toInt()
        }

        view.setPadding(
            (view.paddingLeft * scale).toInt(),
            (view.paddingTop * scale).toInt(),
            (view.paddingRight * scale).toInt(),
            (view.paddingBottom * scale).toInt()
        )

        (lp as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(
                (it.leftMargin * scale).toInt(),
                (it.topMargin * scale).toInt(),
                (it.rightMargin * scale).toInt(),
                (it.bottomMargin * scale).toInt()
            )
        }

        (view as? TextView)?.let { textView ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize * scale)
            // Integer.MAX_VALUE is the TextView default for no max width, so only an explicit
            // limit is scaled.
            if (textView.maxWidth > 0 && textView.maxWidth != Integer.MAX_VALUE) {
                textView.maxWidth = (textView.maxWidth * scale).toInt()
            }
        }
    }
}
